// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.menu;

import com.inceptium.gui.action.event.INActionEvent;
import java.util.ArrayList;
import java.util.List;

public class INMenu {
    private final String aliasName, text;
    private final int width;
    private final boolean flag;
    private final List<INMenu> children = new ArrayList<>();
    private INActionEvent actionEvent;
    private String iconPath;
    private int numberOfNotification;

    public INMenu(String aliasName, String text, int width, boolean flag) {
        this.aliasName = aliasName;
        this.text = text;
        this.width = width;
        this.flag = flag;
    }
    public String getAliasName() { return aliasName; }
    public String getText() { return text; }
    public int getWidth() { return width; }
    public boolean isFlag() { return flag; }
    public void addChildren(INMenu m) { children.add(m); }
    public List<INMenu> getChildren() { return children; }
    public INActionEvent getActionEvent() { return actionEvent; }
    public void setActionEvent(INActionEvent actionEvent) { this.actionEvent = actionEvent; }
    public String getIconPath() { return iconPath; }
    public void setIconPath(String iconPath) { this.iconPath = iconPath; }
    public int getNumberOfNotification() { return numberOfNotification; }
    public void setNumberOfNotification(int n) { numberOfNotification = n; }
}
