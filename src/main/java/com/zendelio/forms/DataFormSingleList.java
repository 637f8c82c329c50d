package com.zendelio.forms;

import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.base.INComponentLayout;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.form.INForm;

/**
 * Form made of one list that fills it, with no card: subclasses give the list its data source,
 * alias and columns. Rows are added, edited in line and deleted directly on the data source class.
 */
public class DataFormSingleList extends INForm {

    // The subclass sets the data source and the alias.
    private final INDBList dblist = new INDBList("dblist", null);

    public DataFormSingleList() {
        init();
    }

    private void init() {
        setComponentLayout(INComponentLayout.BORDER_LAYOUT);
        dblist.setComponentDirection(INComponentDirection.CENTER);
        dblist.setAddRecord(true);
        dblist.setDeleteRecord(true);
        dblist.setInLineEdit(true);
        AddComponents(dblist);
    }

    public INDBList getDblist() {
        return dblist;
    }
}
