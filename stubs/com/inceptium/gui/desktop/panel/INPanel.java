// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.desktop.panel;

import com.inceptium.gui.desktop.base.INComponent;
import com.inceptium.gui.desktop.base.INComponentLayout;

public class INPanel extends INComponent {
    public INPanel() {}
    public INPanel(INComponentLayout layout) { setComponentLayout(layout); }

    public INPanel _getPanelFromPosition(int col, int row) {
        while (getComponents().size() <= col) addPanel(this, "col_");
        INComponent column = getComponents().get(col);
        while (column.getComponents().size() <= row) addPanel(column, "row_");
        return (INPanel) column.getComponents().get(row);
    }

    private static void addPanel(INComponent parent, String prefix) {
        INPanel p = new INPanel(INComponentLayout.HORIZONTAL_GRID);
        p.setComponentName(prefix + parent.getComponents().size());
        parent.AddComponents(p);
    }

    public <T> T AddNewComponentInGrid(Class<T> c, String name, int col, int row) {
        try {
            T t = c.getDeclaredConstructor().newInstance();
            INComponent comp = (INComponent) t;
            comp.setComponentName(name);
            comp.setAliasName(getAliasName() == null ? name : getAliasName() + "." + name);
            _getPanelFromPosition(col, row).AddComponents(comp);
            return t;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + c.getName(), e);
        }
    }
}
