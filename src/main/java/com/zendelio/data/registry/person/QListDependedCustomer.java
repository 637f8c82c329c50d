package com.zendelio.data.registry.person;

import com.inceptium.core.classtodb.mysql.INQueryView;

public class QListDependedCustomer extends INQueryView {
    
    @Override
    public String getPersonalSQLQuery() {
        // The left join keeps every ListDependedPerson row that is not deleted. A deleted or missing
        // person only leaves the person columns null and removes no rows.
        String q = "Select ldp.*,\n"
                    + "cas.personFullDescription,\n"
                    + "cas.personType\n"
                    + "From  ListDependedPerson ldp\n"
                    + "left join CustomersAndSuppliers cas on ((ldp.personCode = cas.personCode)\n"
                    + "and cas.record_deleted = false)\n"
                    + "where ldp.record_deleted = false";
        return q;
    }

    
}
