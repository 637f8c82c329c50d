/*
 * Holds one text row made of an id, a source value and its description. Unlike the size=254
 * columns used across the registry classes, none of these three fields declares a size. The class
 * has no load or insert hooks of its own, so it relies on INBaseRecord for those.
 */
package com.zendelio.data.registry.person;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.util.List;

public class PersonContactSource extends INBaseRecord {


 @INAnnClass(save = "1", type = 2,json_Include = "1")
 private String id_PersonContactSource= "";

 @INAnnClass(save = "1", type = 2,json_Include = "1")
 private String source= "";

 @INAnnClass(save = "1", type = 2,json_Include = "1")
 private String sourceDescription= "";
 

    /**
     * @return the id_PersonContactSource
     */
    public String getId_PersonContactSource()
    {
        return id_PersonContactSource;
    }

    /**
     * @param id_PersonContactSource the id_PersonContactSource to set
     */
    public void setId_PersonContactSource(String id_PersonContactSource)
    {
        this.id_PersonContactSource = id_PersonContactSource;
    }

    /**
     * @return the source
     */
    public String getSource()
    {
        return source;
    }

    /**
     * @param source the source to set
     */
    public void setSource(String source)
    {
        this.source = source;
    }

    /**
     * @return the sourceDescription
     */
    public String getSourceDescription()
    {
        return sourceDescription;
    }

    /**
     * @param sourceDescription the sourceDescription to set
     */
    public void setSourceDescription(String sourceDescription)
    {
        this.sourceDescription = sourceDescription;
    }

   




    /**
     * Returns null, so no dependent classes are declared. In contrast, ListDependedPerson lists
     * CustomersAndSuppliers as its dependent table.
     */
    @Override
    public List<Class> _getClassDependentTable() {
        return null;
    }

}
