// Stand-in for the framework that no registry serves: written from the program's calls.
package com.indoc.data.documentary.form;

import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.base.INComponentGroup;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.indoc.data.documentary.Documentary;

public class CardPanelDocumentary extends com.inceptium.gui.desktop.panel.INPanel {
    private final INComponentGroup detailCard;
    private final INDBList list;

    public CardPanelDocumentary(INComponentGroup detailCard, INDBList list) { this.detailCard = detailCard; this.list = list; }
    public INComponentGroup getDetailCard() { return detailCard; }
    public INDBList getList() { return list; }

    public void init() {
        detailCard.AddNewDataEntryBox("Tipo Registrazione", "type_Registration", 0, 0);
        detailCard.AddNewDataEntryBox("Data registrazione", "documentary_Date", 0, 0, INDataEntryBoxType.DATE);
        detailCard.AddNewDataEntryBox("Titolo", "title", 0, 1).setGrow(2);
        detailCard.AddNewDataEntryBox("File", "fileName", 0, 2).setGrow(2);
        INButton save = detailCard.AddNewComponentInGrid(INButton.class, "bt_salva", 0, 3);
        save.setText("Salva");
        save.setActionEvent(new INActionEvt_UpdateDB(Documentary.class, true, "Salvo il documento?"));
        detailCard._getPanelFromPosition(0, 3).setComponentDirection(INComponentDirection.RIGHT);
    }
}
