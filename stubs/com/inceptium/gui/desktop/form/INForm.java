// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.desktop.form;

import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;

public class INForm extends com.inceptium.gui.desktop.base.INComponent {
    private boolean dialogFrame;
    private int minWidth, maxWidth, minHeight, maxHeight;

    public void initComponent(INHttpRequestParams param, INWebSession session) {}
    public boolean isDialogFrame() { return dialogFrame; }
    public void setDialogFrame(boolean dialogFrame) { this.dialogFrame = dialogFrame; }
    public int getMinWidth() { return minWidth; }
    public void setMinWidth(int minWidth) { this.minWidth = minWidth; }
    public int getMaxWidth() { return maxWidth; }
    public void setMaxWidth(int maxWidth) { this.maxWidth = maxWidth; }
    public int getMinHeight() { return minHeight; }
    public void setMinHeight(int minHeight) { this.minHeight = minHeight; }
    public int getMaxHeight() { return maxHeight; }
    public void setMaxHeight(int maxHeight) { this.maxHeight = maxHeight; }
}
