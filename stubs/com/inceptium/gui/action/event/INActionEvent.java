// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.action.event;

public class INActionEvent {
    @Override
    public String toString() { return getClass().getSimpleName(); }
}
