// Stand-in for the framework that no registry serves: written from the program's calls.
package com.innote.data.form;

import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.base.INComponentGroup;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.dataentry.INTextEdit;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.innote.data.Inc_Note;

public class CardPanelNote extends com.inceptium.gui.desktop.panel.INPanel {
    private final INComponentGroup detailCard;
    private final INDBList list;

    public CardPanelNote(INComponentGroup detailCard, INDBList list) { this.detailCard = detailCard; this.list = list; }
    public INComponentGroup getDetailCard() { return detailCard; }
    public INDBList getList() { return list; }

    public void init() {
        detailCard.AddNewDataEntryBox("Titolo", "title", 0, 0).setGrow(2);
        detailCard.AddNewDataEntryBox("Data registrazione", "note_Date", 0, 0, INDataEntryBoxType.DATE);
        detailCard.AddNewDataEntryBox("Tipo Registrazione", "type_Registration", 0, 1);
        detailCard.AddNewDataEntryBox("Riferimento", "description_record_Ref", 0, 1).setEditableBox(false);
        detailCard.AddNewDataBox(INTextEdit.class, "Nota", "note_b64", 0, 2);
        INButton save = detailCard.AddNewComponentInGrid(INButton.class, "bt_salva", 0, 3);
        save.setText("Salva");
        save.setActionEvent(new INActionEvt_UpdateDB(Inc_Note.class, true, "Salvo la nota?"));
        detailCard._getPanelFromPosition(0, 3).setComponentDirection(INComponentDirection.RIGHT);
    }
}
