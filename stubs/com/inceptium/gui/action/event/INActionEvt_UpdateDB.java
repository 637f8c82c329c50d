// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.action.event;

public class INActionEvt_UpdateDB extends INActionEvent {
    private final Class<?> recordClass;
    private final boolean confirm;
    private final String confirmText;

    public INActionEvt_UpdateDB(Class<?> recordClass) { this(recordClass, false, null); }
    public INActionEvt_UpdateDB(Class<?> recordClass, boolean confirm, String confirmText) {
        this.recordClass = recordClass;
        this.confirm = confirm;
        this.confirmText = confirmText;
    }
    public Class<?> getRecordClass() { return recordClass; }
    public boolean isConfirm() { return confirm; }
    public String getConfirmText() { return confirmText; }
    @Override
    public String toString() { return "save " + recordClass.getSimpleName() + (confirm ? " (confirm: " + confirmText + ")" : ""); }
}
