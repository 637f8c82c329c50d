/*
 * Looks up CustomersAndSuppliers records for one web session, either by person code or by the
 * session's current user. Both methods build a fresh INFactoryRecords from the stored session and
 * query through session.getCnn_sql() for a single record where one field equals a value. Each then
 * casts the result.
 */
package com.zendelio.data.registry.person;

import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.websession.INWebSession;

public class PersonUtility {
    
    INWebSession session;
    
    public PersonUtility(INWebSession session) {
        this.session=session;
    }
    
    public static PersonUtility getNewInstance(INWebSession session) {
        return new PersonUtility(session);
    }
    
    public CustomersAndSuppliers getPersonFromPersonCode(String personCode){
        CustomersAndSuppliers  person=(CustomersAndSuppliers) INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(),CustomersAndSuppliers.class,"personCode",personCode);
        return person;
    }
    
    
    public CustomersAndSuppliers getPersonFromCurrentInceptiumUser(){
        // Matches the inceptiumUser column against the session's current web user string.
        CustomersAndSuppliers  person=(CustomersAndSuppliers) INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(),CustomersAndSuppliers.class,"inceptiumUser",session.getCurrentWebUserStr());
        return person;
    }
    
    
    
}
