/*
 * Defines a query view over GoodsManagement that adds the company and person names of the
 * CustomersAndSuppliers row with the same personCode. Because the join is a left join that skips
 * deleted customers, a movement without a live match stays in the result with null name columns.
 */
package com.zendelio.data.goodsman;

import com.inceptium.core.classtodb.mysql.INQueryView;

public class QGoodsManagement extends INQueryView {
    @Override   
    public String getPersonalSQLQuery() {   
        String sql="select gm.* ,\n"
                + "cas.companyName ,\n"
                + "cas.personName ,\n"
                + "cas.personSurname, \n"
                + "cas.personFullDescription\n"
                + "from GoodsManagement gm \n"
                + "left join CustomersAndSuppliers cas on\n"
                + "cas.personCode =gm.personCode and cas.record_deleted =false";
    
        return sql;
    }  

    @Override
    public boolean _isRecordUserDependent() { 
        return false;
    }
}
