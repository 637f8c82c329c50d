// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.menu;

import com.inceptium.core.websession.INWebSession;

public class INMenu_Factory {
    private INWebSession web_session;
    private String objectID;

    public INWebSession getWeb_session() { return web_session; }
    public void setWeb_session(INWebSession web_session) { this.web_session = web_session; }
    public String getObjectID() { return objectID; }
    public void setObjectID(String objectID) { this.objectID = objectID; }
    public INMenu createNewMenu(String text, int width) { return new INMenu(text, text, width, false); }
    public INMenu createNewMenu(String alias, String text, int width, boolean flag) { return new INMenu(alias, text, width, flag); }
}
