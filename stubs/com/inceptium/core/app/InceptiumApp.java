// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.core.app;

import com.inceptium.core.task.INTask;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.menu.INDock;

/** A plug-in of the host: loaded at login as a task, it gives the host its docks. */
public abstract class InceptiumApp {
    public abstract void load(INTask task, INWebSession web_session);

    public abstract void close(INTask task);

    public abstract INDock getWebIncDock(INWebSession web_session);

    public abstract INDock getMobileIncDock(INWebSession web_session);
}
