/*
 * Dialog listing the notes attached to the order selected in dbl_order_person, opened from the
 * order form's notes button. The constructor builds it through init: Inc_Note records are filtered
 * to that order, new notes come from OrderManagment's _getNewNote, and CardPanelNote lays out the
 * detail card beside the title, date and owner columns.
 */
package com.zendelio.data.orderman.form;

import com.zendelio.data.orderman.OrderManagment;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;
import com.innote.data.Inc_Note;
import com.innote.data.form.CardPanelNote;

import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FrmOrderManagementNote extends INStandardDataForm {

    /**
     * An UnsupportedEncodingException from init is logged at SEVERE and not rethrown, so the
     * constructor still returns a form.
     */
    public FrmOrderManagementNote() {
        try {
            init();
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(FrmOrderManagementNote.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void init() throws UnsupportedEncodingException {

        setTitle("Note");

        setDimension(800, 750);

        setDialogFrame(true);


        INDataSource data = new INDataSource(Inc_Note.class, "id_Inc_Note");


        // Same filter shape as the documents dialog but over Inc_Note: class_TableRef must equal
        // the OrderManagment class name and id_record_Ref the value behind @dbl_order_person;
        // unlike that dialog, no separate update class is set on this source.
        data.setSelectRecordCommand("callappcommand?command=getrecords::class=" + Inc_Note.class.getCanonicalName() + "::incfilter=class_TableRef<eq>'" + OrderManagment.class.getCanonicalName() + "'<and>id_record_Ref<eq>'@dbl_order_person' ");
        data.setNewRecordCommand(OrderManagment.class, "_getNewNote", "id_OrderManagment=@dbl_order_person");


        INDBList lista = new INDBList("db_list_note", data, getCard_detail());

        lista.AddDBListColumn("Titolo", "title", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Data registrazione", "note_Date", INDBListColumnType.DATE);
        lista.AddDBListColumn("Proprietario", "userWhoWrites", INDBListColumnType.TEXT);

        getCard_consultation().AddComponents(lista);

        INDataSource data_sourceScheda = new INDataSource(Inc_Note.class);
        getCard_detail().setDataSource(data_sourceScheda);

        CardPanelNote card = new CardPanelNote(getCard_detail(), lista);

        card.init();


    }
}
