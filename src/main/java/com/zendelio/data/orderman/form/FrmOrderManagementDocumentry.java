/*
 * Dialog listing the documents attached to the order selected in the dbl_order_person list and
 * showing one document in detail. The constructor builds everything through init: the list reads
 * Documentary records filtered to that order, new documents come from OrderManagment's
 * _getNewDocumentary, and CardPanelDocumentary lays out the detail card.
 */
package com.zendelio.data.orderman.form;

import com.zendelio.data.orderman.OrderManagment;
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

public class FrmOrderManagementDocumentry extends INStandardDataForm {

    /**
     * The form is built in the constructor rather than in initComponent; an
     * UnsupportedEncodingException is logged at SEVERE and not rethrown, so the form is left as
     * far as init got.
     */
    public FrmOrderManagementDocumentry() {
        try {
            init();
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(FrmOrderManagementDocumentry.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void init() throws UnsupportedEncodingException {

        setTitle("Documentary");

        setDimension(800, 650);

        setDialogFrame(true);


        INDataSource data = new INDataSource(QDocumentary.class, "id_Documentary");
        data.setDataSourceClassNameForUpdate(Documentary.class);


        // The filter keeps documents whose class_TableRef is the OrderManagment class name and
        // whose id_record_Ref equals the value behind @dbl_order_person; with the imported class
        // it reads
        // class_TableRef<eq>'com.zendelio.data.orderman.OrderManagment'<and>id_record_Ref<eq>'@dbl_order_person'.
        data.setSelectRecordCommand("callappcommand?command=getrecords::class=" + QDocumentary.class.getCanonicalName() + "::incfilter=class_TableRef<eq>'" + OrderManagment.class.getCanonicalName() + "'<and>id_record_Ref<eq>'@dbl_order_person' ");
        data.setNewRecordCommand(OrderManagment.class, "_getNewDocumentary", "id_OrderManagment=@dbl_order_person");


        INDBList lista = new INDBList("db_list_documentary", data, getCard_detail());

        lista.AddDBListColumn("Tipo Registrazione", "type_Registration", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Titolo", "title", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Data registrazione", "documentary_Date", INDBListColumnType.DATE);

        getCard_consultation().AddComponents(lista);

        INDataSource data_sourceScheda = new INDataSource(Documentary.class);
        getCard_detail().setDataSource(data_sourceScheda);

        // CardPanelDocumentary receives both the detail card and the list, and its init is called
        // after the card has its Documentary data source.
        CardPanelDocumentary card = new CardPanelDocumentary(getCard_detail(), lista);

        card.init();


    }
}
