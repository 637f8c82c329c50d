// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.desktop.dblist;

import com.inceptium.gui.desktop.db.INDataSource;

public class INDBTreeView extends INDBList {
    public INDBTreeView(String alias, INDataSource ds) { super(alias, ds); }
}
