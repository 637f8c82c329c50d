// Stand-in for the framework that no registry serves: written from the program's calls.
package com.incalendar.data.form;

import com.inceptium.core.scheduler.INNotification;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.base.INComponentGroup;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.dataentry.INTextEdit;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;

public class CardPanelNotification extends com.inceptium.gui.desktop.panel.INPanel {
    private final INComponentGroup detailCard;
    private final INDBList list;

    public CardPanelNotification(INComponentGroup detailCard, INDBList list) {
        this.detailCard = detailCard;
        this.list = list;
        detailCard.setDataSource(new INDataSource(INNotification.class, "id_INNotification"));
        detailCard.AddNewDataEntryBox("Oggetto", "object", 0, 0).setGrow(2);
        detailCard.AddNewDataEntryBox("Data inizio", "start_Date", 0, 1, INDataEntryBoxType.DATE);
        detailCard.AddNewDataEntryBox("Stato", "status", 0, 1).getComboBoxList().add("DONE");
        detailCard.AddNewDataEntryBox("Riferimento", "record_ref_detail", 0, 2).setEditableBox(false);
        detailCard.AddNewDataBox(INTextEdit.class, "Note", "note_b64", 0, 3);
        INButton save = detailCard.AddNewComponentInGrid(INButton.class, "bt_salva", 0, 4);
        save.setText("Salva");
        save.setActionEvent(new INActionEvt_UpdateDB(INNotification.class, true, "Salvo il promemoria?"));
        detailCard._getPanelFromPosition(0, 4).setComponentDirection(INComponentDirection.RIGHT);
    }
    public INComponentGroup getDetailCard() { return detailCard; }
    public INDBList getList() { return list; }
}
