// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.desktop.dblist;

import com.inceptium.gui.desktop.base.INComponentGroup;
import com.inceptium.gui.desktop.db.INDataSource;
import java.util.ArrayList;
import java.util.List;

public class INDBList extends com.inceptium.gui.desktop.base.INComponent {
    private INDataSource dataSource;
    private INComponentGroup refINDBpanelAlias;
    private boolean addRecord = true, deleteRecord = true, inLineEdit = true;
    private final List<INDBListColumn> columns = new ArrayList<>();

    public INDBList(String alias, INDataSource ds) { this(alias, ds, null); }
    public INDBList(String alias, INDataSource ds, INComponentGroup detailCard) {
        setAliasName(alias);
        setComponentName(alias);
        dataSource = ds;
        refINDBpanelAlias = detailCard;
    }

    public void AddDBListColumn(String title, String fieldName, INDBListColumnType type) {
        columns.add(new INDBListColumn(title, fieldName, type));
    }
    public List<INDBListColumn> getColumns() { return columns; }
    public INDataSource getDataSource() { return dataSource; }
    public void setDataSource(INDataSource dataSource) { this.dataSource = dataSource; }
    public INComponentGroup getRefINDBpanelAlias() { return refINDBpanelAlias; }
    public void setRefINDBpanelAlias(INComponentGroup g) { refINDBpanelAlias = g; }
    public boolean isAddRecord() { return addRecord; }
    public void setAddRecord(boolean addRecord) { this.addRecord = addRecord; }
    public boolean isDeleteRecord() { return deleteRecord; }
    public void setDeleteRecord(boolean deleteRecord) { this.deleteRecord = deleteRecord; }
    public boolean isInLineEdit() { return inLineEdit; }
    public void setInLineEdit(boolean inLineEdit) { this.inLineEdit = inLineEdit; }
}
