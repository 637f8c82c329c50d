package com.zendelio.data.registry.city;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.util.List;

/**
 * City row with cityName, provinceName, capCode and nationalName, each declared size 254 and
 * defaulting to "". Unlike BrandRegistry it does not override the load hooks or the company-space
 * flag, so the INBaseRecord versions apply.
 */
public class CityList extends INBaseRecord {


 @INAnnClass(save = "1", type = 2,json_Include = "1")//primary key for text value is ever ""
 private String id_CityList= "";


 @INAnnClass(save = "1", type = 2, size=254,json_Include = "1")
 private String cityName= "";


 @INAnnClass(save = "1", type = 2, size=254,json_Include = "1")
 private String provinceName= "";


 @INAnnClass(save = "1", type = 2, size=254,json_Include = "1")
 private String capCode= "";

 @INAnnClass(save = "1", type = 2, size=254,json_Include = "1")
 private String nationalName= "";

    /**
     * @return the id_CityList
     */
    public String getId_CityList()
    {
        return id_CityList;
    }

    /**
     * @param id_CityList the id_CityList to set
     */
    public void setId_CityList(String id_CityList)
    {
        this.id_CityList = id_CityList;
    }

    /**
     * @return the cityName
     */
    public String getCityName()
    {
        return cityName;
    }

    /**
     * @param cityName the cityName to set
     */
    public void setCityName(String cityName)
    {
        this.cityName = cityName;
    }

    /**
     * @return the provinceName
     */
    public String getProvinceName()
    {
        return provinceName;
    }

    /**
     * @param provinceName the provinceName to set
     */
    public void setProvinceName(String provinceName)
    {
        this.provinceName = provinceName;
    }

    /**
     * @return the capCode
     */
    public String getCapCode()
    {
        return capCode;
    }

    /**
     * @param capCode the capCode to set
     */
    public void setCapCode(String capCode)
    {
        this.capCode = capCode;
    }

    /**
     * @return the nationalName
     */
    public String getNationalName()
    {
        return nationalName;
    }

    /**
     * @param nationalName the nationalName to set
     */
    public void setNationalName(String nationalName)
    {
        this.nationalName = nationalName;
    }



    /**
     * Returns null, not an empty list, so any caller reading this must handle null.
     */
    @Override
    public List<Class> _getClassDependentTable() {
        return null;
    }

}
