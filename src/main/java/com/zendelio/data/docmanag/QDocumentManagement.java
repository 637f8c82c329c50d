/*
 * Returns every DocumentManagement column together with the company name, person name and surname
 * of the party with the same personCode.
 */
package com.zendelio.data.docmanag;

import com.inceptium.core.classtodb.mysql.INQueryView;

public class QDocumentManagement extends INQueryView{


    @Override
    public  String getPersonalSQLQuery(){
    
    
        // Because the deleted-row filter sits in the join condition, headers whose party is
        // missing or deleted still appear, with null party columns.
        String sql="select dm.* ,\n" +
        "cas.companyName ,\n" +
        "cas.personName ,\n" +
        "cas.personSurname \n" +
        "from DocumentManagement dm \n" +
        "left join CustomersAndSuppliers cas on\n" +
        "cas.personCode =dm.personCode and cas.record_deleted =false"
        ;
    
        
                
       return sql;
    }
    
        
        @Override
        public boolean _isRecordUserDependent() {
            return false;
        }
}
