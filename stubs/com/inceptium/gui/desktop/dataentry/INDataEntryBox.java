// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.desktop.dataentry;

import java.util.ArrayList;
import java.util.List;

public class INDataEntryBox extends com.inceptium.gui.desktop.base.INComponent {
    private String label, fieldName, suffix, value;
    private INDataEntryBoxType boxType = INDataEntryBoxType.TEXT;
    private boolean editableBox = true, dataCalculateOnLostFocus;
    private final List<String> comboBoxList = new ArrayList<>();

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getFieldName() { return fieldName; }
    public void setFieldName(String fieldName) { this.fieldName = fieldName; }
    public String getSuffix() { return suffix; }
    public void setSuffix(String suffix) { this.suffix = suffix; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public boolean isEditableBox() { return editableBox; }
    public void setEditableBox(boolean editableBox) { this.editableBox = editableBox; }
    public boolean isDataCalculateOnLostFocus() { return dataCalculateOnLostFocus; }
    public void setDataCalculateOnLostFocus(boolean b) { dataCalculateOnLostFocus = b; }
    public INDataEntryBoxType getBoxType() { return boxType; }
    public void setBoxType(INDataEntryBoxType boxType) { this.boxType = boxType; }
    public List<String> getComboBoxList() { return comboBoxList; }
}
