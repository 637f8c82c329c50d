/*
 * Holds one link attached to an article record, with a link type and URL, and optionally a codTot
 * naming one size-and-color variant. The stored fields map to columns through the framework
 * annotations. The two description fields are filled instead by looking up codTot in
 * QArticlesRegistrySizeColor from the load hook. QArticlesFeaturesForMobile reads these rows back,
 * keeping only those whose linkType is 'FOTO'.
 */
package com.zendelio.data.registry.articles;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ArticlesRelativeLink extends INBaseRecord
{
    
    @INAnnClass(save="1",type=2,json_Include = "1")
    private String id_ArticlesRelativeLink="";
    
    @INAnnClass(save="1",type=2,json_Include = "1")
    private String id_ArticlesRegistry="";
    
    @INAnnClass(save="1",type=2,json_Include = "1")
    private String linkType="";
    
    @INAnnClass(save="1",type=2,json_Include = "1")
    private String urlLink="";
    
    @INAnnClass(save="1",type=2,json_Include = "1")
    private String codTot="";
    
    /**
     * Filled by caricaCampiVirtuali from the variant lookup; both description fields carry
     * save="0", unlike the five fields above.
     */
    @INAnnClass(save="0",type=2,json_Include = "1")
    private String articleSizeDes="";

    public String getArticleSizeDes() 
    {
        return articleSizeDes;
    }

    public void setArticleSizeDes(String articleSizeDes) 
    {
        this.articleSizeDes = articleSizeDes;
    }

    public String getArticleColorDes() 
    {
        return articleColorDes;
    }

    public void setArticleColorDes(String articleColorDes) 
    {
        this.articleColorDes = articleColorDes;
    }
    
    @INAnnClass(save="0",type=2,json_Include = "1")
    private String articleColorDes="";
    
    
    

    public String getCodTot() 
    {
        return codTot;
    }

    public void setCodTot(String codTot) 
    {
        this.codTot = codTot;
    }
    

    
    
    

    public String getId_ArticlesRelativeLink() 
    {
        return id_ArticlesRelativeLink;
    }

    public void setId_ArticlesRelativeLink(String id_ArticlesRelativeLink) 
    {
        this.id_ArticlesRelativeLink = id_ArticlesRelativeLink;
    }

    public String getId_ArticlesRegistry() 
    {
        return id_ArticlesRegistry;
    }

    public void setId_ArticlesRegistry(String id_ArticlesRegistry) 
    {
        this.id_ArticlesRegistry = id_ArticlesRegistry;
    }

    public String getLinkType() 
    {
        return linkType;
    }

    public void setLinkType(String linkType) 
    {
        this.linkType = linkType;
    }

    public String getUrlLink() 
    {
        return urlLink;
    }

    public void setUrlLink(String urlLink) 
    {
        this.urlLink = urlLink;
    }

    @Override
    public void afterRecordLoad() 
    {
        // Runs the variant lookup, so the two description fields follow the current codTot each
        // time the base class calls this hook.
        caricaCampiVirtuali();
    
    }
    
    /**
     * Loads the size and color descriptions of the article variant identified by codTot.
     */
    private void caricaCampiVirtuali()
    {
        // An empty codTot skips the query and leaves both descriptions as they were, which is ""
        // for a new record.
        if (!this.codTot.isEmpty())
        {
            // Closing the statement closes its result set as well.
            try (PreparedStatement st = this.getSql_connection().prepareStatement("select * from QArticlesRegistrySizeColor where codTot=?"))
            {
                st.setString(1, this.getCodTot());
                ResultSet rs = st.executeQuery();
                // Only the first matching row is read. With no match both descriptions keep their
                // previous values, and a SQL NULL column sets the field to null.
                if (rs.next())
                {
                   this.articleColorDes =    rs.getString("articleColorDes");
                   this.articleSizeDes =    rs.getString("articleSizeDes");
                }
            } catch (SQLException ex) 
            {
                // A failed query is only logged; the record still loads, with its descriptions
                // unchanged.
                Logger.getLogger(ArticlesRelativeLink.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    @Override
    public List<Class> _getClassDependentTable() 
    {
        // A new list is built on each call, naming ArticlesRegistry as the only dependent class.
        List<Class> list = new ArrayList<Class>();
        list.add(ArticlesRegistry.class);
        return list;
    }

   
    
   
}
