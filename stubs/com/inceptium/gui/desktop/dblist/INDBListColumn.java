// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.desktop.dblist;

public class INDBListColumn {
    private final String title, fieldName;
    private final INDBListColumnType type;

    public INDBListColumn(String title, String fieldName, INDBListColumnType type) {
        this.title = title;
        this.fieldName = fieldName;
        this.type = type;
    }
    public String getTitle() { return title; }
    public String getFieldName() { return fieldName; }
    public INDBListColumnType getType() { return type; }
}
