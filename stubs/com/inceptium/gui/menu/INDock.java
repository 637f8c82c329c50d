// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.menu;

import java.util.ArrayList;
import java.util.List;

public class INDock {
    private final List<INMenu> dockMenus = new ArrayList<>();

    public void addDockMenu(INMenu m) { dockMenus.add(m); }
    public List<INMenu> getDockMenus() { return dockMenus; }
}
