/*
 * Warehouse record of three string fields, each starting as an empty string and annotated for
 * saving and JSON output, with plain getters and setters; it declares no dependent tables.
 */
package com.zendelio.data.warehouses;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.util.List;

/**
 * A warehouse: a code and a description.
 */
public class WarehousesRegistry extends INBaseRecord {

    /**
     * The id is held as a string like the other fields; unlike them, its annotation sets no size.
     */
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_WarehousesRegistry = "";

    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1")
    private String warehouseCode = "";

    /**
     * Same annotation as the code field, with only the size changed.
     */
    @INAnnClass(save = "1", type = 2, size = 500, json_Include = "1")
    private String warehouseDescription = "";

    public String getId_WarehousesRegistry() {
        return id_WarehousesRegistry;
    }

    public void setId_WarehousesRegistry(String id_WarehousesRegistry) {
        this.id_WarehousesRegistry = id_WarehousesRegistry;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseDescription() {
        return warehouseDescription;
    }

    public void setWarehouseDescription(String warehouseDescription) {
        this.warehouseDescription = warehouseDescription;
    }

    /**
     * Returns null, so this record names no dependent table classes.
     */
    @Override
    public List<Class> _getClassDependentTable() {
        return null;
    }
}
