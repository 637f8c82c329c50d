// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.action;

public abstract class INAction {
    public abstract com.inceptium.core.task.INTaskInterface getPersonalAction();
}
