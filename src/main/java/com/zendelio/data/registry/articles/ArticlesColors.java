/*
 * Stores one colour variant of an article size as a persisted record and keeps its derived values
 * current around database writes. Before an update it rebuilds the full product code from the
 * parent size, refreshes the stock quantity unless the instance flag suppresses it, and, for an
 * assembled product, recomputes the selling price from its component rows. After an update it
 * re-prices the assembled-list rows of other colours that use this colour's full code, and after a
 * load it fills the virtual description and the quantity. Two web-exposed methods insert a blank
 * assembled-list row or an alternate barcode for a colour and return the new row as JSON.
 */
package com.zendelio.data.registry.articles;

import com.zendelio.data.registry.articles.utility.ArticlesUtility;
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
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ArticlesColors extends INBaseRecord {

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_ArticlesColors = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1", createIndex = true)
    private String id_ArticlesSizes = "";
    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", createIndex = true)
    private String code = "";
    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", createIndex = true)
    private String description = "";
    /**
     * The stored value does not last: afterRecordLoad overwrites it with the computed stock, and
     * beforeRecordUpdate does the same unless no_excecute_update_quantity is set.
     */
    @INAnnClass(save = "1", type = 9, json_Include = "1", createIndex = true)
    private double quantity = 0;
    /**
     * Derived rather than entered: beforeRecordUpdate replaces it with _getFullCode() on each
     * update, and the quantity, price and description lookups all key on it.
     */
    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", createIndex = true)
    private String fullCodeProduct = "";
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal sellingPrice = new BigDecimal(0);
    @INAnnClass(save = "1", type = 5, json_Include = "1", defaultValue = "false")
    private boolean assembledProduct = false;
    
    //Variabili come campi virtuali
    @INAnnClass(save = "0", type = 2, size = 254, json_Include = "1", createIndex = true)
    private String fullArticleDescription = "";

    public String getFullArticleDescription() {
        return fullArticleDescription;
    }

    public void setFullArticleDescription(String fullArticleDescription) {
        this.fullArticleDescription = fullArticleDescription;
    }
    //Variabile di istanza
    private boolean no_excecute_update_quantity = false;

    public boolean isAssembledProduct() {
        return assembledProduct;
    }

    public void setAssembledProduct(boolean assembledProduct) {
        this.assembledProduct = assembledProduct;
    }

    public BigDecimal getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(BigDecimal sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getFullCodeProduct() {
        return fullCodeProduct;
    }

    public void setFullCodeProduct(String fullCodeProduct) {
        this.fullCodeProduct = fullCodeProduct;
    }

    public String getId_ArticlesColors() {
        return id_ArticlesColors;
    }

    public String getId_ArticlesSizes() {
        return id_ArticlesSizes;
    }

    public void setId_ArticlesColors(String id_ArticlesColors) {
        this.id_ArticlesColors = id_ArticlesColors;
    }

    public void setId_ArticlesSizes(String id_ArticlesSizes) {
        this.id_ArticlesSizes = id_ArticlesSizes;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    /**
     * An instance-only switch with no INAnnClass annotation; when true, beforeRecordUpdate keeps
     * the quantity already set instead of recomputing it.
     */
    public boolean isNo_excecute_update_quantity() {
        return no_excecute_update_quantity;
    }

    public void setNo_excecute_update_quantity(boolean no_excecute_update_quantity) {
        this.no_excecute_update_quantity = no_excecute_update_quantity;
    }

    @Override
    public void beforeRecordUpdate() {
        // Must run first, because updateColorQuantity and the price lookups query by
        // fullCodeProduct, so a changed code or parent size is picked up before they run.
        setFullCodeProduct(_getFullCode());
        if (!no_excecute_update_quantity) {
            updateColorQuantity();
        }
        // Runs on every update but changes the price only when assembledProduct is true.
        updateAssembledProductPrice();

    }

    /**
     * The assembled products that use this colour read its price back from the database, so
     * they are re-priced once the update has written it.
     */
    @Override
    public void afterRecordUpdate() {
        updateRelativeAssembledProduct();
    }

    /**
     * Questa routine aggiorna la giacenza del colore
     */
    public void updateColorQuantity() {
        try {
            // Asks for the stock at the current time for the full code; on any exception the error
            // is logged and the previous quantity is kept.
            quantity = ArticlesUtility.getNewInstance(getWeb_Session()).getArticleQuantity(System.currentTimeMillis(), fullCodeProduct, getSql_connection());
        } catch (Exception e) {
            Logger.getLogger(ArticlesColors.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    /**
     * Questa routine aggiorna elenco assemblaggi prodotto
     */
    private void updateRelativeAssembledProduct() {
        //Ricerco gli articoli che non sono direttamente relativi al colore corrente e che hanno lo stesso codice totale
        //Questo meccanismo permette di aggiornare il prezzo assemblato
        List<INAbstractRecordObject> listaAssemblato = INFactoryRecords.getNewIstance(getWeb_Session()).getRecordsObjects(getWeb_Session().getCnn_sql(), "where codTot='" + escapeSqlLiteral(getFullCodeProduct()) + "' and id_ArticlesColors<>'" + escapeSqlLiteral(id_ArticlesColors) + "'", "", "", ArticleRegistryAssembledList.class, true);
        //Per ogni articolo trovato devo dire di aggiornare il prezzo del prodotto assemblato
        for (INAbstractRecordObject singolo_asse : listaAssemblato) {
            // These rows belong to other colours and name this colour's full code as their
            // component; the id filter in the query leaves out this colour's own rows.
            ArticleRegistryAssembledList s = (ArticleRegistryAssembledList) singolo_asse;
            s.updateAssembledProductPrice();
            // Each recomputed row is written back at once, one update per row; an empty result
            // list does nothing.
            s.updateCurrentIDToDB(true);
        }
    }

    /**
     * questa routine mi permette di aggiornare il prezzo dell'articolo
     * assemblato
     *
     *
     */
    public void updateAssembledProductPrice() {
        if (assembledProduct) {
            try {
                // Starts at zero, so an assembled product whose rows are all skipped, or that has
                // no rows, ends with a price of zero.
                BigDecimal priceCost = new BigDecimal(0);
                // Loads the component rows attached to this colour by its id.
                List<INAbstractRecordObject> product_list = INFactoryRecords.getNewIstance(getWeb_Session()).getRecordsObjects(getSql_connection(), "where id_ArticlesColors='" + escapeSqlLiteral(id_ArticlesColors) + "'", "", "", ArticleRegistryAssembledList.class);
                for (INAbstractRecordObject single_product : product_list) {
                    ArticleRegistryAssembledList single = (ArticleRegistryAssembledList) single_product;
                    //Controllo che non abbia stesso codice non ci stia una miscelatura con l'articolo corrente
                    if (!single.getCodTot().equalsIgnoreCase(getFullCodeProduct())) {
                        // Rows pointing at this colour's own full code were skipped just above, so
                        // a product is never priced from itself.
                        ArticlesRegistry articolo = ArticlesUtility.getNewInstance(getWeb_Session()).getArticle(getSql_connection(), single.getCodTot());
                        if (articolo != null) {
                            //Devo andare avanti solo se l'articolo specificato non è un prodotto assemblato
                            if (!articolo.isAssembledProduct()) {
                                //Recupero gli articoli del controllo
                                ArticlesColors colore = ArticlesUtility.getNewInstance(getWeb_Session()).getArticlesColors(getSql_connection(), single.getCodTot());
                                if (colore != null) {
                                    // Adds the component selling price times the row quantity,
                                    // e.g. components priced 2.50 with quantity 3 and 1.00 with
                                    // quantity 2 give 7.50 + 2.00 = 9.50; components that are
                                    // assembled themselves, or whose article or colour is not
                                    // found, add nothing.
                                    priceCost = priceCost.add(colore.getSellingPrice().multiply(BigDecimal.valueOf(single.getQuantity())));
                                }
                            }
                        }
                    }

                }
                //Setto il nuovo prezzo
                setSellingPrice(priceCost);
            } catch (Exception e) {
                // setSellingPrice is not reached on failure, so the price stays as it was.
                Logger.getLogger(ArticlesColors.class.getName()).log(Level.SEVERE, null, e);
            }

        }
    }

    /**
     * Routine utilizzata per caricare campi virtuali relativi all'anagrfica dei
     * colori
     */
    private void caricaCampiVirtuali() {
        // An empty code has nothing to look up, so the description keeps its current value.
        if (!fullCodeProduct.isEmpty()) {
            fullArticleDescription = ArticlesUtility.getNewInstance(getWeb_Session()).getArticleFullDescriptionFromCodTot(getSql_connection(), fullCodeProduct);
        }
    }

    @Override
    public void afterRecordLoad() {
        caricaCampiVirtuali();
        // Stock is recomputed on every load for the current time, replacing whatever quantity was
        // stored.
        quantity = ArticlesUtility.getNewInstance(getWeb_Session()).getArticleQuantity(System.currentTimeMillis(), fullCodeProduct, getSql_connection());
    }

    public String _getFullCode() {
        String fullCode = "";
        ArticlesSizes size = _getFatherSize();
        if (size != null) {
            // The result is the parent size's full code, a hyphen, then this colour's code, e.g.
            // size code X and colour code 01 give X-01; with no matching size the result is the
            // empty string.
            fullCode = size._getFullCode() + "-" + getCode();
        }
        return fullCode;
    }

    public ArticlesSizes _getFatherSize() {
        // Loads the size by id_ArticlesSizes and hands it this record's web session before
        // returning it, so _getFullCode runs on the size with the same session.
        ArticlesSizes size = (ArticlesSizes) INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(getSql_connection(), ArticlesSizes.class, "id_ArticlesSizes", id_ArticlesSizes);
        if (size != null) {
            size.setWeb_Session(getWeb_Session());
        }
        return size;
    }

    @Override
    public boolean _isPartOfCompanySpace() {
        return false;
    }

    private static String escapeSqlLiteral(String value) {
        if (value == null) {
            return null;
        }
        // Doubles each backslash and each single quote so the value can sit inside a quoted SQL
        // literal in the two where clauses, e.g. O'Neil becomes O''Neil; null is returned
        // unchanged.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    @INAnnClass(exposeOnWeb = true)
    public String _addNewAssembled(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
        String str_id_ArticlesColors = param.getNoNullParamValue("id_ArticlesColors");
        ArticleRegistryAssembledList newAssembled = new ArticleRegistryAssembledList();
        // Single quotes are stripped from the request's colour id before it is stored on the new
        // row.
        newAssembled.setId_ArticlesColors(str_id_ArticlesColors.replaceAll("'", ""));
        newAssembled.setSql_connection(session.getCnn_sql());
        newAssembled.setWeb_Session(session);
        // The new row carries only the colour id and the connection and session; its other fields
        // keep their defaults.
        SQL_EXECUTE_STATUS status = newAssembled.addToDB();
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            // On failure the caller gets the status name instead of JSON.
            return status.toString();
        } else {
            //Prendo l'id appena inserito
            newAssembled.setId_ArticleRegistryAssembledList(newAssembled._getLastInsertIDInConnection());
            return newAssembled.toJsonString();
        }
    }

    @INAnnClass(exposeOnWeb = true)
    public String _getNewBarCode(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
        String str_id_ArticlesColors = param.getNoNullParamValue("id_ArticlesColors");
        // The request's codTot is only a fallback; it is replaced when the view has a row for the
        // given id.
        String str_codTot = param.getNoNullParamValue("codTot");
        //query per prendere codice totale
        try (PreparedStatement st = session.getCnn_sql().prepareStatement("Select * from QArticlesRegistrySizeColor where id_QArticlesRegistrySizeColor=?")) {
            st.setString(1, str_id_ArticlesColors);
            ResultSet rs = st.executeQuery();
            //We determin a codice totale cercato
            if (rs.next()) {
                // If no row matches, str_codTot stays as sent; an SQL error is logged below and
                // also falls back to it.
                str_codTot = rs.getString("codTot");
            }
            rs.close();
            st.close();
        } catch (SQLException ex) {
            Logger.getLogger(ArticlesColors.class.getName()).log(Level.SEVERE, null, ex);
        }
        //Dall'id del colore ottengo il codice totale al quale len con delle barcode alterntive al primario dell'articolo
        ArticlesRegistryOtherCode barcode = new ArticlesRegistryOtherCode();
        barcode.setId_ArticlesColors(str_id_ArticlesColors.replaceAll("'", ""));
        barcode.setCodTot(str_codTot);
        barcode.setSql_connection(session.getCnn_sql());
        barcode.setWeb_Session(session);
        // Inserts the alternate code linked to both the colour id and the full code, then returns
        // either the status text or the JSON with the new id, as _addNewAssembled does.
        SQL_EXECUTE_STATUS status = barcode.addToDB();
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            return status.toString();
        } else {
            //Prendo l'id appena inserito
            barcode.setId_ArticlesRegistryOtherCode(barcode._getLastInsertIDInConnection());
            return barcode.toJsonString();
        }

    }

    @Override
    public List<Class> _getClassDependentTable() {
        List<Class> lista = new ArrayList<>();
        // ArticlesSizes is the only class in this record's dependent-table list.
        lista.add(ArticlesSizes.class);
        return lista;
    }
}
