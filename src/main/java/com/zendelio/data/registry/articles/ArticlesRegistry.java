/*
 * Maps an article master record to database columns through annotated fields and hooks into the
 * INBaseRecord lifecycle. Before insert it fills an empty base code with a generated unique code,
 * and after insert it adds a first size row. Before update and after load it refreshes the unsaved
 * display fields (category description, selling prices, image URL). After update it copies the
 * assembled flag onto matching color rows. Each web-exposed method creates one child record tied
 * to an article id from the request and returns it as JSON or a status text, while _chooseRecord
 * decides per session user whether the article is visible.
 */
package com.zendelio.data.registry.articles;

import com.zendelio.AppZendelio;
import com.zendelio.data.registry.articles.utility.ArticlesUtility;
import com.zendelio.data.registry.person.CustomersAndSuppliers;
import com.zendelio.data.registry.person.PersonUtility;
import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.classtodb.SQL_EXECUTE_STATUS;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.scheduler.INNotification;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;
import com.inceptium.db.model.locktable.INLockTableController;
import com.inceptium.gui.action.event.INActionEvent;
import com.inceptium.gui.action.event.INActionEvt_ShowMessageBox;
import com.inceptium.util.code.INCodeGeneration;
import com.indoc.data.documentary.Documentary;
import com.innote.data.Inc_Note;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ArticlesRegistry  extends INBaseRecord {

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_ArticlesRegistry = "";
    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1",  createIndex = true)
    private String articlesBaseCode = "";
    /**
     * Stores the full path code of a category; updateVirtualValue uses it to look up
     * ArticlesCategory by categoryFullPathCode.
     */
    @INAnnClass(save = "1", type = 2, size = 500, json_Include = "1")
    private String articlesCategoryCode = "";
    /**
     * Filled by updateVirtualValue from the matching category's full path description rather than
     * by callers; marked save = "0", unlike the stored columns around it.
     */
    @INAnnClass(save = "0", type = 2, size = 500, json_Include = "1")
    private String articlesCategoryDes = "";
    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1",  createIndex = true)
    private String articlesBrandCode = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_CustomersAndSuppliers = "";

    @INAnnClass(save = "1", type = 2, size = 500, json_Include = "1")
    private String description = "";

    @INAnnClass(save = "1", type = 2, size = 500, json_Include = "1")
    private String note = "";

    @INAnnClass(save = "1", type = 6, json_Include = "1")
    private String note_b64 = "";

    /**
     * Starts as null, unlike the selling price fields that start at zero, so readers must
     * null-check it.
     */
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal lastPurchasePrice = null;

    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1")
    private String unitOfMeasureCode = "";


    @INAnnClass(save = "1", type = 9, json_Include = "1")
    private double quantity = 0;

    @INAnnClass(save = "1", type = 1, json_Include = "1")
    private long vat = 0;

    @INAnnClass(save = "0", type = 2, size = 500, json_Include = "1")
    private String imageURL = "";

    @INAnnClass(save = "1", type = 5, json_Include = "1", defaultValue = "false")
    private boolean sizesAndColors = false;

    @INAnnClass(save = "1", type = 5, json_Include = "1", defaultValue = "false")
    private boolean assembledProduct = false;

    @INAnnClass(save = "1", type = 5, json_Include = "1", defaultValue = "false")
    private boolean basicMaterial = false;

     @INAnnClass(save = "1", type = 5, json_Include = "1", defaultValue = "false")
    private boolean servicesProduct = false;

     /**
      * Drives the three type flags in updateVirtualValue; the default "PRODUCT" matches none of
      * the tested values, so all three flags become false for it.
      */
     @INAnnClass(save = "1", type = 2, size = 50, json_Include = "1")
    private  String productDerivation= "PRODUCT";

     /**
      * Recomputed in updateVirtualValue from the first size/color row of this article; stays at
      * its previous value (zero on a new object) when no such row exists.
      */
     @INAnnClass(save = "0", type = 10, json_Include = "1")
     private BigDecimal sellingPrice= new BigDecimal(0);

     @INAnnClass(save = "0", type = 10, json_Include = "1")
     private BigDecimal sellingPriceTax= new BigDecimal(0);

     @INAnnClass(save = "0", type = 10, json_Include = "1")
     private BigDecimal sellingPriceTotVat= new BigDecimal(0);

    public BigDecimal getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(BigDecimal sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public BigDecimal getSellingPriceTax() {
        return sellingPriceTax;
    }

    public void setSellingPriceTax(BigDecimal sellingPriceTax) {
        this.sellingPriceTax = sellingPriceTax;
    }

    public BigDecimal getSellingPriceTotVat() {
        return sellingPriceTotVat;
    }

    public void setSellingPriceTotVat(BigDecimal sellingPriceTotVat) {
        this.sellingPriceTotVat = sellingPriceTotVat;
    }




   public  String getProductDerivation() {
        return productDerivation;
    }

    public void setProductDerivation(String productDerivation) {
        this.productDerivation = productDerivation;
    }

    public  boolean isServicesProduct() {
        return servicesProduct;
    }

    public  void setServicesProduct(boolean servicesProduct) {
        this.servicesProduct = servicesProduct;
    }

    public boolean isSizesAndColors() {
        return sizesAndColors;
    }

    public void setSizesAndColors(boolean sizesAndColors) {
        this.sizesAndColors = sizesAndColors;
    }



    public ArticlesRegistry() {
        init();
    }

    public String getNote_b64() {
        return note_b64;
    }

    public void setNote_b64(String note_b64) {
        this.note_b64 = note_b64;
    }



    private void init() {

    }

    public String getNote() {
        return note;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getArticlesBaseCode() {
        return articlesBaseCode;
    }

    public void setArticlesBaseCode(String articlesBaseCode) {
        this.articlesBaseCode = articlesBaseCode;
    }

    public String getArticlesCategoryCode() {
        return articlesCategoryCode;
    }

    public void setArticlesCategoryCode(String articlesCategoryCode) {
        this.articlesCategoryCode = articlesCategoryCode;
    }

    public String getArticlesBrandCode() {
        return articlesBrandCode;
    }

    public void setArticlesBrandCode(String articlesBrandCode) {
        this.articlesBrandCode = articlesBrandCode;
    }

     public void setId_CustomersAndSuppliers(String id_CustomersAndSuppliers) {
        this.id_CustomersAndSuppliers = id_CustomersAndSuppliers;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public BigDecimal getLastPurchasePrice() {
        return lastPurchasePrice;
    }

    public void setLastPurchasePrice(BigDecimal lastPurchasePrice) {
        this.lastPurchasePrice = lastPurchasePrice;
    }

    public String getUnitOfMeasureCode() {
        return unitOfMeasureCode;
    }

    public void setUnitOfMeasureCode(String unitOfMeasureCode) {
        this.unitOfMeasureCode = unitOfMeasureCode;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }



    public void setId_ArticlesRegistry(String id_ArticlesRegistry) {
        this.id_ArticlesRegistry = id_ArticlesRegistry;
    }

    /**
     * Get the value of description
     *
     * @return the value of description
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getVat() {
        return vat;
    }

    public void setVat(long vat) {
        this.vat = vat;
    }

    public String getId_ArticlesRegistry() {
        return id_ArticlesRegistry;
    }

     public String getId_CustomersAndSuppliers() {
        return id_CustomersAndSuppliers;
    }

    public boolean isAssembledProduct() {
        return assembledProduct;
    }

    public void setAssembledProduct(boolean assembledProduct) {
        this.assembledProduct = assembledProduct;
    }

    public boolean isBasicMaterial() {
        return basicMaterial;
    }

    public void setBasicMaterial(boolean basicMaterial) {
        this.basicMaterial = basicMaterial;
    }

    /**
     * Copies the current assembledProduct value onto every ArticlesColors row whose
     * fullCodeProduct starts with the base code and a dash, e.g. base code AB12 matches AB12-001
     * but not AB120. SQL errors are logged and not rethrown, so the caller never sees a failure
     * here.
     */
    private void updateColorsAssembedProduct() {
        try {
            PreparedStatement st = getSql_connection().prepareStatement("update ArticlesColors set assembledProduct="+ (assembledProduct?"true":"false")+" where fullCodeProduct like ?");
            st.setString(1, articlesBaseCode+"-%");
            st.execute();
            st.close();
        } catch (SQLException ex) {
            Logger.getLogger(ArticlesRegistry.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Runs only when no base code was given: a lock-table controller produces a code not yet used
     * in the articlesBaseCode column. A caller-supplied code is kept unchanged, and a clash with
     * it is reported by actionEventCancelUpdate.
     */
    public void beforeRecordInsert() {
        if (articlesBaseCode.isEmpty()) {
            INLockTableController controller_lock = new INLockTableController(getSql_connection(), new INCodeGeneration("AAAAA", false));
            setArticlesBaseCode(controller_lock.getNewUniqueCodeForTable(this.getClass(), "articlesBaseCode"));
        }
    }

    /**
     * Looks up the stored article holding the same base code. It returns a message box event (the
     * text says the article code already exists) only when that article has a different id, and
     * null when none is found or the match is this same record.
     */
    public INActionEvent actionEventCancelUpdate(boolean recordDeleted) {
        ArticlesRegistry art = (ArticlesRegistry) INFactoryRecords.getNewIstance(this.getWeb_Session()).getSingleRecordObject(getSql_connection(), ArticlesRegistry.class, "articlesBaseCode", getArticlesBaseCode());
        if (art != null) {
            if (!art.getId_ArticlesRegistry().equals(getId_ArticlesRegistry())) {
                return new INActionEvt_ShowMessageBox("Codice Articolo già presente !!!");
            }
        }
        return null;
    }

    /**
     * Recomputes the fields that are not saved, in three steps: the category description, the type
     * flags from productDerivation, and the selling prices from the QArticlesRegistrySizeColor
     * view. Each SQL failure is logged and stops only the rest of this method.
     */
    private void updateVirtualValue() {
       try {
            ArticlesCategory cat=(ArticlesCategory) INFactoryRecords.getNewIstance(this.getWeb_Session()).getSingleRecordObject(getSql_connection(), ArticlesCategory.class,"categoryFullPathCode", getArticlesCategoryCode());
            // When no category matches, articlesCategoryDes keeps whatever value it had before.
            if (cat!=null){
                 setArticlesCategoryDes(cat.getCategoryFullPathDescription());
            }
            
            // Derive the product type flags from productDerivation
              if (productDerivation!=null){
              // A null or empty derivation leaves the three flags untouched. Otherwise at most one
              // becomes true, compared ignoring case, e.g. "service" sets servicesProduct true and
              // the other two false.
              if (!productDerivation.isEmpty()){
                  setAssembledProduct(productDerivation.equalsIgnoreCase("ASSEMBLED_PRODUCT"));
                  setBasicMaterial(productDerivation.equalsIgnoreCase("BASIC_MATERIAL"));
                  setServicesProduct(productDerivation.equalsIgnoreCase("SERVICE"));
              }
              }
          
            
            
               PreparedStatement st=getSql_connection().prepareStatement("Select * from QArticlesRegistrySizeColor where articlesBaseCode=?");
            st.setString(1, articlesBaseCode);
            ResultSet rs= st.executeQuery();
            // Only the first row returned is used; later rows are ignored.
            if (rs.next()){
                 try {
                     // Asks ArticlesUtility for the session user's price of that row's codTot. A
                     // failure here is logged, leaving the three price fields as they were.
                     sellingPrice= ArticlesUtility.getNewInstance(this.getWeb_Session()).getArticlePriceOfSessionUser(rs.getString("codTot"), 1d);
                     // Tax uses the vat column of the view row, not this record's vat field: price
                     // 10 with vat 22 gives tax 2.2 and a total of 12.2.
                     sellingPriceTax= sellingPrice.multiply(new BigDecimal(rs.getDouble("vat"))).divide(new BigDecimal(100));
                     sellingPriceTotVat= sellingPrice.add(sellingPriceTax);
                 } catch (SQLException ex) {
                        Logger.getLogger(ArticlesRegistry.class.getName()).log(Level.SEVERE, null, ex);
                 }
            } 
            rs.close();
            st.close();
         } catch (SQLException ex) {
            Logger.getLogger(ArticlesRegistry.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    
    
    

    /**
     * Visibility rules are checked in order: an admins profile sees everything, then members of
     * the application group. Otherwise the user's linked person must have a price list containing
     * a non-deleted line whose codTot starts with this base code and a dash. No session, no linked
     * person, an empty price list code or an SQL error all give false.
     */
    public boolean _chooseRecord() {
        if (getWeb_Session() != null) {
            // Compared ignoring case, so a profile of "ADMINS" also passes.
            if (getWeb_Session().getCurrentWebUser().getUser_profile().equalsIgnoreCase("admins")) {
                return true;
            }
            // Se AppZendelio si possono vedere gli articoli
            if (getWeb_Session().getCurrentWebUser()._isInGroup(AppZendelio.class.getCanonicalName(), getSql_connection())) {
                return true;
            }

            // Cerco l'associazione fornitore
            CustomersAndSuppliers persona = PersonUtility.getNewInstance(getWeb_Session()).getPersonFromCurrentInceptiumUser();
            if (persona != null) {
                if (!persona.getPriceListCode().isEmpty()) {
                    try {
                        // The like pattern limits the match to variants of this article, e.g. base
                        // code AB12 matches the line AB12-001-03.
                        PreparedStatement st = getSql_connection().prepareStatement("select * from PriceListsDetails where priceListsCode=? and record_deleted=false and codTot like ?");
                        st.setString(1, persona.getPriceListCode());
                        st.setString(2, articlesBaseCode + "-%");
                        ResultSet rs = st.executeQuery();
                        if (!rs.next()) {
                            rs.close();
                            st.close();
                            return false;
                        }
                        rs.close();
                        st.close();
                        return true;
                    } catch (SQLException ex) {
                        Logger.getLogger(ArticlesRegistry.class.getName()).log(Level.SEVERE, null, ex);
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The flags are derived from productDerivation here, before the save, so that
     * afterRecordUpdate copies an up-to-date assembledProduct onto the color rows.
     */
    public void beforeRecordUpdate() {
        updateVirtualValue();
    }


    public void afterRecordUpdate() {
        updateColorsAssembedProduct();
    }

    public void afterRecordLoad() {
        updateVirtualValue();
        loadBaseImageUrl();
    }

    /**
     * Runs after the insert because the new size needs this record's primary key; every new
     * article thus gets a size coded "001" with an empty description.
     */
    public void afterRecordInsert() {
        ArticlesSizes art_size = new ArticlesSizes();
        art_size.setSql_connection(getSql_connection());
        art_size.setId_ArticlesRegistry(_getPrimaryKeyID());
        art_size.setWeb_Session(getWeb_Session());
        art_size.setCode("001");
        art_size.setDescription("");
        art_size.addToDB();
        art_size.updateCurrentIDToDB(true);
    }

    /**
     * Takes the first link of type FOTO for this article as the image; with no such link imageURL
     * is left unchanged. Any exception is logged and not rethrown.
     */
    private void loadBaseImageUrl() {
        try {
            ArticlesRelativeLink link = (ArticlesRelativeLink) INFactoryRecords.getNewIstance(this.getWeb_Session()).getSingleRecordObject(getSql_connection(), ArticlesRelativeLink.class, "where id_ArticlesRegistry='" + getId_ArticlesRegistry() + "' and linkType='FOTO'");
            if (link != null) {
                setImageURL(link.getUrlLink());
            }
        } catch (Exception e) {
            Logger.getLogger(ArticlesRegistry.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    public String getArticlesCategoryDes() {
        return articlesCategoryDes;
    }

    public void setArticlesCategoryDes(String articlesCategoryDes) {
        this.articlesCategoryDes = articlesCategoryDes;
    }

    @Override
    public List<Class> _getClassDependentTable() {
        return null;
    }

    @Override
    public boolean _isPartOfCompanySpace() {
        return false;
    }

    @Override
    public boolean _isEnableLog() {
        return true;
    }

    /**
     * Reads the article id from the request (never null) and loads the article only to copy its
     * base code into the link's codTot. If no article is found, the link is still created with
     * codTot left unset.
     */
    @INAnnClass(exposeOnWeb = true)
    public String _getNewArticlesLink(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
        String str_id_Articles = param.getNoNullParamValue("id_ArticlesRegistry");

        // Cerco l'articolo corrente
        ArticlesRegistry articolo = (ArticlesRegistry) INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(), ArticlesRegistry.class, "id_ArticlesRegistry", str_id_Articles);

        ArticlesRelativeLink newlink = new ArticlesRelativeLink();
        // Single quotes are removed from the id before it is stored, so the stored reference can
        // differ from the value used in the lookup above.
        newlink.setId_ArticlesRegistry(str_id_Articles.replaceAll("'", ""));
        if (articolo != null) {
            newlink.setCodTot(articolo.getArticlesBaseCode());
        }
        newlink.setSql_connection(session.getCnn_sql());

        SQL_EXECUTE_STATUS status = newlink.addToDB();
        // Any status other than success is returned as its name, and no id is read back.
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            return status.toString();
        }
        // The generated id is read from the same connection right after addToDB, so no other
        // insert on that connection may run in between.
        newlink.setId_ArticlesRelativeLink(newlink._getLastInsertIDInConnection());
        return newlink.toJsonString();
    }



    /**
     * Creates an empty size row for the given article id; unlike afterRecordInsert, no code or
     * description is set.
     */
    @INAnnClass(exposeOnWeb = true)
    public String _getNewSize(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
        String str_id_Articles = param.getNoNullParamValue("id_ArticlesRegistry");
        ArticlesSizes newSize = new ArticlesSizes();
        newSize.setId_ArticlesRegistry(str_id_Articles.replaceAll("'", ""));
        newSize.setSql_connection(session.getCnn_sql());
        newSize.setWeb_Session(session);

        SQL_EXECUTE_STATUS status = newSize.addToDB();
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            return status.toString();
        }
        newSize.setId_ArticlesSizes(newSize._getLastInsertIDInConnection());
        return newSize.toJsonString();
    }

    /**
     * Attaches a documentary record to the article by its id and class name, stamped with the
     * current time in milliseconds.
     */
    @INAnnClass(exposeOnWeb = true)
    public String _getNewDocumentary(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
        String str_id_Articles = param.getNoNullParamValue("id_ArticlesRegistry");

        Documentary newDocumentary = new Documentary();
        newDocumentary.setId_record_Ref(str_id_Articles.replaceAll("'", ""));
        newDocumentary.setClass_TableRef(ArticlesRegistry.class.getCanonicalName());
        newDocumentary.setDocumentary_Date(System.currentTimeMillis());
        newDocumentary.setSql_connection(session.getCnn_sql());
        newDocumentary.setWeb_Session(session);

        SQL_EXECUTE_STATUS status = newDocumentary.addToDB();
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            return status.toString();
        }
        newDocumentary.setId_Documentary(newDocumentary._getLastInsertIDInConnection());
        return newDocumentary.toJsonString();
    }

    /**
     * Creates an empty features row for the given article id and returns it as JSON, or the status
     * name on failure.
     */
    @INAnnClass(exposeOnWeb = true)
    public String _getNewFeatures(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
        String str_id_Articles = param.getNoNullParamValue("id_ArticlesRegistry");

        ArticlesFeatures features = new ArticlesFeatures();
        features.setId_ArticlesRegistry(str_id_Articles.replaceAll("'", ""));
        features.setSql_connection(session.getCnn_sql());
        features.setWeb_Session(session);

        SQL_EXECUTE_STATUS status = features.addToDB();
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            return status.toString();
        }
        features.setId_ArticlesFeatures(features._getLastInsertIDInConnection());
        return features.toJsonString();
    }

    /**
     * Uses the article last soft-updated in the session rather than a database lookup. If there is
     * none, nothing is created and SQL_RECORD_NOT_FOUND is returned.
     */
    @INAnnClass(exposeOnWeb = true)
    public String _getNewNote(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {

        String str_id_Articles = param.getNoNullParamValue("id_ArticlesRegistry");
        ArticlesRegistry articolo = (ArticlesRegistry) session.getLastSoftUpdateRecord(ArticlesRegistry.class, str_id_Articles);
        if (articolo != null) {

            Inc_Note newNote = new Inc_Note();
            newNote.setId_record_Ref(str_id_Articles.replaceAll("'", ""));
            newNote.setClass_TableRef(ArticlesRegistry.class.getCanonicalName());
            // The reference text joins code and description, e.g. base code AB12 and description
            // Chair give "Rif Article: AB12 - Chair".
            newNote.setDescription_record_Ref("Rif Article: " + articolo.getArticlesBaseCode() + " - " + articolo.getDescription());
            newNote.setNote_Date(System.currentTimeMillis());
            newNote.setSql_connection(session.getCnn_sql());
            newNote.setWeb_Session(session);

            SQL_EXECUTE_STATUS status = newNote.addToDB();
            if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
                return status.toString();
            }
            newNote.setId_Inc_Note(newNote._getLastInsertIDInConnection());
            return newNote.toJsonString();
        } else {
            return SQL_EXECUTE_STATUS.SQL_RECORD_NOT_FOUND.toString();
        }
    }

    /**
     * Lists note, notification and documentary classes as the ones to call after this record
     * changes; notes and documentaries are the record kinds the web methods above attach to an
     * article.
     */
    @Override
    public List<Class> _getClassToCallAfterMyModify() {
        List<Class> lista= new ArrayList<>();
        lista.add(Inc_Note.class);
        lista.add(INNotification.class);
        lista.add(Documentary.class);
        return lista;
    }

}
