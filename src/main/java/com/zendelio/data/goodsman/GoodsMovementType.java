/*
 * Describes one kind of goods movement by an id, a code, an operation type and a description.
 * Before insert, an empty code is replaced by a new unique code from INLockTableController. The
 * cancel hook returns a message box event for one reserved code and null for every other code.
 */
package com.zendelio.data.goodsman;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;
import com.inceptium.db.model.locktable.INLockTableController;
import com.inceptium.gui.action.event.INActionEvent;
import com.inceptium.gui.action.event.INActionEvt_ShowMessageBox;
import com.inceptium.util.code.INCodeGeneration;

import java.util.List;

public class GoodsMovementType extends INBaseRecord {

    public String getId_GoodsMovementType() {
        return id_GoodsMovementType;
    }

    public void setId_GoodsMovementType(String id_GoodsMovementType) {
        this.id_GoodsMovementType=id_GoodsMovementType;
    }

    public String getCodMovement() {
        return codMovement;
    }

    public void setCodMovement(String codMovement) {
        this.codMovement=codMovement;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType=operationType;
    }

    public String getMovementDescription() {
        return movementDescription;
    }

    public void setMovementDescription(String movementDescription) {
        this.movementDescription=movementDescription;
    }

    @Override
    public INActionEvent actionEventCancelUpdate(boolean deleteRecord) {
        // The comparison ignores case, so any casing of UNLOADING_BM gets the message box event;
        // codMovement starts as an empty string, so the call throws only if null was stored
        // through the setter.
        if(this.getCodMovement().equalsIgnoreCase("UNLOADING_BM")) return new INActionEvt_ShowMessageBox("Questo Record Non può essere cancellato o modificato !!!");
        
        return null;
    
    }
    
   
    
    /**
     * *******************************************************************************
     * ID INTERNO DELLA TABELLA
     * *******************************************************************************
     */
    @INAnnClass(
            type = 2 ,
            save = "1" ,
            json_Include = "1")
    private String id_GoodsMovementType = "" ;

   

    @INAnnClass(
            type = 2 ,
            save = "1" ,
            json_Include = "1"
    )
    private String codMovement = "" ;
    
    @INAnnClass(
            type = 2 ,
            save = "1" ,
            size = 254 ,
            json_Include = "1"
    )
    private String operationType = "" ;
    
    @INAnnClass(
            type = 2 ,
            save = "1" ,
            json_Include = "1"
    )
    private String movementDescription = "" ;
    
    
    /**
     * No dependent tables are declared; null is returned rather than an empty list.
     */
    @Override
    public List<Class> _getClassDependentTable() {
        return null;
     
    }

    /**
     * A code that is already set is kept. Only an empty code makes the controller, built on this
     * record's connection and an INCodeGeneration, return a new unique code for this class and the
     * codMovement column.
     */
    @Override
    public void beforeRecordInsert() {
        if(codMovement.isEmpty()) {
           INLockTableController controller_lock=new INLockTableController(getSql_connection(),new INCodeGeneration("AAA",false));
           this.setCodMovement(controller_lock.getNewUniqueCodeForTable(this.getClass(),"codMovement"));
           
        }
    }
   

}
