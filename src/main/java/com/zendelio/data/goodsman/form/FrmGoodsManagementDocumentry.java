/*
 * A dialog form listing the Documentary records linked to the movement selected in
 * "dbl_mov_magazzino". A record counts as linked when its class_TableRef is the GoodsManagement
 * class name and its id_record_Ref matches that selection. New records are created through
 * GoodsManagement._getNewDocumentary, and CardPanelDocumentary lays out the detail card.
 */
package com.zendelio.data.goodsman.form;

import com.zendelio.data.goodsman.GoodsManagement;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;
import com.indoc.data.documentary.Documentary;
import com.indoc.data.documentary.QDocumentary;
import com.indoc.data.documentary.form.CardPanelDocumentary;

import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FrmGoodsManagementDocumentry extends INStandardDataForm {

    public FrmGoodsManagementDocumentry() {
        try {
            init();
        } catch (UnsupportedEncodingException ex) {
            // If init throws, the error is logged and the form stays built only up to the step
            // that failed.
            Logger.getLogger(FrmGoodsManagementDocumentry.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void init() throws UnsupportedEncodingException {
        setTitle("Documentary");
        setDimension(800, 650);
        setDialogFrame(true);

        INDataSource data = new INDataSource(QDocumentary.class, "id_Documentary");
        data.setDataSourceClassNameForUpdate(Documentary.class);
        // The trailing space inside the command string is kept as written.
        data.setSelectRecordCommand("callappcommand?command=getrecords::class=" + QDocumentary.class.getCanonicalName() + "::incfilter=class_TableRef<eq>'" + GoodsManagement.class.getCanonicalName() + "'<and>id_record_Ref<eq>'@dbl_mov_magazzino' ");
        data.setNewRecordCommand(GoodsManagement.class, "_getNewDocumentary", "id_GoodsManagement=@dbl_mov_magazzino");

        INDBList lista = new INDBList("db_list_documentary", data, getCard_detail());
        lista.AddDBListColumn("Tipo Registrazione", "type_Registration", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Titolo", "title", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Data registrazione", "documentary_Date", INDBListColumnType.DATE);
        getCard_consultation().AddComponents(lista);

        INDataSource data_sourceScheda = new INDataSource(Documentary.class);
        getCard_detail().setDataSource(data_sourceScheda);
        // The panel gets both the detail card and the list, after the card's data source has been
        // set.
        CardPanelDocumentary card = new CardPanelDocumentary(getCard_detail(), lista);
        card.init();

    }
}
