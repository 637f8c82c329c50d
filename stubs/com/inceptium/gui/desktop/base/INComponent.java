// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.desktop.base;

import com.inceptium.gui.action.event.INActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class INComponent {
    private String aliasName, componentName, title, text, backgroundColor;
    private INActionEvent actionEvent;
    private INComponentLayout componentLayout;
    private INComponentDirection componentDirection;
    private int width, height, positionX, positionY, grow;
    private final List<INComponent> components = new ArrayList<>();

    public String getAliasName() { return aliasName; }
    public void setAliasName(String aliasName) { this.aliasName = aliasName; }
    public String getComponentName() { return componentName; }
    public void setComponentName(String componentName) { this.componentName = componentName; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(String backgroundColor) { this.backgroundColor = backgroundColor; }
    public INActionEvent getActionEvent() { return actionEvent; }
    public void setActionEvent(INActionEvent actionEvent) { this.actionEvent = actionEvent; }
    public INComponentLayout getComponentLayout() { return componentLayout; }
    public void setComponentLayout(INComponentLayout componentLayout) { this.componentLayout = componentLayout; }
    public INComponentDirection getComponentDirection() { return componentDirection; }
    public void setComponentDirection(INComponentDirection componentDirection) { this.componentDirection = componentDirection; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public void setDimension(int width, int height) { this.width = width; this.height = height; }
    public int getPositionX() { return positionX; }
    public int getPositionY() { return positionY; }
    public void setPosition(int x, int y) { positionX = x; positionY = y; }
    public int getGrow() { return grow; }
    public void setGrow(int grow) { this.grow = grow; }
    public List<INComponent> getComponents() { return components; }
    public void AddComponents(INComponent... c) { components.addAll(Arrays.asList(c)); }
}
