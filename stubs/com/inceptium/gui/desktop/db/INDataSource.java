// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.desktop.db;

public class INDataSource {
    private final Class<?> dataSourceClass;
    private final String fieldNameID;
    private String fieldNameIDDependedClass, recoversIDFromAlias, selectRecordCommand;
    private Class<?> dataSourceClassNameForUpdate, newRecordCommandClass;
    private String newRecordCommandMethod, newRecordCommandParams;
    private String sqlWhere; // stand-in member: a filter the host adds to the where clause

    public INDataSource(Class<?> c) { this(c, null); }
    public INDataSource(Class<?> c, String fieldNameID) { this(c, fieldNameID, null, null); }
    public INDataSource(Class<?> c, String fieldNameID, String fieldNameIDDependedClass, String recoversIDFromAlias) {
        dataSourceClass = c;
        this.fieldNameID = fieldNameID;
        this.fieldNameIDDependedClass = fieldNameIDDependedClass;
        this.recoversIDFromAlias = recoversIDFromAlias;
    }

    public Class<?> getDataSourceClass() { return dataSourceClass; }
    public String getFieldNameID() { return fieldNameID; }
    public String getFieldNameIDDependedClass() { return fieldNameIDDependedClass; }
    public void setFieldNameIDDependedClass(String s) { fieldNameIDDependedClass = s; }
    public String getRecoversIDFromAlias() { return recoversIDFromAlias; }
    public void setRecoversIDFromAlias(String s) { recoversIDFromAlias = s; }
    public Class<?> getDataSourceClassNameForUpdate() { return dataSourceClassNameForUpdate; }
    public void setDataSourceClassNameForUpdate(Class<?> c) { dataSourceClassNameForUpdate = c; }
    public String getSelectRecordCommand() { return selectRecordCommand; }
    public void setSelectRecordCommand(String s) { selectRecordCommand = s; }
    public void setNewRecordCommand(Class<?> c, String methodName, String params) {
        newRecordCommandClass = c;
        newRecordCommandMethod = methodName;
        newRecordCommandParams = params;
    }
    public Class<?> getNewRecordCommandClass() { return newRecordCommandClass; }
    public String getNewRecordCommandMethod() { return newRecordCommandMethod; }
    public String getNewRecordCommandParams() { return newRecordCommandParams; }
    public String getSqlWhere() { return sqlWhere; }
    public void setSqlWhere(String sqlWhere) { this.sqlWhere = sqlWhere; }
}
