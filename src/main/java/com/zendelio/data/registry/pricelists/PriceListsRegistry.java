/*
 * Stores a price list's header and finds the detail for one article. On insert, an empty
 * priceListsCode is filled with a generated unique code. findArticleInPriceList works in two
 * steps: a query over PriceListsDetails by this record's id and the article code yields a detail
 * id, and INFactoryRecords then loads the full PriceListsDetails for it, using the record's
 * connection and session.
 */
package com.zendelio.data.registry.pricelists;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.db.model.INBaseRecord;
import com.inceptium.db.model.locktable.INLockTableController;
import com.inceptium.util.code.INCodeGeneration;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A price list; its articles and price tiers are the PriceListsDetails with its id. Contacts refer
 * to it by priceListsCode.
 */
public class PriceListsRegistry extends INBaseRecord {

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_PriceListsRegistry = "";

    /**
     * Indexed; beforeRecordInsert fills it only when it is empty.
     */
    @INAnnClass(save = "1", type = 2, json_Include = "1", createIndex = true)
    private String priceListsCode = "";

    @INAnnClass(save = "1", type = 2, size = 500, json_Include = "1")
    private String priceListsDescription = "";

    @INAnnClass(save = "1", type = 1, json_Include = "1")
    private long priceListsNumber = 0;

    public String getId_PriceListsRegistry() {
        return id_PriceListsRegistry;
    }

    public void setId_PriceListsRegistry(String id_PriceListsRegistry) {
        this.id_PriceListsRegistry = id_PriceListsRegistry;
    }

    public String getPriceListsCode() {
        return priceListsCode;
    }

    public void setPriceListsCode(String priceListsCode) {
        this.priceListsCode = priceListsCode;
    }

    public String getPriceListsDescription() {
        return priceListsDescription;
    }

    public void setPriceListsDescription(String priceListsDescription) {
        this.priceListsDescription = priceListsDescription;
    }

    public long getPriceListsNumber() {
        return priceListsNumber;
    }

    public void setPriceListsNumber(long priceListsNumber) {
        this.priceListsNumber = priceListsNumber;
    }

    /**
     * A code given by the caller is kept; an empty one gets a new code unique in priceListsCode.
     */
    @Override
    public void beforeRecordInsert() {
        if (priceListsCode.isEmpty()) {
            INLockTableController controller_lock = new INLockTableController(getSql_connection(), new INCodeGeneration("AAA", false));
            setPriceListsCode(controller_lock.getNewUniqueCodeForTable(this.getClass(), "priceListsCode"));
        }
    }

    /**
     * This list's detail for the article codTot, or null when the list doesn't hold it.
     */
    public PriceListsDetails findArticleInPriceList(String codTot) {
        // Stays null when no row matches or the query fails, and both cases end in a null return.
        String id_detail = null;
        try {
            // Uses this record's id_PriceListsRegistry, so it must be called on a record that has
            // its id; details marked deleted are skipped.
            PreparedStatement st = getSql_connection().prepareStatement("select id_PriceListsDetails from PriceListsDetails where id_PriceListsRegistry=? and codTot=? and record_deleted=false");
            st.setString(1, id_PriceListsRegistry);
            st.setString(2, codTot);
            ResultSet rs = st.executeQuery();
            // With no ORDER BY, an article listed twice gives whichever detail the database
            // returns first.
            if (rs.next()) {
                id_detail = rs.getString("id_PriceListsDetails");
            }
            rs.close();
            st.close();
        } catch (SQLException ex) {
            // The error is only logged; callers see the same null as for a missing article.
            Logger.getLogger(PriceListsRegistry.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (id_detail == null) {
            return null;
        }
        // A second read loads the whole record by id, since the query above fetched only its key.
        return (PriceListsDetails) INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(getSql_connection(), PriceListsDetails.class, "id_PriceListsDetails", id_detail);
    }

    @Override
    public List<Class> _getClassDependentTable() {
        return null;
    }
}
