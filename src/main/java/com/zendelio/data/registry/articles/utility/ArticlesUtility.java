/*
 * Gives price, description, record and stock lookups for articles identified by codTot, the full
 * code that also matches the fullCodeProduct field of ArticlesColors. Price lookups resolve a
 * customer, then that customer's price list, then the article's line in it, falling back to the
 * colour's own selling price and finally to zero. Record lookups go through INFactoryRecords with
 * the web session given at construction, which the price methods also use for their SQL
 * connection; the other methods take a Connection from the caller. Stock is rebuilt from
 * GoodsManagementList movements counted from the last inventory.
 */
package com.zendelio.data.registry.articles.utility;

import com.zendelio.data.registry.articles.ArticlesColors;
import com.zendelio.data.registry.articles.ArticlesRegistry;
import com.zendelio.data.registry.person.CustomersAndSuppliers;
import com.zendelio.data.registry.pricelists.PriceListsDetails;
import com.zendelio.data.registry.pricelists.PriceListsRegistry;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.websession.INWebSession;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ArticlesUtility {

    /**
     * Web session kept for the instance's lifetime; when it is null the price methods return zero
     * without querying.
     */
    private final INWebSession web_session;

    public ArticlesUtility(INWebSession web_session) {
        this.web_session = web_session;
    }

    public static ArticlesUtility getNewInstance(INWebSession web_session) {
        return new ArticlesUtility(web_session);
    }

    /**
     * Prices for whoever is logged in by passing the session's current user to
     * getArticlePriceFromUserID.
     */
    public BigDecimal getArticlePriceOfSessionUser(String codTot, double quantity) {
        if (web_session != null) {
            return getArticlePriceFromUserID(codTot, quantity, web_session.getCurrentWebUserStr());
        }
        return new BigDecimal(0);
    }

    /**
     * Returns codTot joined with the description, size and colour of the first matching
     * QArticlesRegistrySizeColor row, as codTot - description - size - colour, or an empty string
     * when no row matches or the query fails.
     */
    public String getArticleFullDescriptionFromCodTot(Connection cnn, String codTot) {
        String rest = "";
        try (PreparedStatement st = cnn.prepareStatement("Select * from QArticlesRegistrySizeColor where codTot=?")) {
            st.setString(1, codTot);
            ResultSet rs = st.executeQuery();
            if (rs.next()) {
                rest = codTot + " - " + rs.getString("ArticleDescription") + " - " + rs.getString("articleSizeDes") + " - " + rs.getString("articleColorDes");
            }
            rs.close();
            st.close();
        } catch (SQLException ex) {
            Logger.getLogger(ArticlesUtility.class.getName()).log(Level.SEVERE, null, ex);
        }
        return rest;
    }

    /**
     * Resolves a price in steps: the customer whose inceptiumUser equals user_id, that customer's
     * price list code, the PriceListsRegistry with that code, and its line for codTot, priced by
     * quantity. If the list or its line is missing, the ArticlesColors selling price for codTot is
     * used; a missing customer, empty price list code or missing colour record gives zero.
     */
    public BigDecimal getArticlePriceFromUserID(String codTot, double quantity, String user_id) {
        BigDecimal price = new BigDecimal(0);
        String codiceListino = "";

        if (web_session != null) {
            CustomersAndSuppliers utente = (CustomersAndSuppliers) INFactoryRecords.getNewIstance(web_session).getSingleRecordObject(web_session.getCnn_sql(), CustomersAndSuppliers.class, "inceptiumUser", user_id);
            if (utente != null) {
                codiceListino = utente.getPriceListCode();
                // An empty code skips the colour fallback too, so a customer with no price list
                // gets zero rather than the colour's selling price.
                if (!codiceListino.isEmpty()) {
                    PriceListsRegistry listino = (PriceListsRegistry) INFactoryRecords.getNewIstance(web_session).getSingleRecordObject(web_session.getCnn_sql(), PriceListsRegistry.class, "priceListsCode", codiceListino);
                    PriceListsDetails dettaglio = listino != null ? listino.findArticleInPriceList(codTot) : null;
                    if (dettaglio != null) {
                        return dettaglio._getPriceFromQuantity(quantity);
                    } else {
                        ArticlesColors colore = (ArticlesColors) INFactoryRecords.getNewIstance(web_session).getSingleRecordObject(web_session.getCnn_sql(), ArticlesColors.class, "fullCodeProduct", codTot);
                        if (colore != null) {
                            return colore.getSellingPrice();
                        }
                    }
                }
            }
        }
        return price;
    }

    /**
     * Works like getArticlePriceFromUserID but finds the customer by personCode instead of
     * inceptiumUser; every later step and every zero case is the same.
     */
    public BigDecimal getArticlePriceFromPersonCode(String codTot, double quantity, String personCode) {
        BigDecimal price = new BigDecimal(0);
        String codiceListino = "";

        if (web_session != null) {
            CustomersAndSuppliers utente = (CustomersAndSuppliers) INFactoryRecords.getNewIstance(web_session).getSingleRecordObject(web_session.getCnn_sql(), CustomersAndSuppliers.class, "personCode", personCode);
            if (utente != null) {
                codiceListino = utente.getPriceListCode();
                if (!codiceListino.isEmpty()) {
                    PriceListsRegistry listino = (PriceListsRegistry) INFactoryRecords.getNewIstance(web_session).getSingleRecordObject(web_session.getCnn_sql(), PriceListsRegistry.class, "priceListsCode", codiceListino);
                    PriceListsDetails dettaglio = listino != null ? listino.findArticleInPriceList(codTot) : null;
                    if (dettaglio != null) {
                        return dettaglio._getPriceFromQuantity(quantity);
                    } else {
                        ArticlesColors colore = (ArticlesColors) INFactoryRecords.getNewIstance(web_session).getSingleRecordObject(web_session.getCnn_sql(), ArticlesColors.class, "fullCodeProduct", codTot);
                        if (colore != null) {
                            return colore.getSellingPrice();
                        }
                    }
                }
            }
        }
        return price;
    }

    /**
     * Both lookups use the caller's connection; this one matches codTot on fullCodeProduct, the
     * next matches the record id.
     */
    public ArticlesColors getArticlesColors(Connection cnn, String codTot) {
        return (ArticlesColors) INFactoryRecords.getNewIstance(web_session).getSingleRecordObject(cnn, ArticlesColors.class, "fullCodeProduct", codTot);
    }
    
    
    public ArticlesColors getArticlesColorsFromID(Connection cnn, String id_ArticlesColors) {
        return (ArticlesColors) INFactoryRecords.getNewIstance(web_session).getSingleRecordObject(cnn, ArticlesColors.class, "id_ArticlesColors", id_ArticlesColors);
    }

    /**
     * The base code is the full code (base-size-colour) less its last two dash-separated parts.
     * For example "A-B-C" gives "A" and "A-1-B-C" gives "A-1". With fewer parts the base code
     * stays empty. A null codTot returns null.
     */
    public ArticlesRegistry getArticle(Connection cnn, String codTot) {
        String articleBaseCode = "";
        try {
            // With no dash the inner search gives -1, the outer search then starts at -2 and also
            // returns -1; with one dash, as in A-B, the outer search from 0 finds nothing and
            // returns -1 as well.
            int cut = codTot.lastIndexOf('-', codTot.lastIndexOf('-') - 1);
            // A cut at 0, from a code starting with a dash such as -B-C, also leaves the base code
            // empty.
            if (cut > 0) {
                articleBaseCode = codTot.substring(0, cut);
            }
        } catch (Exception e) {
            return null;
        }
        return (ArticlesRegistry) INFactoryRecords.getNewIstance(web_session).getSingleRecordObject(cnn, ArticlesRegistry.class, "articlesBaseCode", articleBaseCode);
    }

    /**
     * Computes the stock of codTot at end_date from four queries on non-deleted
     * GoodsManagementList rows, run in this order because the first fixes the date the others
     * count from. For example, an inventory of 100 followed by loads of 30, production loads of 10
     * and unloads of 25 gives 100 + 30 + 10 - 25 = 115. Without a connection it returns 0 without
     * querying.
     */
    public double getArticleQuantity(long end_date, String codTot, Connection cnn) {
        double result = 0;
        if (cnn != null) {
            long last_inventory_date = 0;
            double quantity_inventory = 0;
            double quantity_loading = 0;
            double quantity_unloading = 0;
            double product_loading = 0;

            try {
                // The newest INVENTORY at or before end_date sets both the starting quantity and
                // the start date; with no inventory both stay 0, so the sums below count every
                // movement dated after 0 up to end_date.
                PreparedStatement st = cnn.prepareStatement("select  movementQuantity, operationDate  from GoodsManagementList where codTot=? and operationType='INVENTORY'  and operationdate<=? and record_deleted=false order by operationDate DESC ");
                st.setString(1, codTot);
                st.setLong(2, end_date);
                ResultSet rs = st.executeQuery();
                if (rs.next()) {
                    last_inventory_date = rs.getLong("operationDate");
                    quantity_inventory = rs.getDouble("movementQuantity");
                }
                rs.close();
                st.close();
                // Movements strictly after the inventory date are summed, so one on the same date
                // as the inventory is left out. A sum over no rows is SQL NULL, which getDouble
                // reads as 0.
                st = cnn.prepareStatement("select sum(movementQuantity) as tot from GoodsManagementList where record_deleted=false and codTot=? and operationDate>? and operationDate<=? and operationType='LOADING'");
                st.setString(1, codTot);
                st.setLong(2, last_inventory_date);
                st.setLong(3, end_date);
                rs = st.executeQuery();
                if (rs.next()) {
                    quantity_loading = rs.getDouble("tot");
                }
                rs.close();
                st.close();
                // Unloads use the same date window as loads and are subtracted in the total.
                st = cnn.prepareStatement("select sum(movementQuantity) as tot from GoodsManagementList where record_deleted=false and codTot=? and operationDate>? and operationDate<=? and operationType='UNLOADING'");
                st.setString(1, codTot);
                st.setLong(2, last_inventory_date);
                st.setLong(3, end_date);
                rs = st.executeQuery();
                if (rs.next()) {
                    quantity_unloading = rs.getDouble("tot");
                }
                rs.close();
                st.close();
                // Production loads are summed separately from ordinary loads but added to the
                // stock the same way.
                st = cnn.prepareStatement("select sum(movementQuantity) as tot from GoodsManagementList where record_deleted=false and codTot=? and operationDate>? and operationDate<=? and operationType='PRODUCTION_LOAD'");
                st.setString(1, codTot);
                st.setLong(2, last_inventory_date);
                st.setLong(3, end_date);
                rs = st.executeQuery();
                if (rs.next()) {
                    product_loading = rs.getDouble("tot");
                }
                // stock = last inventory plus loads and production loads, minus unloads, since that inventory
                result = quantity_inventory + quantity_loading + product_loading - quantity_unloading;
                rs.close();
                st.close();
            } catch (SQLException ex) {
                // An exception thrown before the sum is assigned leaves result at 0, so a failed
                // query reads the same as no stock.
                Logger.getLogger(ArticlesUtility.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return result;
    }

}
