/*
 * Dialog listing the Inc_Note records attached to the document selected in dbl_up_document. A
 * single Inc_Note source is used for reading, and a second one is bound to the detail card. New
 * notes come from DocumentManagement's _getNewNote, called with the selected document's id.
 * CardPanelNote then builds the detail fields.
 */
package com.zendelio.data.docmanag.form;

import com.zendelio.data.docmanag.DocumentManagement;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;
import com.innote.data.Inc_Note;
import com.innote.data.form.CardPanelNote;

import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FrmDocumentManagementNote extends INStandardDataForm {

    /**
     * An UnsupportedEncodingException from init is only logged, so the steps after the throwing
     * call do not run.
     */
    public FrmDocumentManagementNote() {
        try {
            init();
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(FrmDocumentManagementNote.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void init() throws UnsupportedEncodingException {
        this.setTitle("Note");
        this.setDimension(800, 750);
        this.setDialogFrame(true);

        INDataSource data = new INDataSource(Inc_Note.class, "id_Inc_Note");

        // Notes are limited to rows whose class_TableRef is DocumentManagement's canonical name
        // and whose id_record_Ref equals the selected value of dbl_up_document.
        data.setSelectRecordCommand("callappcommand?command=getrecords::class=" + Inc_Note.class.getCanonicalName() + "::incfilter=class_TableRef<eq>'" + DocumentManagement.class.getCanonicalName() + "'<and>id_record_Ref<eq>'@dbl_up_document' ");
        data.setNewRecordCommand(DocumentManagement.class, "_getNewNote", "id_DocumentManagement=@dbl_up_document");

        INDBList lista = new INDBList("db_list_note", data, this.getCard_detail());
        lista.AddDBListColumn("Titolo", "title", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Data registrazione", "note_Date", INDBListColumnType.DATE);
        lista.AddDBListColumn("Proprietario", "userWhoWrites", INDBListColumnType.TEXT);

        this.getCard_consultation().AddComponents(lista);

        INDataSource data_sourceScheda = new INDataSource(Inc_Note.class);
        this.getCard_detail().setDataSource(data_sourceScheda);

        // The panel takes the detail card after its datasource is set, plus the list. Its fields
        // appear only once init is called.
        CardPanelNote card = new CardPanelNote(this.getCard_detail(), lista);

        card.init();
    }

}
