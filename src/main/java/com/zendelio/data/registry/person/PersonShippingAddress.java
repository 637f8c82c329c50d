/*
 * Stores one shipping address for a record referenced by id_CustomersAndSuppliers: street, postal
 * code, city, province, nation and a note. It is an INBaseRecord whose fields are saved and
 * included in JSON through their INAnnClass flags. The base framework reads the two overrides at
 * the end: one names CustomersAndSuppliers as the table this record depends on, and the other
 * answers false for company space. Every field defaults to an empty string, so none reads as null
 * unless a setter passes null.
 */
package com.zendelio.data.registry.person;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.util.ArrayList;
import java.util.List;

public class PersonShippingAddress extends INBaseRecord {

    @INAnnClass(save = "1", type = 2,json_Include = "1")
    private String id_PersonShippingAddress = "";
    
    /**
     * Only this field sets createIndex=true. The address text fields below set size = 254 instead.
     */
    @INAnnClass(save = "1", type = 2,json_Include = "1",createIndex=true)
    private  String id_CustomersAndSuppliers = "";
    
    @INAnnClass(save = "1", type = 2,size = 254,json_Include = "1")
    private String shippingStreet = "";
    
    @INAnnClass(save = "1", type = 2,size = 254,json_Include = "1")
    private String shippingPostalCode = "";
    
    @INAnnClass(save = "1", type = 2,size = 254,json_Include = "1")
    private String shippingCity = "";
    
    @INAnnClass(save = "1", type = 2,size = 254,json_Include = "1")
    private String shippingProvince = "";
    
    @INAnnClass(save = "1", type = 2,size = 254,json_Include = "1")
    private String shippingNation = "";
    
    @INAnnClass(save = "1", type = 2,size = 254,json_Include = "1")
    private String shippingNote = "";
    
    

    public String getShippingNote() {
        return shippingNote;
    }

    public void setShippingNote(String shippingNote) {
        this.shippingNote = shippingNote;
    }

    public String getShippingStreet() {
        return shippingStreet;
    }

    public void setShippingStreet(String shippingStreet) {
        this.shippingStreet = shippingStreet;
    }

    public String getShippingPostalCode() {
        return shippingPostalCode;
    }

    public void setShippingPostalCode(String shippingPostalCode) {
        this.shippingPostalCode = shippingPostalCode;
    }

    public String getShippingCity() {
        return shippingCity;
    }

    public void setShippingCity(String shippingCity) {
        this.shippingCity = shippingCity;
    }

    public String getShippingProvince() {
        return shippingProvince;
    }

    public void setShippingProvince(String shippingProvince) {
        this.shippingProvince = shippingProvince;
    }

    public String getShippingNation() {
        return shippingNation;
    }

    public void setShippingNation(String shippingNation) {
        this.shippingNation = shippingNation;
    }

    public void setId_CustomersAndSuppliers(String id_CustomersAndSuppliers) {
        this.id_CustomersAndSuppliers = id_CustomersAndSuppliers;
    }

    
    public String getId_PersonShippingAddress() {
        return id_PersonShippingAddress;
    }

    public String getId_CustomersAndSuppliers() {
        return id_CustomersAndSuppliers;
    }

    public void setId_PersonShippingAddress(String id_PersonShippingAddress) {
        this.id_PersonShippingAddress = id_PersonShippingAddress;
    }
     
    
    @Override
    public List<Class> _getClassDependentTable() {
        // Returns a fresh single-element list holding CustomersAndSuppliers on each call, so a
        // caller that modifies the list does not affect later calls.
        List<Class> lista = new ArrayList<>();
        lista.add(CustomersAndSuppliers.class) ;
        return lista; 
    }
    
    @Override
    public boolean _isPartOfCompanySpace() {
        // Answers false unconditionally, with no dependence on field values.
        // PersonOtherContactDetails does not override this method.
        return false;
    }
    
    
}
