// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.desktop.button;

import com.inceptium.core.websession.INWebSession;

public class INButton extends com.inceptium.gui.desktop.base.INComponent {
    private String inComponentDescription;
    private INWebSession web_session;
    private boolean request_permissions;

    public INButton() {}
    public INButton(String text) { setText(text); }
    public String getInComponentDescription() { return inComponentDescription; }
    public void setInComponentDescription(String d) { inComponentDescription = d; }
    public INWebSession getWeb_session() { return web_session; }
    public void setWeb_session(INWebSession web_session) { this.web_session = web_session; }
    public boolean isRequest_permissions() { return request_permissions; }
    public void setRequest_permissions(boolean b) { request_permissions = b; }
}
