package com.zendelio.data.registry.brand;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.util.List;

/**
 * Brand record: a text id and a brandCode declared with size 254. Its load hooks do nothing, it is
 * outside the company space, and it lists no dependent tables (null, not an empty list).
 */
public class BrandRegistry extends INBaseRecord {

    
 @INAnnClass(save = "1", type = 2,json_Include = "1")//primary key for text value is ever ""
 private String id_BrandRegistry = "";


 @INAnnClass(save = "1", type = 2, size=254,json_Include = "1")
 private String brandCode= "";



    /**
     * @return the id_BrandRegistry
     */
    public String getId_BrandRegistry()
    {
        return id_BrandRegistry;
    }

    /**
     * @param id_BrandRegistry the id_BrandRegistry to set
     */
    public void setId_BrandRegistry(String id_BrandRegistry)
    {
        this.id_BrandRegistry = id_BrandRegistry;
    }

    /**
     * @return the brandCode
     */
    public String getBrandCode()
    {
        return brandCode;
    }

    /**
     * @param brandCode the brandCode to set
     */
    public void setBrandCode(String brandCode)
    {
        this.brandCode = brandCode;
    }

    @Override
    public void afterRecordLoad() {
    }

    @Override
    public void beforeRecordLoad() {
    }

    @Override
    public List<Class> _getClassDependentTable() {
        return null;
    }

    @Override
    public boolean _isPartOfCompanySpace() {
        return false;
    }

}
