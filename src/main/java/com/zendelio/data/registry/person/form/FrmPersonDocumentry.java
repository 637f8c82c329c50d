/*
 * Lists the documents attached to the person selected in the main registry list and edits them on
 * a detail card. The list reads QDocumentary through a filtered getrecords command, while updates
 * are sent to Documentary. The detail card uses a separate Documentary data source, and
 * CardPanelDocumentary lays out its fields. The @dblPerson token ties both the filter and
 * new-record creation to the selected dblPerson row. The constructor catches
 * UnsupportedEncodingException from init and logs it instead of propagating it, so the form can be
 * returned only partly built.
 */
package com.zendelio.data.registry.person.form;

import com.zendelio.data.registry.person.CustomersAndSuppliers;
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

public class FrmPersonDocumentry extends INStandardDataForm {

    public FrmPersonDocumentry() {
        try {
            init();
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(FrmPersonDocumentry.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    private void init() throws UnsupportedEncodingException{
        setTitle("Documentary");
        setDimension(800, 650);
        setDialogFrame(true);

        // "id_Documentary" is the key field used to identify list rows.
        INDataSource data = new INDataSource(QDocumentary.class, "id_Documentary");
        data.setDataSourceClassNameForUpdate(Documentary.class);

        // Matches both the owning class name and the record id, so documents of another entity
        // type that happen to share the same id are not shown here.
        data.setSelectRecordCommand("callappcommand?command=getrecords::class=" + QDocumentary.class.getCanonicalName() + "::incfilter=class_TableRef<eq>'" + CustomersAndSuppliers.class.getCanonicalName() + "'<and>id_record_Ref<eq>'@dblPerson' ");

        // A new document is requested from CustomersAndSuppliers' "_getNewDocumentary" with the
        // selected person's id, so it starts out linked to that person.
        data.setNewRecordCommand(CustomersAndSuppliers.class, "_getNewDocumentary", "id_CustomersAndSuppliers=@dblPerson");
        INDBList lista = new INDBList("db_list_documentary", data,getCard_detail());
        lista.AddDBListColumn("Tipo Registrazione", "type_Registration", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Titolo", "title", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Data registrazione", "documentary_Date", INDBListColumnType.DATE);
        getCard_consultation().AddComponents(lista);

        //CardPanel
        INDataSource data_sourceScheda = new INDataSource(Documentary.class);
        getCard_detail().setDataSource(data_sourceScheda);

        // The card panel receives both the detail card and the list, and init is called only after
        // the detail card's data source is set.
        CardPanelDocumentary card = new CardPanelDocumentary(getCard_detail(), lista);
        card.init();
        
    }
    
}
