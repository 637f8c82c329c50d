/*
 * Shows and edits the notes attached to the person selected in the main registry list. A single
 * Inc_Note source, keyed by id_Inc_Note, feeds the list through a getrecords command. That command
 * filters on the owning class name and the @dblPerson id, and new notes come from
 * CustomersAndSuppliers' "_getNewNote". The detail card gets its own Inc_Note source before
 * CardPanelNote builds its fields from the card and the list. The constructor logs an
 * UnsupportedEncodingException from init instead of throwing it.
 */
package com.zendelio.data.registry.person.form;

import com.zendelio.data.registry.person.CustomersAndSuppliers;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;
import com.innote.data.Inc_Note;
import com.innote.data.form.CardPanelNote;

import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FrmPersonNote extends INStandardDataForm {

   
    public FrmPersonNote() {
        try {
            init();
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(FrmPersonNote.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
    
    private void init() throws UnsupportedEncodingException{
        setTitle("Note");
        setDimension(800, 750);
       setDialogFrame(true);
        INDataSource data = new INDataSource(Inc_Note.class, "id_Inc_Note");
        // Both conditions are needed: class_TableRef restricts results to notes owned by
        // CustomersAndSuppliers, and id_record_Ref restricts them to the currently selected
        // person.
        data.setSelectRecordCommand("callappcommand?command=getrecords::class=" + Inc_Note.class.getCanonicalName() + "::incfilter=class_TableRef<eq>'" + CustomersAndSuppliers.class.getCanonicalName() + "'<and>id_record_Ref<eq>'@dblPerson' ");

       data.setNewRecordCommand(CustomersAndSuppliers.class, "_getNewNote", "id_CustomersAndSuppliers=@dblPerson");
        // The third argument links the list to the detail card, so the selected note is edited
        // there.
        INDBList lista = new INDBList("db_list_note", data,getCard_detail());
        lista.AddDBListColumn("Titolo", "title", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Data registrazione", "note_Date", INDBListColumnType.DATE);
        lista.AddDBListColumn("Proprietario", "userWhoWrites", INDBListColumnType.TEXT);
        getCard_consultation().AddComponents(lista);

        //CardPanel
       
        INDataSource data_sourceScheda = new INDataSource(Inc_Note.class);
        getCard_detail().setDataSource(data_sourceScheda);

      

        // Built last, so the card panel sees the detail card with its data source already set.
        CardPanelNote card = new CardPanelNote(getCard_detail(), lista);
        card.init();  
       
        
    }
}
