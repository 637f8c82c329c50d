/*
 * Links a dependent person to an owning customer record. The link holds the owner's id and its
 * personCode (stored as companyCode), plus the dependent's own personCode. personFullDescription
 * and personType are declared with save = "0". After each load they are filled from the
 * CustomersAndSuppliers row whose personCode matches. The class declares CustomersAndSuppliers as
 * its dependent table.
 */
package com.zendelio.data.registry.person;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.db.model.INBaseRecord;

import java.util.ArrayList;
import java.util.List;

public class ListDependedPerson extends INBaseRecord {


 @INAnnClass(save = "1", type = 2,json_Include = "1")//primary key for text value is ever ""
 private String id_ListDependedPerson = "";


 @INAnnClass(save = "1", type = 2,json_Include = "1")
 private String id_CustomersAndSuppliers= "";


 /**
  * Set by CustomersAndSuppliers._getNewPersonDepended to the owner's personCode, not to a code of
  * this link row.
  */
 @INAnnClass(save = "1", type = 2, size=254,json_Include = "1")
 private String companyCode= "";



 @INAnnClass(save = "1", type = 2,size=254,json_Include = "1")
    private String personCode = "";


 /**
  * This field and personType are refreshed only by updatevirtualfield after a load. Calling their
  * setters changes only the in-memory value.
  */
 @INAnnClass(save = "0", type = 2, size=500,json_Include = "1")
 private String personFullDescription= "";

 @INAnnClass(save = "0", type = 2, size=50,json_Include = "1")
 private String personType= "";

    /**
     * @return the id_ListDependedPerson
     */
    public String getId_ListDependedPerson()
    {
        return id_ListDependedPerson;
    }

    /**
     * @param id_ListDependedPerson the id_ListDependedPerson to set
     */
    public void setId_ListDependedPerson(String id_ListDependedPerson)
    {
        this.id_ListDependedPerson = id_ListDependedPerson;
    }

    /**
     * @return the companyCode
     */
    public String getCompanyCode()
    {
        return companyCode;
    }

    /**
     * @param companyCode the companyCode to set
     */
    public void setCompanyCode(String companyCode)
    {
        this.companyCode = companyCode;
    }

    /**
     * @return the personCode
     */
    public String getPersonCode()
    {
        return personCode;
    }

    /**
     * @param personCode the personCode to set
     */
    public void setPersonCode(String personCode)
    {
        this.personCode = personCode;
    }

    /**
     * @return the id_CustomersAndSuppliers
     */
    public String getId_CustomersAndSuppliers()
    {
        return id_CustomersAndSuppliers;
    }

    /**
     * @param id_CustomersAndSuppliers the id_CustomersAndSuppliers to set
     */
    public void setId_CustomersAndSuppliers(String id_CustomersAndSuppliers)
    {
        this.id_CustomersAndSuppliers = id_CustomersAndSuppliers;
    }

    /**
     * @return the personFullDescription
     */
    public String getPersonFullDescription()
    {
        return personFullDescription;
    }

    /**
     * @param personFullDescription the personFullDescription to set
     */
    public void setPersonFullDescription(String personFullDescription)
    {
        this.personFullDescription = personFullDescription;
    }

    /**
     * @return the personType
     */
    public String getPersonType()
    {
        return personType;
    }

    /**
     * @param personType the personType to set
     */
    public void setPersonType(String personType)
    {
        this.personType = personType;
    }


/**
 * Each load of a link row runs one extra single-record query to fill the two loaded fields.
 */
@Override
    public void afterRecordLoad() {
       updatevirtualfield();

    }

    /**
     * The query uses this record's own web session and SQL connection, so both must be set on the
     * record before it is loaded. When no person matches, for example while personCode is still
     * empty, both fields keep whatever values they held before.
     */
    private void updatevirtualfield() {
          CustomersAndSuppliers person=(CustomersAndSuppliers)INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(getSql_connection(), CustomersAndSuppliers.class, "personCode", getPersonCode());
        if(person!=null)
        {
            // Uses the person's getter, which rebuilds the text from the current name, surname and
            // company rather than reading the stored column.
            personFullDescription=person.getPersonFullDescription();
            personType=person.getPersonType();
        }
    }




    @Override
    public List<Class> _getClassDependentTable() {

        List<Class> lista=new ArrayList();

        // The only class listed is CustomersAndSuppliers, the record that personCode and
        // id_CustomersAndSuppliers point to.
        lista.add(CustomersAndSuppliers.class);
        return lista;
    }

}
