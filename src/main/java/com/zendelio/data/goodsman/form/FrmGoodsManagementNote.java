/*
 * A dialog form listing the Inc_Note records linked to the movement selected in
 * "dbl_mov_magazzino". A note counts as linked when its class_TableRef is the GoodsManagement
 * class name and its id_record_Ref matches that selection. New notes come from
 * GoodsManagement._getNewNote, and CardPanelNote builds the detail card from the card and the
 * list.
 */
package com.zendelio.data.goodsman.form;

import com.zendelio.data.goodsman.GoodsManagement;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;
import com.innote.data.Inc_Note;
import com.innote.data.form.CardPanelNote;

import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FrmGoodsManagementNote extends INStandardDataForm {

    public FrmGoodsManagementNote() {
        try {
            init();
        } catch (UnsupportedEncodingException ex) {
            // An exception from init is only logged, leaving the form partly built.
            Logger.getLogger(FrmGoodsManagementNote.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void init() throws UnsupportedEncodingException {
        setTitle("Note");
        setDimension(800, 750);
        setDialogFrame(true);

        INDataSource data = new INDataSource(Inc_Note.class, "id_Inc_Note");
        // The same link fields, class_TableRef and id_record_Ref, filter notes here as they filter
        // documents and reminders in the sibling forms.
        data.setSelectRecordCommand("callappcommand?command=getrecords::class=" + Inc_Note.class.getCanonicalName() + "::incfilter=class_TableRef<eq>'" + GoodsManagement.class.getCanonicalName() + "'<and>id_record_Ref<eq>'@dbl_mov_magazzino' ");
        data.setNewRecordCommand(GoodsManagement.class, "_getNewNote", "id_GoodsManagement=@dbl_mov_magazzino");

        INDBList lista = new INDBList("db_list_note", data, getCard_detail());
        lista.AddDBListColumn("Titolo", "title", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Data registrazione", "note_Date", INDBListColumnType.DATE);
        // Shows who wrote each note.
        lista.AddDBListColumn("Proprietario", "userWhoWrites", INDBListColumnType.TEXT);
        getCard_consultation().AddComponents(lista);

        INDataSource data_sourceScheda = new INDataSource(Inc_Note.class);
        getCard_detail().setDataSource(data_sourceScheda);
        CardPanelNote card = new CardPanelNote(getCard_detail(), lista);
        card.init();

    }
}
