/*
 * Represents one line of a cart, linked to its UserCart by id_UserCart and to an article by
 * codTot. The unit price comes from ArticlesUtility for the session user and quantity. priceUpdate
 * derives the line total, tax and taxed total, and runs again before every update, so a change to
 * quantity or vat reprices the line. After load, the descriptive fields are filled from the
 * QArticlesRegistrySizeColor view and an image URL is looked up among "FOTO" links, first by exact
 * code and then by a code prefix. The header sums articlePriceTot, articleTotTax and
 * articlePriceTotVat of these rows.
 */
package com.zendelio.data.cart;

import com.zendelio.data.registry.articles.ArticlesRelativeLink;
import com.zendelio.data.registry.articles.utility.ArticlesUtility;
import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.db.model.INBaseRecord;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UserCartList extends INBaseRecord {

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_UserCartList = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_UserCart = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String codTot = "";
    @INAnnClass(save = "1", type = 2, size = 500, json_Include = "1")
    private String description = "";
    @INAnnClass(save = "1", type = 9, json_Include = "1")
    private double cartQuantity = 0;
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal articlePrice = new BigDecimal(0);
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal articlePriceTot = new BigDecimal(0);
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal articlePriceTotVat = new BigDecimal(0);
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal articleTotTax = new BigDecimal(0);
    @INAnnClass(save = "0", type = 2, json_Include = "1")
    private String basicDescription = "";
    @INAnnClass(save = "0", type = 2, json_Include = "1")
    private String basicSizeDes = "";
    @INAnnClass(save = "0", type = 2, json_Include = "1")
    private String basicColorDes = "";
    @INAnnClass(save = "0", type = 2, json_Include = "1")
    private String basicPathDescription = "";
    @INAnnClass(save = "1", type = 9, json_Include = "1")
    private double vat = 0.0;
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String availability = "";
    @INAnnClass(save = "1", type = 1, json_Include = "1")
    private long availableQty = 0;
    @INAnnClass(save = "0", type = 2, size = 500, json_Include = "1")
    private String imageURL = "";
    @INAnnClass(save = "0", type = 2, json_Include = "1")
    private String articlesBaseCode = "";
    @INAnnClass(save = "1", type = 5, json_Include = "1", defaultValue = "false")
    private boolean sizesAndColors = false;

    public String getArticlesBaseCode() {
        return articlesBaseCode;
    }

    public void setArticlesBaseCode(String articlesBaseCode) {
        this.articlesBaseCode = articlesBaseCode;
    }

    public boolean isSizesAndColors() {
        return sizesAndColors;
    }

    public void setSizesAndColors(boolean sizesAndColors) {
        this.sizesAndColors = sizesAndColors;
    }

    /**
     * Dopo il caricamento legge i dati descrittivi dell'articolo e l'immagine
     */
    @Override
    public void afterRecordLoad() {
        loadVirtualData();
        // The image lookup runs even when codTot is empty, and then falls through to the prefix
        // branch.
        loadBaseImageUrl();
    }

    private void loadBaseImageUrl() {
        //Cerco il link della foto dell'articolo
        ArticlesRelativeLink link = (ArticlesRelativeLink) INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(getSql_connection(), ArticlesRelativeLink.class, "where codTot='" + escapeSqlLiteral(getCodTot()) + "' and linkType='FOTO'");
        if (link != null) {
            setImageURL(link.getUrlLink());
        } else {
            try {
                String codtofind = "";
                // For codTot AB-100-RED-XL, the first hyphen is at 2 and the second at 6, so
                // codtofind is AB-100 and the search becomes LIKE 'AB-100%'.
                int inizio = getCodTot().indexOf("-");
                int inizio2 = getCodTot().indexOf("-", inizio + 1);
                //Cerco il codice articolo genitore per togliere il suffisso che identifica la taglia ed il colore
                codtofind = getCodTot().substring(0, inizio2);
                // A prefix can match several links; the URL comes from whichever single record the
                // factory returns.
                link = (ArticlesRelativeLink) INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(getSql_connection(), ArticlesRelativeLink.class, "where codTot like '" + escapeSqlLiteral(codtofind) + "%' and linkType='FOTO'");
                if (link != null) {
                    setImageURL(link.getUrlLink());
                }
            } catch (Exception e) {
                // With fewer than two hyphens inizio2 is -1, so substring throws; the exception is
                // logged here and imageURL keeps its previous value.
                Logger.getLogger(UserCartList.class.getName()).log(Level.SEVERE, null, e);
            }
        }
    }

    private static String escapeSqlLiteral(String value) {
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    private void loadVirtualData() {
        // An empty codTot skips the query, leaving the descriptive fields as they were.
        if (!codTot.isEmpty()) {
            try {
                PreparedStatement st = getSql_connection().prepareStatement("select * from QArticlesRegistrySizeColor where codtot = ?");
                st.setString(1, codTot);
                ResultSet rs = st.executeQuery();
                // Only the first matching row is read; with no match the descriptive fields stay
                // unchanged.
                if (rs.next()) {
                    setBasicDescription(rs.getString("ArticleDescription"));
                    setBasicSizeDes(rs.getString("articleSizeDes"));
                    setBasicColorDes(rs.getString("articleColorDes"));
                    setSizesAndColors(rs.getBoolean("sizesAndColors"));
                    setBasicPathDescription(rs.getString("PathDescription"));
                    setArticlesBaseCode(rs.getString("articlesBaseCode"));
                }
                rs.close();
                st.close();
            } catch (SQLException ex) {
                Logger.getLogger(UserCartList.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Aggiorna i prezzi prima dell'aggiornamento del record
     */
    @Override
    public void beforeRecordUpdate() {
        // Running priceUpdate here makes every saved update reflect the current user price,
        // quantity and vat.
        priceUpdate();
    }

    /**
     * Verifico se occorre applicare un prezzo speciale all'articolo
     */
    public void priceUpdate() {
        try {
            //Applico prezzo specifico se esiste prima di lavorare l'articolo
            articlePrice = ArticlesUtility.getNewInstance(getWeb_Session()).getArticlePriceOfSessionUser(codTot, cartQuantity);
            //Setto totale article prima del tax
            articlePriceTot = articlePrice.multiply(BigDecimal.valueOf(cartQuantity));
            //Setto Totale tax
            articleTotTax = articlePriceTot.multiply(BigDecimal.valueOf(vat)).divide(new BigDecimal(100));
            articlePriceTotVat = articlePriceTot.add(articleTotTax);
        } catch (Exception e) {
            // On any exception the fields assigned before the failure keep their new values and
            // the later ones keep their old values.
            Logger.getLogger(UserCartList.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    public String getId_UserCartList() {
        return id_UserCartList;
    }

    public void setId_UserCartList(String id_UserCartList) {
        this.id_UserCartList = id_UserCartList;
    }

    public String getId_UserCart() {
        return id_UserCart;
    }

    public void setId_UserCart(String id_UserCart) {
        this.id_UserCart = id_UserCart;
    }

    public double getCartQuantity() {
        return cartQuantity;
    }

    public void setCartQuantity(double cartQuantity) {
        this.cartQuantity = cartQuantity;
    }

    public double getVat() {
        return vat;
    }

    public void setVat(double vat) {
        this.vat = vat;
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

    public String getBasicPathDescription() {
        return basicPathDescription;
    }

    public void setBasicPathDescription(String basicPathDescription) {
        this.basicPathDescription = basicPathDescription;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public BigDecimal getArticlePrice() {
        return articlePrice;
    }

    public void setArticlePrice(BigDecimal articlePrice) {
        this.articlePrice = articlePrice;
    }

    public String getBasicDescription() {
        return basicDescription;
    }

    public void setBasicDescription(String basicDescription) {
        this.basicDescription = basicDescription;
    }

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

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public long getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(long availableQty) {
        this.availableQty = availableQty;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * Classi correlate a questa classe
     *
     * @return lista con UserCart
     */
    @Override
    public List<Class> _getClassDependentTable() {
        // Declares UserCart as the class this line depends on.
        List<Class> lista = new ArrayList<Class>();
        lista.add(UserCart.class);
        return lista;
    }

}
