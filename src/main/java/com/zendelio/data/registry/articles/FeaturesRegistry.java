/*
 * Defines a feature record with a description and a note, each capped at 254 characters, which
 * QArticleFeatures joins onto article features by id_FeaturesRegistry. Both load hooks do nothing.
 */
package com.zendelio.data.registry.articles;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.util.List;

public class FeaturesRegistry extends INBaseRecord
{

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_FeaturesRegistry = "";

    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1")
    private String description = "";

    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1")
    private String note = "";

    public String getNote()
    {
        return note;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public String getId_FeaturesRegistry()
    {
        return id_FeaturesRegistry;
    }

    public void setId_FeaturesRegistry(String id_FeaturesRegistry)
    {
        this.id_FeaturesRegistry = id_FeaturesRegistry;
    }

    public String getDescription() 
    {
        return description;
    }

    public void setDescription(String description) 
    {
        this.description = description;
    }

    @Override
    public void afterRecordLoad()
    {

    }

    @Override
    public void beforeRecordLoad()
    {

    }

    @Override
    public List<Class> _getClassDependentTable()
    {
        // Returns null rather than an empty list, unlike the article-side records that name
        // ArticlesRegistry here.
        return null;
    }

    @Override
    public boolean _isPartOfCompanySpace()
    {
        // Returns true, where ArticlesSizes and OtherCodes return false.
        return true;
    }


}
