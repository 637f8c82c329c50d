/*
 * Holds an order type: a code, an operation type, a description and a notification flag, stored
 * through INBaseRecord. Its only logic runs before insert, where an empty codMovement is filled
 * with a code obtained from INLockTableController, so callers can insert without picking a code.
 */
package com.zendelio.data.orderman;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;
import com.inceptium.db.model.locktable.INLockTableController;
import com.inceptium.util.code.INCodeGeneration;

import java.util.List;

/**
 * An order type; OrderManagment.orderTypeCode refers to its codMovement.
 */
public class OrderMovementType extends INBaseRecord {

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_OrderMovementType = "";

    /**
     * Matched against OrderManagment.orderTypeCode by the join in QOrderManagment, which keeps
     * only types not marked deleted.
     */
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String codMovement = "";

    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1")
    private String operationType = "";

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String orderDescription = "";

    @INAnnClass(save = "1", type = 5, json_Include = "1")
    private boolean showAutoNotification = false;

    public String getId_OrderMovementType() {
        return id_OrderMovementType;
    }

    public void setId_OrderMovementType(String id_OrderMovementType) {
        this.id_OrderMovementType = id_OrderMovementType;
    }

    public String getCodMovement() {
        return codMovement;
    }

    public void setCodMovement(String codMovement) {
        this.codMovement = codMovement;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    public boolean isShowAutoNotification() {
        return showAutoNotification;
    }

    public void setShowAutoNotification(boolean showAutoNotification) {
        this.showAutoNotification = showAutoNotification;
    }

    @Override
    public List<Class> _getClassDependentTable() {
        // Returns null rather than a list: no table is named as depending on this one.
        return null;
    }

    /**
     * A code given by the caller is kept; an empty one gets a new code unique in codMovement.
     */
    @Override
    public void beforeRecordInsert() {
        // Checked only on insert; an update with an empty code keeps it empty.
        if (codMovement.isEmpty()) {
            INLockTableController controller_lock = new INLockTableController(getSql_connection(), new INCodeGeneration("AAA", false));
            // The new code is unique among the codMovement values of this class's table.
            this.setCodMovement(controller_lock.getNewUniqueCodeForTable(this.getClass(), "codMovement"));
        }
    }
}
