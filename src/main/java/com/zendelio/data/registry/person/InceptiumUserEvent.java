/*
 * Keeps a CustomersAndSuppliers record in step with a web user account, through the insert and
 * update hooks of WebUserEvent. The two are matched on inceptiumUser equal to user.getUser().
 * Name, surname, email and phone are copied from the account, and personType is set to
 * "IN_WEBUSER".
 */
package com.zendelio.data.registry.person;

import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.user.WebUsers;
import com.inceptium.db.model.user.event.WebUserEvent;

public class InceptiumUserEvent implements WebUserEvent {

    /**
     * A record is inserted only when no person matches, so repeated insert events do not duplicate
     * it. personCode is left empty, so beforeRecordInsert generates one.
     */
    @Override
    public void AfterUserInsert(WebUsers user, INWebSession session) {

        CustomersAndSuppliers person=(CustomersAndSuppliers)INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(), CustomersAndSuppliers.class, "inceptiumUser", user.getUser());
        if(person==null)
        {
            person=new CustomersAndSuppliers();
            person.setSql_connection(session.getCnn_sql());
            person.setWeb_Session(session);
            
            person.setInceptiumUser(user.getUser());

            person.setPersonName(user.getUser_name());
            person.setPersonSurname(user.getUser_surname());
            person.setEmailAddress(user.getUser_email());
            person.setPhoneNumber(user.getUser_phone_number());
            person.setPersonType("IN_WEBUSER");

            person.addToDB();
        }

    }

    /**
     * Only an existing matching person is changed, and a missing one is not created here. Every
     * call overwrites personType with "IN_WEBUSER", and beforeRecordUpdate then rebuilds the full
     * description.
     */
    @Override
    public void AfterUserUpdate(WebUsers user, INWebSession session) {

          CustomersAndSuppliers person=(CustomersAndSuppliers)INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(), CustomersAndSuppliers.class, "inceptiumUser", user.getUser());
        if(person!=null)
        {
            
            person.setSql_connection(session.getCnn_sql());
            person.setWeb_Session(session);

            person.setInceptiumUser(user.getUser());

            person.setPersonName(user.getUser_name());
            person.setPersonSurname(user.getUser_surname());
            person.setEmailAddress(user.getUser_email());
            person.setPhoneNumber(user.getUser_phone_number());
            person.setPersonType("IN_WEBUSER");

            person.updateCurrentIDToDB(true);
        }
    }

}
