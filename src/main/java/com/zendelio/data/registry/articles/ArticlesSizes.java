/*
 * Stores one size of an article, tied to its article by id_ArticlesRegistry, and keeps that size's
 * color rows in step with it. afterRecordInsert adds a default color coded "001" for the new size,
 * and afterRecordUpdate re-saves every ArticlesColors row whose id_ArticlesSizes matches.
 * _getFatherArticle loads the owning ArticlesRegistry, which _getFullCode uses to build the
 * base-plus-size code. _getNewColor lets a web request add one more color to a given size.
 */
package com.zendelio.data.registry.articles;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.classtodb.SQL_EXECUTE_STATUS;
import com.inceptium.core.classtodb.mysql.INAbstractRecordObject;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ArticlesSizes extends INBaseRecord
{

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_ArticlesSizes = "";

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_ArticlesRegistry = "";

    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1")
    private String code = "";

    /**
     * Both code and description are capped at 254 characters, and only description has createIndex
     * set.
     */
    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", createIndex = true)
    private String description = "";

    public String getId_ArticlesSizes()
    {
        return id_ArticlesSizes;
    }

    public String getId_ArticlesRegistry()
    {
        return id_ArticlesRegistry;
    }

    public void setId_ArticlesSizes(String id_ArticlesSizes)
    {
        this.id_ArticlesSizes = id_ArticlesSizes;
    }

    public void setId_ArticlesRegistry(String id_ArticlesRegistry)
    {
        this.id_ArticlesRegistry = id_ArticlesRegistry;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * the code is returned as the father article's base code and this size code,
     * joined by '-'
     *
     * @return the formatted code, or an empty string without a father article
     */
    public String _getFullCode()
    {
        // Example: base code "ABC" and size code "M" give "ABC-M". An empty size code still adds
        // the dash, giving "ABC-".
        String fullCode = "";
        ArticlesRegistry art = this._getFatherArticle();
        if (art != null)
        {
            fullCode = art.getArticlesBaseCode() + "-" + this.getCode();
        }
        return fullCode;
    }

    public ArticlesRegistry _getFatherArticle()
    {
        // Loads the article whose id_ArticlesRegistry equals this size's, on this record's
        // connection. The session is copied onto the article so later calls on it use the same
        // session as this size.
        ArticlesRegistry art = (ArticlesRegistry) INFactoryRecords.getNewIstance(this.getWeb_Session())
                .getSingleRecordObject(this.getSql_connection(), ArticlesRegistry.class, "id_ArticlesRegistry", this.id_ArticlesRegistry);
        if (art != null)
            art.setWeb_Session(this.getWeb_Session());
        return art;
    }

    @Override
    public void beforeRecordLoad()
    {

    }

    @Override
    public void afterRecordLoad()
    {
    }

    @Override
    public void afterRecordUpdate()
    {
        this.updateColorSize();
    }

    /**
     * Saves again every color belonging to this size.
     */
    private void updateColorSize()
    {
        // The id goes through escapeSqlLiteral before it is placed inside the quoted where clause.
        List<INAbstractRecordObject> colors = INFactoryRecords.getNewIstance(this.getWeb_Session()).getRecordsObjects(this.getSql_connection(), "where id_ArticlesSizes='" + escapeSqlLiteral(this.id_ArticlesSizes) + "'", "", "", ArticlesColors.class);

        for (INAbstractRecordObject color : colors)
        {
            ArticlesColors colore = (ArticlesColors) color;
            colore.setWeb_Session(this.getWeb_Session());
            // Each color gets this size's session before being written back under its own id.
            colore.updateCurrentIDToDB(true);
        }

    }

    private static String escapeSqlLiteral(String value)
    {
        // A null id becomes an empty literal instead of the text "null" that string concatenation
        // would give.
        if (value == null)
        {
            return "";
        }
        // Backslashes and single quotes are both doubled, so a'b\c becomes a''b\\c.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    @Override
    public void afterRecordInsert()
    {
        ArticlesColors art_color = new ArticlesColors();
        art_color.setSql_connection(this.getSql_connection());
        // _getPrimaryKeyID supplies the key of the size just inserted, so the new color belongs to
        // it; the connection and session are shared with this size.
        art_color.setId_ArticlesSizes(this._getPrimaryKeyID());
        art_color.setWeb_Session(this.getWeb_Session());
        art_color.setCode("001");
        art_color.setDescription("");

        // The add result is not checked here; if the insert fails, the size is left without its
        // default color.
        art_color.addToDB();
    }

    /**
     * Adds the same default color as afterRecordInsert, "001" with an empty description, but sets
     * no web session on it.
     */
    public void addBaseeColor()
    {
        ArticlesColors art_color = new ArticlesColors();
        art_color.setSql_connection(this.getSql_connection());
        art_color.setId_ArticlesSizes(this._getPrimaryKeyID());
        art_color.setCode("001");
        art_color.setDescription("");

        art_color.addToDB();
    }

    @Override
    public boolean _isPartOfCompanySpace()
    {
        return false;
    }

    @Override
    public List<Class> _getClassDependentTable()
    {
        List<Class> lista = new ArrayList();
        lista.add(ArticlesRegistry.class);
        return lista;
    }

    @INAnnClass(exposeOnWeb = true)
    public String _getNewColor(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException
    {
        String str_id_ArticlesSize = param.getNoNullParamValue("id_ArticlesSizes");

        ArticlesColors newColor = new ArticlesColors();
        // Single quotes are removed from the requested size id before it is set, so "12'" becomes
        // "12". Neither code nor description is set before the insert.
        newColor.setId_ArticlesSizes(str_id_ArticlesSize.replaceAll("'", ""));
        newColor.setSql_connection(session.getCnn_sql());
        newColor.setWeb_Session(session);

        SQL_EXECUTE_STATUS status = newColor.addToDB();
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS)
        {
            // Any status other than SQL_UPDATE_SUCCESS is sent back as its name instead of JSON,
            // so callers must tell the two apart.
            return status.toString();
        }
        // The new key is read from the session connection's last insert id, which relies on
        // addToDB having just run on that same connection.
        newColor.setId_ArticlesColors(newColor._getLastInsertIDInConnection());
        return newColor.toJsonString();
    }



}
