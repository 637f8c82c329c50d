/*
 * Holds one customer or supplier contact as an INBaseRecord, with text fields annotated by
 * @INAnnClass. Before insert it generates personCode when that field is empty. The name, surname
 * and company are combined into personFullDescription in two places: in its getter, and before
 * each update. The exposeOnWeb methods read an id_CustomersAndSuppliers request parameter and
 * create a linked record on the session's SQL connection, such as a shipping address, note,
 * documentary, notification, other contact details or dependent-person link. Each then sets the
 * new record's id from the last insert id on that connection and returns the record as JSON, or
 * returns the failing status as text. _getClassToCallAfterMyModify lists the note, notification
 * and documentary classes, which point back to this record through id_record_Ref and
 * class_TableRef.
 */
package com.zendelio.data.registry.person;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.classtodb.SQL_EXECUTE_STATUS;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.scheduler.INNotification;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;
import com.inceptium.db.model.locktable.INLockTableController;
import com.inceptium.util.code.INCodeGeneration;
import com.indoc.data.documentary.Documentary;
import com.innote.data.Inc_Note;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class CustomersAndSuppliers extends INBaseRecord {
    //PROPRIETA 

    @INAnnClass(save = "1", type = 2,json_Include = "1")//primary key for text value is ever ""
    private String id_CustomersAndSuppliers = "";
    
    @INAnnClass(save = "1", type = 2,size=50, json_Include = "1")
    private String personType = "";


    @INAnnClass(save = "1", type = 2,size=254,json_Include = "1")
    private String personCode = "";
    
    @INAnnClass(save = "1", type = 2,size=254,json_Include = "1")
    private String personName = "";

    @INAnnClass(save = "1", type = 2, size=254,json_Include = "1")
    private String personSurname = "";


    @INAnnClass(save = "1", type = 2, size=254,json_Include = "1")
    private String companyName = "";


    @INAnnClass(save = "1", type = 2, size=254,json_Include = "1")
    private String companyVATNumber = "";

    @INAnnClass(save = "1", type = 2, size=254,json_Include = "1")
    private String companyFiscalCode = "";
    
    @INAnnClass(save = "1", type = 2, size=254,json_Include = "1")
    private String residenceStreet = "";

    @INAnnClass(save = "1", type = 2, size=254,json_Include = "1")
    private String residencePostalCode = "";

    @INAnnClass(save = "1", type = 2,size=254,json_Include = "1")
    private String residenceCity = "";

    @INAnnClass(save = "1", type = 2,size=254,json_Include = "1")
    private String residenceProvince = "";

    @INAnnClass(save = "1", type = 2,size=254,json_Include = "1")
    private String residenceNation = "";


    @INAnnClass(save = "1", type = 2, size=254,json_Include = "1")
    private String phoneNumber = "";


    @INAnnClass(save = "1", type = 2, size=254,json_Include = "1")
    private String emailAddress = "";


    /**
     * priceListCode is the only field in this class declared with createIndex=true.
     */
    @INAnnClass(save = "1", type = 2,size=254, createIndex=true,json_Include = "1")
    private String priceListCode = "";



    @INAnnClass(save = "1", type = 2,size=254,json_Include = "1")
    private String contactSource= "";

    @INAnnClass(save = "1", type = 2,size=254,json_Include = "1")
    private String sdi = "";


    @INAnnClass(save = "1", type = 2,size=254,json_Include = "1")
    private String iban= "";
    


    /**
     * Unlike every other field here, this one is declared with type = 6 and no size, so it is not
     * limited to 254 characters.
     */
    @INAnnClass(save = "1", type = 6, json_Include = "1")
    private String note_b64 = ""; //base64

    @INAnnClass(save = "1", type = 2,json_Include = "1")
    private String inceptiumUser = "";


@INAnnClass(save = "1", type = 2,json_Include = "1")
    private String companyType = "";


@INAnnClass(save = "1", type = 2,json_Include = "1")
    private String personSex = "";


/**
 * Any value stored here is overwritten by the getter and by beforeRecordUpdate, and the setter
 * ignores its argument. The field is wider (size=500) than the 254-character parts it is built
 * from.
 */
@INAnnClass(save = "1", type = 2,size=500,json_Include = "1")
    private String personFullDescription = "";

    /**
     * The field is rebuilt on every call, not just read, so the result always matches the current
     * name fields. With name "A", surname "B" and company "C" it gives "A B (C)". With an empty
     * company the bracket part is dropped, giving "A B". With an empty name the result keeps the
     * separating space, giving " B".
     */
    public String getPersonFullDescription() {

            personFullDescription=getPersonName()+" "+getPersonSurname()+(getCompanyName().isEmpty()?(""):(" ("+getCompanyName()+")"));

        return personFullDescription;
    }

    // derived from name, surname and company; external values are ignored
    public void setPersonFullDescription(String personFullDescription) {
    }

    

    
    public String getPersonSex() {
        return personSex;
    }

    public void setPersonSex(String personSex) {
        this.personSex = personSex;
    }
    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }




    
    public String getSdi() {
        return sdi;
    }

    public void setSdi(String sdi) {
        this.sdi = sdi;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }
    


    public String getCompanyFiscalCode() {
        return companyFiscalCode;
    }

    public void setCompanyFiscalCode(String companyFiscalCode) {
        this.companyFiscalCode = companyFiscalCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getPriceListCode() {
        return priceListCode;
    }

    public void setPriceListCode(String priceListCode) {
        this.priceListCode = priceListCode;
    }

    public String getContactSource() {
        return contactSource;
    }

    public void setContactSource(String contactSource) {
        this.contactSource = contactSource;
    }

    
    
    
    

  
    public String getNote_b64() {
        return note_b64;
    }

    public void setNote_b64(String note_b64) {
        this.note_b64 = note_b64;
    }

    public String getResidenceProvince() {
        return residenceProvince;
    }

    public void setResidenceProvince(String residenceProvince) {
        this.residenceProvince = residenceProvince;
    }
    

    /**
     * Only calls init, which has an empty body, so a new record starts with every field set to an
     * empty string.
     */
    public CustomersAndSuppliers() {
        init();

    }

    private void init() {

    }

    @Override
    public boolean _isEnableLog() {
        return true;
    }

    /**
     * @return the id_CustomersAndSuppliers
     */
    public String getId_CustomersAndSuppliers() {
        return id_CustomersAndSuppliers;
    }

    /**
     * @param id_CustomersAndSuppliers the id_CustomersAndSuppliers to set
     */
    public void setId_CustomersAndSuppliers(String id_CustomersAndSuppliers) {
        this.id_CustomersAndSuppliers = id_CustomersAndSuppliers;
    }

    /**
     * @return the personType
     */
    public String getPersonType() {
        return personType;
    }

    /**
     * @param personType the personType to set
     */
    public void setPersonType(String personType) {
        this.personType = personType;
    }

    /**
     * @return the personCode
     */
    public String getPersonCode() {
        return personCode;
    }

    /**
     * @param personCode the personCode to set
     */
    public void setPersonCode(String personCode) {
        this.personCode = personCode;
    }

    /**
     * @return the personName
     */
    public String getPersonName() {
        return personName;
    }

    /**
     * @param personName the personName to set
     */
    public void setPersonName(String personName) {
        this.personName = personName;
    }

    /**
     * @return the personSurname
     */
    public String getPersonSurname() {
        return personSurname;
    }

    /**
     * @param personSurname the personSurname to set
     */
    public void setPersonSurname(String personSurname) {
        this.personSurname = personSurname;
    }

    /**
     * @return the companyName
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * @param companyName the companyName to set
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * @return the companyVATNumber
     */
    public String getCompanyVATNumber() {
        return companyVATNumber;
    }

    /**
     * @param companyVATNumber the companyVATNumber to set
     */
    public void setCompanyVATNumber(String companyVATNumber) {
        this.companyVATNumber = companyVATNumber;
    }

    /**
     * @return the residenceStreet
     */
    public String getResidenceStreet() {
        return residenceStreet;
    }

    /**
     * @param residenceStreet the residenceStreet to set
     */
    public void setResidenceStreet(String residenceStreet) {
        this.residenceStreet = residenceStreet;
    }

    /**
     * @return the residencePostalCode
     */
    public String getResidencePostalCode() {
        return residencePostalCode;
    }

    /**
     * @param residencePostalCode the residencePostalCode to set
     */
    public void setResidencePostalCode(String residencePostalCode) {
        this.residencePostalCode = residencePostalCode;
    }

    /**
     * @return the residenceCity
     */
    public String getResidenceCity() {
        return residenceCity;
    }

    /**
     * @param residenceCity the residenceCity to set
     */
    public void setResidenceCity(String residenceCity) {
        this.residenceCity = residenceCity;
    }

    /**
     * @return the residenceNation
     */
    public String getResidenceNation() {
        return residenceNation;
    }

    /**
     * @param residenceNation the residenceNation to set
     */
    public void setResidenceNation(String residenceNation) {
        this.residenceNation = residenceNation;
    }

    /**
     * @return the inceptiumUser
     */
    public String getInceptiumUser() {
        return inceptiumUser;
    }

    /**
     * @param inceptiumUser the inceptiumUser to set
     */
    public void setInceptiumUser(String inceptiumUser) {
        this.inceptiumUser = inceptiumUser;
    }

    @Override
    public void afterRecordLoad() {

    }

    @Override
    public void beforeRecordLoad() {
    }

    /**
     * Returns null, so this class lists no dependent classes. ListDependedPerson, by contrast,
     * lists this class as its dependent table.
     */
    @Override
    public List<Class> _getClassDependentTable() {
        return null;
    }

    @Override
    public boolean _isPartOfCompanySpace() {
        return false;
    }

    /**
     * A caller-supplied personCode is kept. A code is generated only when the field is still
     * empty. The lock controller is built on this record's own connection, which is why every
     * caller in this document sets the SQL connection before calling addToDB. Unlike
     * beforeRecordUpdate, this hook does not rebuild personFullDescription.
     */
    @Override
    public void beforeRecordInsert() {
        if (this.personCode.isEmpty()) {
            INLockTableController controller_lock = new INLockTableController(getSql_connection(), new INCodeGeneration("AAAA", false));
            // The new code is requested for the personCode column of this record's class, through
            // a new INLockTableController and INCodeGeneration made on each insert.
            setPersonCode(controller_lock.getNewUniqueCodeForTable(getClass(), "personCode"));
        }

        


    }

 /**
  * The description is rebuilt here so that the stored column follows the name, surname and company
  * fields even if the getter was never called. The format is the same as in
  * getPersonFullDescription.
  */
 @Override
    public void beforeRecordUpdate() {
            personFullDescription=getPersonName()+" "+getPersonSurname()+(getCompanyName().isEmpty()?(""):(" ("+getCompanyName()+")"));

        


    }




     /**
      * Creates an empty shipping address tied to the given customer id and returns it as JSON for
      * the client to fill in. Unlike _getNewNote, _getNewNotification and _getNewPersonDepended,
      * this method does not look up the customer first.
      */
     @INAnnClass(exposeOnWeb = true)
    public String _getNewPersonShipping(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {

        String str_id_Customers=param.getNoNullParamValue("id_CustomersAndSuppliers");


        PersonShippingAddress shipping = new PersonShippingAddress();
        // Single quotes are removed from the id before it is stored on the new record.
        shipping.setId_CustomersAndSuppliers(str_id_Customers.replaceAll("'", ""));
        shipping.setSql_connection(session.getCnn_sql());
        shipping.setWeb_Session(session);

        // Only SQL_UPDATE_SUCCESS goes on. Any other status ends the call, and its toString text
        // becomes the response instead of JSON.
        SQL_EXECUTE_STATUS status = shipping.addToDB();
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            return status.toString();
        }

        // The id is read from the last insert on the same session connection, so this call has to
        // come straight after addToDB on that connection.
        shipping.setId_PersonShippingAddress(shipping._getLastInsertIDInConnection());


        return shipping.toJsonString();

    }


     /**
      * The customer is found through session.getLastSoftUpdateRecord, not by the database query
      * used in _getNewNotification and _getNewPersonDepended. The new note is linked to the
      * customer through the id_record_Ref and class_TableRef pair.
      */
     @INAnnClass(exposeOnWeb = true)
    public String _getNewNote(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {

        String st_cust=param.getNoNullParamValue("id_CustomersAndSuppliers");



       CustomersAndSuppliers person=(CustomersAndSuppliers)session.getLastSoftUpdateRecord(CustomersAndSuppliers.class, st_cust);

       if(person!=null)
        {
        Inc_Note newNote = new Inc_Note();
        newNote.setId_record_Ref(st_cust.replaceAll("'", ""));
        newNote.setClass_TableRef(CustomersAndSuppliers.class.getCanonicalName());

        // The company is always written in brackets, even when it is empty. Company "C", name "A"
        // and surname "B" give "Rif Contatto: (C) A B", and an empty company gives "Rif Contatto:
        // () A B".
        newNote.setDescription_record_Ref("Rif Contatto: ("+person.getCompanyName()+") "+person.getPersonName()+" "+person.getPersonSurname());

        // Stored as epoch milliseconds, taken from the server clock at the time of the request.
        newNote.setNote_Date(System.currentTimeMillis());

        newNote.setSql_connection(session.getCnn_sql());
        newNote.setWeb_Session(session);

        SQL_EXECUTE_STATUS status = newNote.addToDB();
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            return status.toString();
        }
        newNote.setId_Inc_Note(newNote._getLastInsertIDInConnection());

        return newNote.toJsonString();
       }

       else
       {
           // When no customer matches, nothing is inserted. The caller gets the
           // SQL_RECORD_NOT_FOUND text, in the same string slot that otherwise carries JSON.
           return SQL_EXECUTE_STATUS.SQL_RECORD_NOT_FOUND.toString();
       }
    }

 /**
  * Like _getNewNote, this creates a Documentary linked through id_record_Ref and the canonical
  * class name of this class. It does not check that the customer exists, and it sets no
  * description.
  */
 @INAnnClass(exposeOnWeb = true)
    public String _getNewDocumentary(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {

        String st_cust=param.getNoNullParamValue("id_CustomersAndSuppliers");


        Documentary newDocumentary = new Documentary();
        newDocumentary.setId_record_Ref(st_cust.replaceAll("'", ""));
        newDocumentary.setClass_TableRef(CustomersAndSuppliers.class.getCanonicalName());

        newDocumentary.setDocumentary_Date(System.currentTimeMillis());

        newDocumentary.setSql_connection(session.getCnn_sql());
        newDocumentary.setWeb_Session(session);

        SQL_EXECUTE_STATUS status = newDocumentary.addToDB();
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            return status.toString();
        }
        newDocumentary.setId_Documentary(newDocumentary._getLastInsertIDInConnection());

        return newDocumentary.toJsonString();

    }

     @INAnnClass(exposeOnWeb = true)
    public String _getNewNotification(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {

        String st_cust=param.getNoNullParamValue("id_CustomersAndSuppliers");



       // The customer is read from the database with the parameter value as received. The stored
       // reference below has single quotes removed.
       CustomersAndSuppliers person=(CustomersAndSuppliers)INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(), CustomersAndSuppliers.class, "id_CustomersAndSuppliers", st_cust);


       if(person!=null)
        {
        
        INNotification person_notification=new INNotification();
        person_notification.setWeb_Session(session);
        // The notification also records the canonical class name of the session's current app,
        // alongside the table and record it points to.
        person_notification.setClass_AppRef(session.getCurrentApp().getClass().getCanonicalName());
        person_notification.setId_record_Ref(st_cust.replaceAll("'", ""));
        person_notification.setClass_TableRef(CustomersAndSuppliers.class.getCanonicalName());
        // The code comes first and the company is wrapped in spaced brackets. Code "P1", name "A",
        // surname "B" and company "C" give "P1 - A B ( C )". With an empty company the result is
        // "P1 - A B".
        person_notification.setRecord_ref_detail(person.getPersonCode()+" - "+person.getPersonName()+" "+person.getPersonSurname()+(person.getCompanyName().isEmpty()?(""):(" ( "+person.getCompanyName()+" )")));

        person_notification.setSql_connection(session.getCnn_sql());


        SQL_EXECUTE_STATUS status = person_notification.addToDB();
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            return status.toString();
        }
        person_notification.setId_INNotification(person_notification._getLastInsertIDInConnection());

        return person_notification.toJsonString();
       }

       else
       {
           return SQL_EXECUTE_STATUS.SQL_RECORD_NOT_FOUND.toString();
       }
    }




     /**
      * Works the same way as _getNewPersonShipping, but creates a PersonOtherContactDetails row.
      * There is no customer existence check.
      */
     @INAnnClass(exposeOnWeb = true)
    public String _getNewContactDetails(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {

        String str_id_Customers=param.getNoNullParamValue("id_CustomersAndSuppliers");


        PersonOtherContactDetails contact = new PersonOtherContactDetails();
        contact.setId_CustomersAndSuppliers(str_id_Customers.replaceAll("'", ""));
        contact.setSql_connection(session.getCnn_sql());
        contact.setWeb_Session(session);

        SQL_EXECUTE_STATUS status = contact.addToDB();
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            return status.toString();
        }

        contact.setId_PersonOtherContactDetails(contact._getLastInsertIDInConnection());


        return contact.toJsonString();

    }






    /**
     * The new link row stores this customer's id and copies its personCode into companyCode. The
     * dependent's own personCode is left empty for the client to set, so until then
     * ListDependedPerson finds no person to fill its loaded fields from.
     */
    @INAnnClass(exposeOnWeb = true)
    public String _getNewPersonDepended(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {

        String str_id_Customers=param.getNoNullParamValue("id_CustomersAndSuppliers");


        CustomersAndSuppliers person=(CustomersAndSuppliers)INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(), CustomersAndSuppliers.class, "id_CustomersAndSuppliers", str_id_Customers);


       if(person!=null)
        {
        
        ListDependedPerson ldp = new ListDependedPerson();
        ldp.setId_CustomersAndSuppliers(str_id_Customers.replaceAll("'", ""));
        ldp.setCompanyCode(person.getPersonCode());
        ldp.setSql_connection(session.getCnn_sql());
        ldp.setWeb_Session(session);

        SQL_EXECUTE_STATUS status = ldp.addToDB();
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            return status.toString();
        }

        ldp.setId_ListDependedPerson(ldp._getLastInsertIDInConnection());


        return ldp.toJsonString();


        }

       else
       {
           return SQL_EXECUTE_STATUS.SQL_RECORD_NOT_FOUND.toString();
       }
    }



    /**
     * Lists only the three classes that point to this record through id_record_Ref and
     * class_TableRef. The shipping, contact-detail and dependent-person classes are not included.
     */
    @Override
    public List<Class> _getClassToCallAfterMyModify() {
        List<Class> lista =new ArrayList();
        lista.add(Inc_Note.class);
        lista.add(INNotification.class);
        lista.add(Documentary.class);
        return lista;
    }

   
}
