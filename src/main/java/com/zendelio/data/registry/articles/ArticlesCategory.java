/*
 * A stored product category in a tree, where id_Father holds the id of the parent category. Before
 * each update it rebuilds two derived paths by walking up the parents, one query per level:
 * categoryFullPathCode joins ids with "-" and categoryFullPathDescription joins descriptions with
 * "/". The record belongs to the company space. _getNewSubCategory is exposed to web calls: it
 * inserts a child under a given category and returns the child as JSON.
 */
package com.zendelio.data.registry.articles;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.SQL_EXECUTE_STATUS;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ArticlesCategory extends INBaseRecord {

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_ArticlesCategory = "";

    @INAnnClass(save = "1", type = 2, size = 500, json_Include = "1")
    private String description = "";

    /**
     * Indexed; a value that starts with "@" is cleared to empty before the record is saved.
     */
    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", createIndex = true)
    private String id_Father = "";

    /**
     * Root first, for example "3-7" for category 7 under root 3.
     */
    @INAnnClass(save = "1", type = 2, size = 10000, json_Include = "1", createIndex = true)
    private String categoryFullPathCode = "";

    @INAnnClass(save = "1", type = 2, size = 10000, json_Include = "1", createIndex = true)
    private String categoryFullPathDescription = "";

    @INAnnClass(save = "1", type = 5, json_Include = "1")
    private boolean exposeOnWeb = false;

    @INAnnClass(save = "1", type = 2, size = 10000, json_Include = "1")
    private String iconURL = "";

    public void setId_ArticlesCategory(String id_ArticlesCategory) {
        this.id_ArticlesCategory = id_ArticlesCategory;
    }

    public String getDescription() {
        return description;
    }

    public void setId_Father(String id_Father) {
        this.id_Father = id_Father;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategoryFullPathCode() {
        return categoryFullPathCode;
    }

    public void setCategoryFullPathCode(String categoryFullPathCode) {
        this.categoryFullPathCode = categoryFullPathCode;
    }

    public boolean isExposeOnWeb() {
        return exposeOnWeb;
    }

    public void setExposeOnWeb(boolean exposeOnWeb) {
        this.exposeOnWeb = exposeOnWeb;
    }

    @Override
    public void beforeRecordUpdate() {
        // The paths are computed first, using id_Father as it stands before the "@" check below.
        this.setCategoryFullPathCode(this._getPath(this.getSql_connection()));
        this.setCategoryFullPathDescription(this._getPathDes(this.getSql_connection()));
        if (this.id_Father.startsWith("@")) {
            // A category whose father starts with "@" is stored with no parent.
            this.id_Father = "";
        }
    }

    public String getId_ArticlesCategory() {
        return id_ArticlesCategory;
    }

    public String getId_Father() {
        return id_Father;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    /**
     * Recursive: each call looks up the parent row and prefixes the parent's own path to this
     * category's id.
     */
    public String _getPath(Connection cnn) {
        String paCode = "";

        try (PreparedStatement st = cnn.prepareStatement("Select * from ArticlesCategory where id_ArticlesCategory=?")) {
            // A category that is its own parent skips the lookup and gets "". A new record with
            // both ids empty also gets "".
            if (!this.getId_ArticlesCategory().equals(this.getId_Father())) {
                st.setString(1, this.getId_Father());
                ResultSet rs = st.executeQuery();
                if (rs.next()) {
                    // Only id and father are copied, because the recursion needs nothing else.
                    ArticlesCategory cat = new ArticlesCategory();
                    cat.setId_ArticlesCategory(rs.getString("id_ArticlesCategory"));
                    cat.setId_Father(rs.getString("Id_Father"));

                    // Example: this is 7 and its father is 3; row 3 has father "", for which no
                    // row exists, so 3 yields "3" and this yields "3-7".
                    paCode = cat._getPath(cnn) + "-" + this.getId_ArticlesCategory();
                } else {
                    // The parent row is missing, as happens when id_Father is empty, so this
                    // category is treated as the root and its path is its own id.
                    paCode = String.valueOf(this.getId_ArticlesCategory());
                }
                rs.close();
                st.close();
            }
        } catch (SQLException ex) {
            // On an SQL error the exception is logged and the path is returned as built so far,
            // usually "".
            Logger.getLogger(ArticlesCategory.class.getName()).log(Level.SEVERE, null, ex);
        }

        return paCode;
    }

    /**
     * Same walk as _getPath, but it joins descriptions with "/", for example "Clothing/Shirts" for
     * Shirts under the root Clothing.
     */
    public String _getPathDes(Connection cnn) {
        String paDes = "";

        try (PreparedStatement st = cnn.prepareStatement("Select * from ArticlesCategory where id_ArticlesCategory=?")) {
            if (!this.getId_ArticlesCategory().equals(this.getId_Father())) {
                st.setString(1, this.getId_Father());
                ResultSet rs = st.executeQuery();
                if (rs.next()) {
                    ArticlesCategory cat = new ArticlesCategory();
                    cat.setId_ArticlesCategory(rs.getString("id_ArticlesCategory"));
                    cat.setId_Father(rs.getString("Id_Father"));
                    // The parent's description is loaded because the recursive call appends cat's
                    // own description.
                    cat.setDescription(rs.getString("description"));
                    paDes = cat._getPathDes(cnn) + "/" + this.getDescription();
                } else {
                    paDes = this.getDescription();
                }
                rs.close();
                st.close();
            }
        } catch (SQLException ex) {
            Logger.getLogger(ArticlesCategory.class.getName()).log(Level.SEVERE, null, ex);
        }

        return paDes;
    }

    @Override
    public List<Class> _getClassDependentTable() {
        // Returns null rather than an empty list, so no dependent tables are declared.
        return null;
    }

    @Override
    public boolean _isPartOfCompanySpace() {
        return true;
    }

    public String getCategoryFullPathDescription() {
        return categoryFullPathDescription;
    }

    public void setCategoryFullPathDescription(String categoryFullPathDescription) {
        this.categoryFullPathDescription = categoryFullPathDescription;
    }
    
    @INAnnClass(exposeOnWeb = true)
    public String _getNewSubCategory(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
        // Reads the id of the category that will become the parent.
        String str_id_Category = param.getNoNullParamValue("id_ArticlesCategory");
       
        ArticlesCategory cat = new ArticlesCategory();
        // Single quotes are stripped from the parent id before it is set.
        cat.setId_Father(str_id_Category.replaceAll("'", ""));
        cat.setSql_connection(session.getCnn_sql());
        cat.setWeb_Session(session);
        
        // The new child is inserted with an empty description.
        SQL_EXECUTE_STATUS status = cat.addToDB();
        
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            // A failed insert returns the status name instead of JSON, so the caller has to tell
            // the two kinds of reply apart.
            return status.toString();
        }
        // The generated id is read from the connection the insert ran on, so the returned JSON
        // carries the new key.
        cat.setId_ArticlesCategory(cat._getLastInsertIDInConnection());

        return cat.toJsonString();

    }

}
