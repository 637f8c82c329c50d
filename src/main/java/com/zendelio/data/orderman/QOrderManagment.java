package com.zendelio.data.orderman;

import com.inceptium.core.classtodb.mysql.INQueryView;

public class QOrderManagment extends INQueryView {

    @Override
    public String getPersonalSQLQuery() {
        // Left joins keep orders whose type or contact is missing or deleted; those columns are
        // then null.
        String sql = "select om.* ,\n"
                + "omt.orderDescription as orderTypeDescription ,\n"
                + "cas.personFullDescription as personDescription ,\n"
                + "cas.companyName ,\n"
                + "cas.personName ,\n"
                + "cas.personSurname \n"
                + "from OrderManagment om \n"
                + "left join OrderMovementType omt on\n"
                + "omt.codMovement =om.orderTypeCode and omt.record_deleted =false \n"
                + "left join CustomersAndSuppliers cas on\n"
                + "cas.personCode =om.personCode and cas.record_deleted =false";
        return sql;
    }

    /**
     * As OrderManagment: a user reads the orders they wrote (a web user, those of their cart), admins all.
     */
    @Override
    public boolean _isRecordUserDependent() {
        return true;
    }

    @Override
    public boolean _isGroupDependent() {
        return true;
    }
}
