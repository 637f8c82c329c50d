/*
 * Defines a person category record with an id, a type name (size 254) and a note (size 500), all
 * saved and exposed to JSON through INAnnClass flags. It turns logging on through _isEnableLog and
 * declares no dependent table classes.
 */
package com.zendelio.data.registry.person;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.util.List;

public class PersonType extends INBaseRecord{

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_PersonType = "";

    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1")
    private String personType = "";

    @INAnnClass(save = "1", type = 2, size = 500, json_Include = "1")
    private String typeNote = "";

    public PersonType() {
        init();
    }
    
    private void init() {
    }

    @Override
    public boolean _isEnableLog() {
        return true;
    }

    public String getId_PersonType() {
        return id_PersonType;
    }

    public void setId_PersonType(String id_PersonType) {
        this.id_PersonType = id_PersonType;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public String getTypeNote() {
        return typeNote;
    }

    public void setTypeNote(String typeNote) {
        this.typeNote = typeNote;
    }
  

    @Override
    public List<Class> _getClassDependentTable() {
        // Returns null rather than a list, so code that consumes this override receives null for
        // PersonType, not an empty collection.
        return null;
    }
    
}
