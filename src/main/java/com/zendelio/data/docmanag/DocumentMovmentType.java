/*
 * Holds one movement type record. DocumentManagement finds it by codMovement and copies
 * movementDescription and operationType from it into a header before each update.
 */
package com.zendelio.data.docmanag;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;
import com.inceptium.db.model.locktable.INLockTableController;
import com.inceptium.util.code.INCodeGeneration;

import java.util.List;

public class DocumentMovmentType extends INBaseRecord{

    @INAnnClass(type = 2, save = "1",  json_Include = "1")
    private String id_DocumentMovmentType="";

    @INAnnClass(type = 2, save = "1",  json_Include = "1")
    private String codMovement="";
    
    @INAnnClass(type = 2, save = "1", size = 254,  json_Include = "1")
    private String operationType="";
    

    @INAnnClass(type = 2, save = "1",  json_Include = "1")
    private String movementDescription="";

    
    public String getId_DocumentMovmentType() {
        return id_DocumentMovmentType;
    }

    public void setId_DocumentMovmentType(String id_DocumentMovmentType) {
        this.id_DocumentMovmentType = id_DocumentMovmentType;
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

    
    public String getMovementDescription() {
        return movementDescription;
    }

    public void setMovementDescription(String movementDescription) {
        this.movementDescription = movementDescription;
    }
    
 
    /**
     * Only an empty codMovement is replaced; a code supplied by the caller is stored as given. The
     * new code comes from INLockTableController, which is asked for a value unique to this class's
     * codMovement column and is built on an INCodeGeneration given "AAA" and false.
     */
    @Override
    public void beforeRecordInsert(){
        
        if (this.codMovement.isEmpty()) {
            
            INLockTableController controller_lock = new INLockTableController(this.getSql_connection(), new INCodeGeneration("AAA", false));
            this.setCodMovement(controller_lock.getNewUniqueCodeForTable(this.getClass(), "codMovement"));
            
        }
            
    }
    

    
    
    @Override
    public  List<Class> _getClassDependentTable() {
            return null;
    }
        
}
