// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.action.event;

public class INActionEvt_OpenURL extends INActionEvent {
    private final String url;
    private final boolean newWindow;

    public INActionEvt_OpenURL(String url, boolean newWindow) { this.url = url; this.newWindow = newWindow; }
    public String getUrl() { return url; }
    public boolean isNewWindow() { return newWindow; }
    @Override
    public String toString() { return "open url: " + url; }
}
