/*
 * Stores extra codes for an article. Each row is tied to an article by id_ArticlesRegistry and
 * optionally to one variant by codTot, with codeType telling the kinds of code apart. All four
 * lookup columns set createIndex. The load hooks are empty, so a loaded row carries only its
 * stored values, unlike ArticlesRelativeLink, which fills descriptions from codTot.
 */
package com.zendelio.data.registry.articles;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * additional codes of an article, distinguished by their code type
 */
public class OtherCodes extends INBaseRecord
{

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_OtherCodes = "";

    @INAnnClass(save = "1", type = 2, json_Include = "1", createIndex = true)
    private String id_ArticlesRegistry = "";

    /**
     * combined article, size and color code
     * identifying one variant of the article
     */
    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", createIndex = true)
    private String codTot = "";

    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", createIndex = true)
    private String codeType = "";

    /**
     * Capped at 1000 characters, larger than the 254-character limit of codTot and codeType, and
     * still indexed.
     */
    @INAnnClass(save = "1", type = 2, size = 1000, json_Include = "1", createIndex = true)
    private String code = "";

    public String getCodeType()
    {
        return codeType;
    }

    public void setCodeType(String codeType)
    {
        this.codeType = codeType;
    }

    public void setId_ArticlesRegistry(String id_ArticlesRegistry)
    {
        this.id_ArticlesRegistry = id_ArticlesRegistry;
    }

    public String getId_OtherCodes()
    {
        return id_OtherCodes;
    }

    public String getId_ArticlesRegistry()
    {
        return id_ArticlesRegistry;
    }

    public void setId_OtherCodes(String id_OtherCodes)
    {
        this.id_OtherCodes = id_OtherCodes;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    @Override
    public void beforeRecordLoad()
    {

    }

    @Override
    public void afterRecordLoad()
    {

    }

    public String getCodTot()
    {
        return codTot;
    }

    public void setCodTot(String codTot)
    {
        this.codTot = codTot;
    }

    @Override
    public List<Class> _getClassDependentTable()
    {
        // A new list is built on each call, naming ArticlesRegistry as the only dependent class,
        // as ArticlesRelativeLink and ArticlesSizes also do.
        List<Class> lista = new ArrayList();
        lista.add(ArticlesRegistry.class);
        return lista;
    }

    @Override
    public boolean _isPartOfCompanySpace()
    {
        // Returns false, the same as ArticlesSizes.
        return false;
    }



}
