/*
 * Keeps one order line in step with the article and price data it points to. Loading a line runs
 * loadVirtualData, which copies the article text for codTot out of QArticlesRegistrySizeColor.
 * Saving a line runs loadVirtualData again. Then, when autoPriceFromPriceList is set, it loads the
 * parent OrderManagment by id_OrderManagment and asks ArticlesUtility for a price based on that
 * order's person code. Last it runs updatePrice, which must come after the lookup so the totals
 * use the new price. Each hook works through the connection and session held by INBaseRecord.
 */
package com.zendelio.data.orderman;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.db.model.INBaseRecord;
import com.zendelio.data.registry.articles.utility.ArticlesUtility;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * One line of an order, linked by id_OrderManagment. The description is refilled from
 * QArticlesRegistrySizeColor on load and before update; before update the totals are also
 * recomputed from price, quantity and VAT.
 */
public class OrderManagmentList extends INBaseRecord {

    @INAnnClass(type = 2, save = "1", json_Include = "1")
    private String id_OrderManagmentList = "";

    /**
     * Key of the parent OrderManagment; beforeRecordUpdate loads the order through it to get the
     * person code.
     */
    @INAnnClass(type = 2, save = "1", json_Include = "1")
    private String id_OrderManagment = "";

    /**
     * Article key, used to look up the description in QArticlesRegistrySizeColor and the
     * price-list price; when it is empty, loadVirtualData does nothing.
     */
    @INAnnClass(type = 2, save = "1", json_Include = "1")
    private String codTot = "";

    /**
     * Overwritten by loadVirtualData whenever codTot matches an article, so a value set by hand
     * survives only while codTot is empty or unmatched.
     */
    @INAnnClass(type = 2, save = "1", size = 500, json_Include = "1")
    private String description = "";

    @INAnnClass(type = 9, save = "1", json_Include = "1")
    private double movementQuantity = 0;

    @INAnnClass(type = 10, save = "1", json_Include = "1")
    private BigDecimal articlePrice = new BigDecimal(0);

    /**
     * Derived on every update as articlePrice times movementQuantity; a value set through the
     * setter is replaced then.
     */
    @INAnnClass(type = 10, save = "1", json_Include = "1")
    private BigDecimal articlePriceTot = new BigDecimal(0);

    @INAnnClass(type = 10, save = "1", json_Include = "1")
    private BigDecimal articlePriceTotVat = new BigDecimal(0);

    @INAnnClass(type = 10, save = "1", json_Include = "1")
    private BigDecimal articleTotTax = new BigDecimal(0);

    /**
     * Percentage: 22 means 22%.
     */
    @INAnnClass(type = 9, save = "1", json_Include = "1")
    private double vat = 0;

    /**
     * The "Prezzo da listino" box of FrmOrderManagementList: when ticked, the price is taken
     * on update from the price list of the order's contact.
     */
    @INAnnClass(type = 5, save = "1", json_Include = "1", defaultValue = "false")
    private boolean autoPriceFromPriceList = false;

    /**
     * Not stored (save is 0) but sent in JSON; filled from PathDescription each time the article
     * is found, and null if that column is null.
     */
    @INAnnClass(type = 2, save = "0", json_Include = "1")
    private String basicPathDescription = "";

    @Override
    public void afterRecordLoad() {
        // Costs one query per loaded line, since each load reads the article view for its own
        // codTot.
        loadVirtualData();
    }

    @Override
    public void beforeRecordUpdate() {
        // Runs first so that a codTot changed in this edit gets its matching description before
        // the save.
        loadVirtualData();
        if (autoPriceFromPriceList) {
            OrderManagment order = (OrderManagment) INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(getSql_connection(), OrderManagment.class, "id_OrderManagment", id_OrderManagment);
            // No order found leaves articlePrice as it was.
            if (order != null) {
                articlePrice = ArticlesUtility.getNewInstance(getWeb_Session()).getArticlePriceFromPersonCode(codTot, movementQuantity, order.getPersonCode());
            }
        }
        // Last, so the totals reflect the price just taken from the price list.
        updatePrice();
    }

    /**
     * Example: price 10.00, quantity 3, VAT 22 gives total 30.00, tax 6.60, total with VAT 36.60.
     * A null price leaves the totals as they were.
     */
    private void updatePrice() {
        try {
            this.articlePriceTot = this.articlePrice.multiply(BigDecimal.valueOf(this.movementQuantity));
            // Scales add up: 10.00 times 3.0 is 30.000, times 22.0 is 660.0000, and dividing by
            // 100 gives 6.6000, so the stored values carry extra decimals.
            this.articleTotTax = this.articlePriceTot.multiply(BigDecimal.valueOf(this.vat)).divide(new BigDecimal(100));
            this.articlePriceTotVat = this.articlePriceTot.add(this.articleTotTax);
        } catch (Exception e) {
        }
    }

    /**
     * Runs only when codTot is set. With no matching article the description is left untouched;
     * an empty size or colour is dropped with its " - " separator.
     */
    private void loadVirtualData() {
        if (!codTot.isEmpty()) {
            try {
                PreparedStatement st = this.getSql_connection().prepareStatement("select * from QArticlesRegistrySizeColor where codtot=?");
                st.setString(1, this.codTot);
                ResultSet rs = st.executeQuery();
                // Only the first matching row is used; with no ORDER BY, the row taken among
                // duplicates depends on the database.
                if (rs.next()) {
                    // Each part goes through restNoNullValue, so a null column counts as empty:
                    // description "Shirt", size "M" and an empty colour give "Shirt - M".
                    String descompleta = !restNoNullValue(rs.getString("ArticleDescription")).isEmpty() ? rs.getString("ArticleDescription") : "";
                    String misura = !restNoNullValue(rs.getString("articleSizeDes")).isEmpty() ? " - " + rs.getString("articleSizeDes") : "";
                    String colore = !restNoNullValue(rs.getString("articleColorDes")).isEmpty() ? " - " + rs.getString("articleColorDes") : "";
                    setDescription(descompleta + misura + colore);
                    setBasicPathDescription(rs.getString("PathDescription"));
                }
                rs.close();
                st.close();
            } catch (SQLException ex) {
                // On failure the error is logged, and description and basicPathDescription keep
                // their previous values.
                Logger.getLogger(OrderManagmentList.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Turns null into an empty string so the isEmpty checks in loadVirtualData can't throw.
     */
    private String restNoNullValue(String string) {
        return string != null ? string : "";
    }

    /**
     * The order's totals are summed from these lines.
     */
    @Override
    public List<Class> _getClassDependentTable() {
        // A fresh list on each call, holding only OrderManagment.
        List<Class> list = new ArrayList<Class>();
        list.add(OrderManagment.class);
        return list;
    }

    public String getId_OrderManagmentList() {
        return id_OrderManagmentList;
    }

    public void setId_OrderManagmentList(String id_OrderManagmentList) {
        this.id_OrderManagmentList = id_OrderManagmentList;
    }

    public String getId_OrderManagment() {
        return id_OrderManagment;
    }

    public void setId_OrderManagment(String id_OrderManagment) {
        this.id_OrderManagment = id_OrderManagment;
    }

    public String getCodTot() {
        return codTot;
    }

    public void setCodTot(String codTot) {
        this.codTot = codTot;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Replaced on the next load or update whenever codTot matches an article.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public double getMovementQuantity() {
        return movementQuantity;
    }

    public void setMovementQuantity(double movementQuantity) {
        this.movementQuantity = movementQuantity;
    }

    public BigDecimal getArticlePrice() {
        return articlePrice;
    }

    /**
     * A price set here is replaced on update when autoPriceFromPriceList is set and the order is
     * found.
     */
    public void setArticlePrice(BigDecimal articlePrice) {
        this.articlePrice = articlePrice;
    }

    public BigDecimal getArticlePriceTot() {
        return articlePriceTot;
    }

    public void setArticlePriceTot(BigDecimal articlePriceTot) {
        this.articlePriceTot = articlePriceTot;
    }

    public BigDecimal getArticlePriceTotVat() {
        return articlePriceTotVat;
    }

    public void setArticlePriceTotVat(BigDecimal articlePriceTotVat) {
        this.articlePriceTotVat = articlePriceTotVat;
    }

    public BigDecimal getArticleTotTax() {
        return articleTotTax;
    }

    public void setArticleTotTax(BigDecimal articleTotTax) {
        this.articleTotTax = articleTotTax;
    }

    public double getVat() {
        return vat;
    }

    public void setVat(double vat) {
        this.vat = vat;
    }

    public boolean isAutoPriceFromPriceList() {
        return autoPriceFromPriceList;
    }

    /**
     * Read only in beforeRecordUpdate, so switching it on takes effect at the next save.
     */
    public void setAutoPriceFromPriceList(boolean autoPriceFromPriceList) {
        this.autoPriceFromPriceList = autoPriceFromPriceList;
    }

    public String getBasicPathDescription() {
        return basicPathDescription;
    }

    public void setBasicPathDescription(String basicPathDescription) {
        this.basicPathDescription = basicPathDescription;
    }
}
