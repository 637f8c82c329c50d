// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.desktop.base;

import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.panel.INPanel;

public class INComponentGroup extends INPanel {
    private INDataSource dataSource;
    private INPanel refINPanelAlias;

    public INDataSource getDataSource() { return dataSource; }
    public void setDataSource(INDataSource dataSource) { this.dataSource = dataSource; }
    public INPanel getRefINPanelAlias() { return refINPanelAlias; }
    public void setRefINPanelAlias(INPanel refINPanelAlias) { this.refINPanelAlias = refINPanelAlias; }

    public <T> T AddNewDataBox(Class<T> c, String label, String fieldName, int col, int row) {
        T t = AddNewComponentInGrid(c, fieldName, col, row);
        ((INDataEntryBox) t).setLabel(label);
        ((INDataEntryBox) t).setFieldName(fieldName);
        return t;
    }

    public INDataEntryBox AddNewDataEntryBox(String label, String fieldName, int col, int row) {
        return AddNewDataBox(INDataEntryBox.class, label, fieldName, col, row);
    }

    public INDataEntryBox AddNewDataEntryBox(String label, String fieldName, int col, int row, INDataEntryBoxType type) {
        INDataEntryBox box = AddNewDataEntryBox(label, fieldName, col, row);
        box.setBoxType(type);
        return box;
    }
}
