/*
 * Desktop form that shows warehouse records in the single list inherited from DataFormSingleList,
 * with code and description as text columns.
 */
package com.zendelio.data.warehouses.form;

import com.zendelio.data.warehouses.WarehousesRegistry;
import com.zendelio.forms.DataFormSingleList;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;

/**
 * Single-list form for the warehouses.
 */
public class FrmWarehousesRegistry extends DataFormSingleList {

    public FrmWarehousesRegistry() {
        // The superclass constructor has already built the list and added it, so init only
        // configures it.
        init();
    }

    private void init() {
        setDimension(600, 600);
        setTitle("Depositi");
        // Binding the source to the record class makes each row a WarehousesRegistry, so the
        // column keys below must match its field names.
        INDataSource datasouce = new INDataSource(WarehousesRegistry.class);
        getDblist().setDataSource(datasouce);
        getDblist().setAliasName("dbl_warehouses");
        getDblist().AddDBListColumn("Codice", "warehouseCode", INDBListColumnType.TEXT);
        getDblist().AddDBListColumn("Descrizione", "warehouseDescription", INDBListColumnType.TEXT);
    }
}
