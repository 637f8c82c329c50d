// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.action.event;

import java.util.ArrayList;
import java.util.List;

public class INActionEvt_ExecuteCommand extends INActionEvent {
    public record RequestParameter(String name, String description, INActionParameterType type, String defaultValue) {}

    private final Class<?> actionClass;
    private final List<RequestParameter> requestParameters = new ArrayList<>();
    private boolean waitForEnd, confirmAction;
    private String confirmDescription;

    public INActionEvt_ExecuteCommand(Class<?> actionClass) { this.actionClass = actionClass; }
    public Class<?> getActionClass() { return actionClass; }
    public void addNewRequestParameter(String name, String description, INActionParameterType type, String defaultValue) {
        requestParameters.add(new RequestParameter(name, description, type, defaultValue));
    }
    public List<RequestParameter> getRequestParameters() { return requestParameters; }
    public boolean isWaitForEnd() { return waitForEnd; }
    public void setWaitForEnd(boolean waitForEnd) { this.waitForEnd = waitForEnd; }
    public boolean isConfirmAction() { return confirmAction; }
    public void setConfirmAction(boolean confirmAction) { this.confirmAction = confirmAction; }
    public String getConfirmDescription() { return confirmDescription; }
    public void setConfirmDescription(String d) { confirmDescription = d; }
    @Override
    public String toString() {
        return "run " + actionClass.getSimpleName() + " " + requestParameters.stream().map(RequestParameter::name).toList()
                + (confirmAction ? " (confirm: " + confirmDescription + ")" : "");
    }
}
