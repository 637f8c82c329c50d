/*
 * A stored line of an assembled product: it points to an ArticlesColors entry, names a component
 * article by codTot and holds a quantity. Fields marked save="1" are persisted, while the
 * description, size and color texts are save="0" and are filled from the
 * QArticlesRegistrySizeColor view after every load and update. After an update or a delete, the
 * parent ArticlesColors is fetched, flagged as assembled, has its assembled price recomputed and
 * is written back, so the parent's price follows its component lines.
 */
package com.zendelio.data.registry.articles;

import com.zendelio.data.registry.articles.utility.ArticlesUtility;
import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ArticleRegistryAssembledList extends INBaseRecord {

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_ArticleRegistryAssembledList = "";

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_ArticlesColors = "";

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String codTot = "";

    /**
     * This field and the two below are sent in JSON but not stored; loadVirtualField fills them.
     */
    @INAnnClass(save = "0", type = 2, json_Include = "1")
    private String basicDescription = "";
    
    @INAnnClass(save = "0", type = 2, json_Include = "1")
    private String basicSizeDes = "";

    @INAnnClass(save = "0", type = 2, json_Include = "1")
    private String basicColorDes = "";
    
    

    /**
     * Stored as a type 9 field and defaults to 0.
     */
    @INAnnClass(save = "1", type = 9, json_Include = "1")
    private double quantity = 0;

    public String getBasicSizeDes() {
        return basicSizeDes;
    }

    public void setBasicSizeDes(String basicSizeDes) {
        this.basicSizeDes = basicSizeDes;
    }

    public String getBasicColorDes() {
        return basicColorDes;
    }

    public void setBasicColorDes(String basicColorDes) {
        this.basicColorDes = basicColorDes;
    }


    public String getId_ArticleRegistryAssembledList() {
        return id_ArticleRegistryAssembledList;
    }

    public void setId_ArticleRegistryAssembledList(String id_ArticleRegistryAssembledList) {
        this.id_ArticleRegistryAssembledList = id_ArticleRegistryAssembledList;
    }

    public String getId_ArticlesColors() {
        return id_ArticlesColors;
    }

    public void setId_ArticlesColors(String id_ArticlesColors) {
        this.id_ArticlesColors = id_ArticlesColors;
    }

    public String getCodTot() {
        return codTot;
    }

    public void setCodTot(String codTot) {
        this.codTot = codTot;
    }

    public String getBasicDescription() {
        return basicDescription;
    }

    public void setBasicDescription(String basicDescription) {
        this.basicDescription = basicDescription;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    @Override
    public void afterRecordLoad() {
        this.loadVirtualField();
    }

    @Override
    public void afterRecordUpdate() {
        // The descriptions are refreshed first, and the parent price is recomputed afterwards.
        this.loadVirtualField();
        updateAssembledProductPrice();
    }

    private void loadVirtualField() {
        try {
            // Matches on codtot and skips deleted rows; only the first matching row is read, and
            // when none matches, the three virtual fields keep their current values, which are
            // empty on a new record.
            PreparedStatement st = this.getSql_connection().prepareStatement("Select * from QArticlesRegistrySizeColor where codtot=? and record_deleted=false");
            st.setString(1, this.getCodTot());
            ResultSet rs = st.executeQuery();
            if (rs.next()) {
                this.setBasicDescription(rs.getString("ArticleDescription"));
                this.setBasicSizeDes(rs.getString("articleSizeDes"));
                this.setBasicColorDes(rs.getString("articleColorDes"));
            }
            rs.close();
            st.close();
        } catch (SQLException ex) {
            // SQL errors are logged at SEVERE and not rethrown, so loading or updating the record
            // still completes, with the descriptions left unset.
            Logger.getLogger(ArticleRegistryAssembledList.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    @Override
    public void afterRecordDeleted() {
        // The parent's assembled price is recomputed once this line has been removed.
        updateAssembledProductPrice();
    }

    public void updateAssembledProductPrice() {
        // Looks up the parent by id_ArticlesColors through the session's SQL connection; a null
        // result skips the whole update.
        ArticlesColors colore = ArticlesUtility.getNewInstance(this.getWeb_Session()).getArticlesColorsFromID(this.getWeb_Session().getCnn_sql(), this.getId_ArticlesColors());
        if (colore != null) {
            colore.setAssembledProduct(true);
            colore.updateAssembledProductPrice();
            // Writes the recomputed parent back to the database.
            colore.updateCurrentIDToDB(true);

        }
    }

    @Override
    public List<Class> _getClassDependentTable() {
        List<Class> lista = new ArrayList<>();
        lista.add(ArticlesColors.class);
        return lista;
    }

}
