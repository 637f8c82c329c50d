// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.action.event;

public class INActionEvt_ShowComponent extends INActionEvent {
    private final Class<?> componentClass;

    public INActionEvt_ShowComponent(Class<?> componentClass) { this.componentClass = componentClass; }
    public Class<?> getComponentClass() { return componentClass; }
    @Override
    public String toString() { return "show " + componentClass.getSimpleName(); }
}
