/*
 * Holds one extra contact entry (type, description and details) for a record linked by
 * id_CustomersAndSuppliers. It is an INBaseRecord whose fields are annotated with save and
 * json_Include flags for the base framework to read. Every field starts as an empty string, so
 * each getter returns "" rather than null until a setter stores something else.
 */
package com.zendelio.data.registry.person;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.util.ArrayList;
import java.util.List;

public class PersonOtherContactDetails extends INBaseRecord{
    
    /**
     * Like every field here, this is annotated type = 2 with no size, whereas the address fields
     * of PersonShippingAddress set size = 254.
     */
    @INAnnClass(save = "1", type = 2,json_Include = "1")
    private String id_PersonOtherContactDetails = "";
    
    @INAnnClass(save = "1", type = 2,json_Include = "1")
    private  String id_CustomersAndSuppliers = "";
    
    @INAnnClass(save = "1", type = 2,json_Include = "1")
    private String contactType = "";
    
    @INAnnClass(save = "1", type = 2,json_Include = "1")
    private String contactDescription = "";
    
    @INAnnClass(save = "1", type = 2,json_Include = "1")
    private String contactDetails = "";

    public String getId_CustomersAndSuppliers() {
        return id_CustomersAndSuppliers;
    }

    public void setId_CustomersAndSuppliers(String id_CustomersAndSuppliers) {
        this.id_CustomersAndSuppliers = id_CustomersAndSuppliers;
    }

    public String getId_PersonOtherContactDetails() {
        return id_PersonOtherContactDetails;
    }

    public void setId_PersonOtherContactDetails(String id_PersonOtherContactDetails) {
        this.id_PersonOtherContactDetails = id_PersonOtherContactDetails;
    }
    
    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getContactDescription() {
        return contactDescription;
    }

    public void setContactDescription(String contactDescription) {
        this.contactDescription = contactDescription;
    }

    public String getContactDetails() {
        return contactDetails;
    }

    public void setContactDetails(String contactDetails) {
        this.contactDetails = contactDetails;
    }
    
    @Override
    public List<Class> _getClassDependentTable() {
        // Builds a new list on each call that names CustomersAndSuppliers as the only dependent
        // table class, matching the id_CustomersAndSuppliers link field.
        List<Class> lista = new ArrayList<>();
        lista.add(CustomersAndSuppliers.class) ;
        return lista; 
    }
    
}
