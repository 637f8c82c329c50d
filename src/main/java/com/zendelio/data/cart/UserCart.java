/*
 * Persists a user's cart header and serves as the web entry point for adding lines to it. The two
 * exposed methods build UserCartList rows from request parameters, insert them on the session
 * connection and return either the new row as JSON or the name of the failed status. The
 * beforeRecordUpdate hook recomputes the header totals and the EMPTY/FULL status from the cart's
 * non-deleted lines with one aggregate query. The afterRecordLoad hook looks up the linked
 * customer id. Header and lines are tied together only by the id_UserCart string.
 */
package com.zendelio.data.cart;

import com.zendelio.data.cart.action.PaymentVerifiedType;
import com.zendelio.data.registry.articles.utility.ArticlesUtility;
import com.zendelio.data.registry.person.CustomersAndSuppliers;
import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.classtodb.SQL_EXECUTE_STATUS;
import com.inceptium.core.classtodb.mysql.INAbstractRecordObject;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UserCart extends INBaseRecord {

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_UserCart = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String cartTypeCode = "";
    @INAnnClass(save = "0", type = 2, json_Include = "1")
    private String cartTypeDescription = "";
    @INAnnClass(save = "0", type = 2, json_Include = "1")
    private String operationType = "";
    @INAnnClass(save = "1", type = 2, size = 500, json_Include = "1")
    private String cartDescription = "";
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal cartTotalPrice = new BigDecimal(0);
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal cartTotalVAT = new BigDecimal(0);
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal cartTotalPriceVAT = new BigDecimal(0);
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String cartStatus = "EMPTY";
    @INAnnClass(save = "1", type = 5, json_Include = "1")
    private boolean showAvailability = false;
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String codPaymentType = "";
    @INAnnClass(save = "1", type = 2, size = 500, json_Include = "1")
    private String paymentTypedescription = "";
    @INAnnClass(save = "1", type = 2, size = 500, json_Include = "1")
    private String paymentVerified = PaymentVerifiedType.NOT_VERIFIED.toString();
    @INAnnClass(save = "1", type = 2, size = 500, json_Include = "1")
    private String paymentVerifiedCod = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_PersonShippingAddress = "";

    @INAnnClass(save = "0", type = 2, json_Include = "1")
    private String id_CustomersAndSuppliers = "";

    public String getId_CustomersAndSuppliers() {
        return id_CustomersAndSuppliers;
    }

    public void setId_CustomersAndSuppliers(String id_CustomersAndSuppliers) {
        this.id_CustomersAndSuppliers = id_CustomersAndSuppliers;
    }

    public String getId_PersonShippingAddress() {
        return id_PersonShippingAddress;
    }

    public void setId_PersonShippingAddress(String id_PersonShippingAddress) {
        this.id_PersonShippingAddress = id_PersonShippingAddress;
    }

    public String getPaymentVerified() {
        return paymentVerified;
    }

    public void setPaymentVerified(String paymentVerified) {
        this.paymentVerified = paymentVerified;
    }

    public String getPaymentVerifiedCod() {
        return paymentVerifiedCod;
    }

    public void setPaymentVerifiedCod(String paymentVerifiedCod) {
        this.paymentVerifiedCod = paymentVerifiedCod;
    }

    public String getPaymentTypedescription() {
        return paymentTypedescription;
    }

    public void setPaymentTypedescription(String paymentTypedescription) {
        this.paymentTypedescription = paymentTypedescription;
    }

    public String getCodPaymentType() {
        return codPaymentType;
    }

    public void setCodPaymentType(String codPaymentType) {
        this.codPaymentType = codPaymentType;
    }

    public String getId_UserCart() {
        return id_UserCart;
    }

    public void setId_UserCart(String id_UserCart) {
        this.id_UserCart = id_UserCart;
    }

    public String getCartTypeCode() {
        return cartTypeCode;
    }

    public void setCartTypeCode(String cartTypeCode) {
        this.cartTypeCode = cartTypeCode;
    }

    public String getCartTypeDescription() {
        return cartTypeDescription;
    }

    public void setCartTypeDescription(String cartTypeDescription) {
        this.cartTypeDescription = cartTypeDescription;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getCartDescription() {
        return cartDescription;
    }

    public void setCartDescription(String cartDescription) {
        this.cartDescription = cartDescription;
    }

    public BigDecimal getCartTotalPrice() {
        return cartTotalPrice;
    }

    public void setCartTotalPrice(BigDecimal cartTotalPrice) {
        this.cartTotalPrice = cartTotalPrice;
    }

    public BigDecimal getCartTotalVAT() {
        return cartTotalVAT;
    }

    public void setCartTotalVAT(BigDecimal cartTotalVAT) {
        this.cartTotalVAT = cartTotalVAT;
    }

    public BigDecimal getCartTotalPriceVAT() {
        return cartTotalPriceVAT;
    }

    public void setCartTotalPriceVAT(BigDecimal cartTotalPriceVAT) {
        this.cartTotalPriceVAT = cartTotalPriceVAT;
    }

    public String getCartStatus() {
        return cartStatus;
    }

    public void setCartStatus(String cartStatus) {
        this.cartStatus = cartStatus;
    }

    public boolean isShowAvailability() {
        return showAvailability;
    }

    public void setShowAvailability(boolean showAvailability) {
        this.showAvailability = showAvailability;
    }

    /**
     * Ricalcola i totali del carrello prima dell'aggiornamento del record
     */
    @Override
    public void beforeRecordUpdate() {
        // Totals are read back from the database, so lines must already be saved before this
        // header update for them to be counted.
        calcolaTotaleDocumento();
    }

    /**
     * Dopo il caricamento associa l'id del customer collegato alla descrizione
     * del carrello, se esiste
     */
    @Override
    public void afterRecordLoad() {
        // Without a connection the lookup is skipped and id_CustomersAndSuppliers keeps its
        // current value.
        if (this.getSql_connection() != null) {
            // The customer is searched with the key "inceptiumUser" and the cart description as
            // the value, so the description must hold that user reference for the id to be found.
            CustomersAndSuppliers person = (CustomersAndSuppliers) INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(getSql_connection(), CustomersAndSuppliers.class,
                    "inceptiumUser", getCartDescription());
            if (person != null) {
                setId_CustomersAndSuppliers(person.getId_CustomersAndSuppliers());
            }
        }
    }

    /**
     * Calcola i totali del carrello sommando le righe non cancellate.
     */
    private void calcolaTotaleDocumento() {
        try {
            // All three sums are restricted to this cart's lines with record_deleted false, so
            // soft-deleted lines never count.
            PreparedStatement st = getSql_connection().prepareStatement("select sum(articlepricetot) as cartTotalPrice,\n"
                    + "sum(articletottax) as cartTotalVAT,\n"
                    + "sum(articlePriceTotVat) as cartTotalPriceVAT\n"
                    + "from UserCartList ucl \n"
                    + "where record_deleted = false and id_UserCart = ?");
            st.setString(1, getId_UserCart());
            ResultSet rs = st.executeQuery();
            // An aggregate without GROUP BY returns one row even when nothing matches, so for an
            // empty cart each sum is SQL NULL, getBigDecimal yields null and the status becomes
            // "EMPTY"; lines priced 10.00 and 5.50 give cartTotalPrice 15.50 and "FULL".
            if (rs.next()) {
                setCartTotalPrice(rs.getBigDecimal("cartTotalPrice"));
                setCartTotalPriceVAT(rs.getBigDecimal("cartTotalPriceVAT"));
                setCartTotalVAT(rs.getBigDecimal("cartTotalVAT"));
                setCartStatus(rs.getBigDecimal("cartTotalPrice") == null ? "EMPTY" : "FULL");
            }
            rs.close();
            st.close();
        } catch (SQLException ex) {
            // On a SQL error the fields keep their previous values and the method returns
            // normally, so the caller's update goes ahead with the old totals.
            Logger.getLogger(UserCart.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Rimuove tutti gli items presenti nel carrello selezionato
     *
     */
    public boolean ClearCart() {
        boolean rest = false;
        try {
            PreparedStatement st = getSql_connection().prepareStatement("delete from UserCartList where id_UserCart = ?");
            st.setString(1, getId_UserCart());
            // executeUpdate returns the number of deleted rows, so the result is true whenever the
            // statement runs without error, including a cart that was already empty; the delete
            // also removes soft-deleted lines.
            rest = st.executeUpdate() >= 0;
            // Only the in-memory status changes here; the totals fields are left alone until
            // beforeRecordUpdate recomputes them.
            setCartStatus("EMPTY");
            st.close();
        } catch (SQLException ex) {
            Logger.getLogger(UserCart.class.getName()).log(Level.SEVERE, null, ex);
        }
        return rest;
    }

    /**
     * Ottiene gli articoli presenti nel carrello
     *
     */
    public List<INAbstractRecordObject> _getUserCartList() {
        // The cart id is placed in the where clause as a quoted literal after escapeSqlLiteral,
        // because this factory call takes a text condition, not bound parameters.
        List<INAbstractRecordObject> listaArticoliNelCarrello = INFactoryRecords.getNewIstance(getWeb_Session()).
                getRecordsObjects(getSql_connection(), "where id_UserCart='" + escapeSqlLiteral(getId_UserCart()) + "'", "", "", UserCartList.class);
        return listaArticoliNelCarrello;

    }

    private static String escapeSqlLiteral(String value) {
        // Doubles each backslash and each single quote, so O'Brien becomes O''Brien and a\b
        // becomes a\\b; the value must not be null.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Inserisce nel carrello una nuova riga vuota.
     *
     */
    @INAnnClass(exposeOnWeb = true)
    public String _getNewCartList(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
        // The cart id comes from the request, not from this record's own field.
        String str_id_cart = param.getNoNullParamValue("id_UserCart");

        UserCartList newCartLine = new UserCartList();
        // Single quotes are stripped from the id, so a value of 12'3 is stored as 123.
        newCartLine.setId_UserCart(str_id_cart.replaceAll("'", ""));
        newCartLine.setSql_connection(session.getCnn_sql());
        newCartLine.setWeb_Session(session);

        // On any status other than SQL_UPDATE_SUCCESS the status name is returned instead of JSON,
        // and no id is read.
        SQL_EXECUTE_STATUS status = newCartLine.addToDB();
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            return status.toString();
        }
        // The generated key is read from the same session connection right after the insert, so no
        // other insert may run on that connection in between.
        newCartLine.setId_UserCartList(newCartLine._getLastInsertIDInConnection());

        return newCartLine.toJsonString();
    }

    /**
     * Inserisce nel carrello un nuovo articolo con quantità, prezzo e IVA.
     *
     */
    @INAnnClass(exposeOnWeb = true)
    public String _addNewArticle(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
        String str_id_cart = param.getNoNullParamValue("id_UserCart");
        String codTot = param.getNoNullParamValue("codTot");
        String quantita = param.getNoNullParamValue("quantity");
        double qua = 0;
        double vat = 0;
        boolean sizeAndColors = false;
        try {
            // A quantity such as 2.5 is accepted; text that is not a number logs the error and
            // returns SQL_ERROR without inserting anything.
            qua = Double.valueOf(quantita);
        } catch (NumberFormatException e) {
            Logger.getLogger(UserCart.class.getName()).log(Level.SEVERE, null, e);
            return SQL_EXECUTE_STATUS.SQL_ERROR.toString();
        }
        //Recupero sql query view per vedere l'IVA associata al articolo
        try {
            // If no registry row matches codTot or the query fails, vat stays 0 and sizeAndColors
            // stays false, and the line is still inserted with no tax.
            PreparedStatement st = session.getCnn_sql().prepareStatement("Select * from QArticlesRegistrySizeColor where codTot = ?");
            st.setString(1, codTot);
            ResultSet rs = st.executeQuery();
            if (rs.next()) {
                vat = rs.getDouble("vat");
                sizeAndColors = rs.getBoolean("sizesAndColors");
            }
            rs.close();
            st.close();
        } catch (SQLException ex) {
            Logger.getLogger(UserCart.class.getName()).log(Level.SEVERE, null, ex);
        }

        UserCartList newCartLine = new UserCartList();
        newCartLine.setId_UserCart(str_id_cart.replaceAll("'", ""));
        newCartLine.setSql_connection(session.getCnn_sql());
        newCartLine.setWeb_Session(session);
        newCartLine.setCodTot(codTot);
        newCartLine.setCartQuantity(qua);
        // priceUpdate makes the same price call again and overwrites this value, then derives the
        // totals from it, so quantity and vat must be set before priceUpdate is called.
        newCartLine.setArticlePrice(ArticlesUtility.getNewInstance(session).getArticlePriceOfSessionUser(codTot, qua));
        newCartLine.setVat(vat);
        newCartLine.setSizesAndColors(sizeAndColors);
        newCartLine.priceUpdate();
        // The line is inserted with totals already computed, so the header's aggregate sees its
        // values at the next header update.
        SQL_EXECUTE_STATUS status = newCartLine.addToDB();
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            return status.toString();
        }
        newCartLine.setId_UserCartList(newCartLine._getLastInsertIDInConnection());

        return newCartLine.toJsonString();
    }

    /**
     * Il record dipende dall'utente
     *
     * @return true
     */
    @Override
    public boolean _isRecordUserDependent() {
        // Always true.
        return true;
    }

    /**
     * Classi correlate in rapporto 1:n con questa classe
     *
     * @return nessuna classe dipendente
     */
    @Override
    public List<Class> _getClassDependentTable() {
        // Returns null rather than an empty list, meaning no dependent classes are declared.
        return null;
    }

}
