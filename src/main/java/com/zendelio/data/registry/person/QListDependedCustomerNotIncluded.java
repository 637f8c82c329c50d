package com.zendelio.data.registry.person;

import com.inceptium.core.classtodb.mysql.INQueryView;

public class QListDependedCustomerNotIncluded extends INQueryView{

    @Override
    public String getPersonalSQLQuery() {
        // Returns non-deleted persons whose personCode is absent from the non-deleted
        // ListDependedPerson rows. If the subquery yields a null personCode, NOT IN matches nothing.
        String sql = "SELECT cas.personCode as personCode,\n"
                + "cas.personFullDescription as personFullDescription,\n"
                + "cas.personType as personType\n"
                + "FROM CustomersAndSuppliers cas \n"
                + "where cas.personCode not in \n"
                + "(select ldp.personCode\n"
                + "FROM ListDependedPerson ldp where ldp.record_deleted = 0)\n"
                + "and cas.record_deleted = 0";
        
        return sql;
    }
    
    
}
