/*
 * Shows the Documentary records attached to the document selected in the dbl_up_document list, as
 * a dialog. Rows are read through QDocumentary and written to Documentary. New records come from
 * DocumentManagement's _getNewDocumentary, called with that document's id. CardPanelDocumentary
 * builds the detail card from the card and the list.
 */
package com.zendelio.data.docmanag.form;

import com.zendelio.data.docmanag.DocumentManagement;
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

public class FrmDocumentManagementDocumentary extends INStandardDataForm {

    /**
     * An UnsupportedEncodingException from init is logged instead of thrown. If it happens, the
     * steps after the throwing call are skipped and the form is returned partly built.
     */
    public FrmDocumentManagementDocumentary() {

        try {
            init();
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(FrmDocumentManagementDocumentary.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    private void init() throws UnsupportedEncodingException {
        this.setTitle("Documentary");
        this.setDimension(800, 650);
        this.setDialogFrame(true);

        INDataSource data = new INDataSource(QDocumentary.class, "id_Documentary");
        data.setDataSourceClassNameForUpdate(Documentary.class);

        // A row matches when class_TableRef equals DocumentManagement's canonical name and
        // id_record_Ref equals the value of the dbl_up_document list. The class name limits the
        // shared table to document-management links.
        data.setSelectRecordCommand("callappcommand?command=getrecords::class=" + QDocumentary.class.getCanonicalName() + "::incfilter=class_TableRef<eq>'" + DocumentManagement.class.getCanonicalName() + "'<and>id_record_Ref<eq>'@dbl_up_document' ");
        data.setNewRecordCommand(DocumentManagement.class, "_getNewDocumentary", "id_DocumentManagement=@dbl_up_document");

        INDBList lista = new INDBList("db_list_documentary", data, this.getCard_detail());
        lista.AddDBListColumn("Tipo Registrazione", "type_Registration", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Titolo", "title", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Data registrazione", "documentary_Date", INDBListColumnType.DATE);

        this.getCard_consultation().AddComponents(lista);

        INDataSource data_sourceScheda = new INDataSource(Documentary.class);
        this.getCard_detail().setDataSource(data_sourceScheda);

        // The panel is built after the detail card's datasource is set, and it fills the card only
        // when init is called.
        CardPanelDocumentary card = new CardPanelDocumentary(this.getCard_detail(), lista);
        card.init();
    }

}
