// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.action.event;

public class INActionEvt_ShowMessageBox extends INActionEvent {
    private final String message;

    public INActionEvt_ShowMessageBox(String message) { this.message = message; }
    public String getMessage() { return message; }
    @Override
    public String toString() { return "message: " + message; }
}
