/*
 * Holds one line of a document: an article code, a quantity, a unit price and a VAT rate, along
 * with the derived totals that DocumentManagement sums into its header. On every load and before
 * every update, it first refreshes its description fields from the QArticlesRegistrySizeColor row
 * whose codtot equals codTot. It then recomputes the total, the tax and the total with VAT from
 * price, quantity and VAT. The line is tied to its header through id_DocumentManagement.
 */
package com.zendelio.data.docmanag;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DocumentManagementList extends INBaseRecord{

    
    @INAnnClass(type = 2, save = "1",  json_Include = "1")
    private String id_DocumentManagementList="";
    
    @INAnnClass(type = 2, save = "1",  json_Include = "1")
    private String id_DocumentManagement="";

    /**
     * Lookup key into QArticlesRegistrySizeColor. When it is empty, no lookup runs and the
     * description fields keep their values.
     */
    @INAnnClass(type = 2, save = "1",  json_Include = "1")
    private String codTot="";

    /**
     * Rebuilt from the article row whenever one matches, so a hand-written description lasts only
     * while codTot finds no row.
     */
    @INAnnClass(type = 2, save = "1", size = 500 , json_Include = "1")
    private String description="";
    
    @INAnnClass(type = 9, save = "1",  json_Include = "1")
    private double movementQuantity=0;
  
    @INAnnClass(type = 10, save = "1",  json_Include = "1")
    private BigDecimal articlePrice=new BigDecimal(0);

    /**
     * This total and the two tax totals below are recomputed by updatePrice on every load and
     * update, so values passed to their setters are overwritten.
     */
    @INAnnClass(type = 10, save = "1",  json_Include = "1")
    private BigDecimal articlePriceTot=new BigDecimal(0);
    

    @INAnnClass(type = 10, save = "1",  json_Include = "1")
    private BigDecimal articlePriceTotVat=new BigDecimal(0);
    

    @INAnnClass(type = 10, save = "1",  json_Include = "1")
    private BigDecimal articleTotTax=new BigDecimal(0);

    
    /**
     * This field and the next three are marked save "0" and are filled from the article row. They
     * become null when the matching column is SQL NULL.
     */
    @INAnnClass(type = 2, save = "0",  json_Include = "1")
    private String basicDescription ="";
    
    @INAnnClass(type = 2, save = "0",  json_Include = "1")
    private String basicSizeDes="";
   
    @INAnnClass(type = 2, save = "0",  json_Include = "1")
    private String basicColorDes="";
    
    @INAnnClass(type = 2, save = "0",  json_Include = "1")
    private String basicPathDescription="";

    /**
     * A percentage, so 22 means 22 percent, because updatePrice divides by 100.
     */
    @INAnnClass(type = 9, save = "1",  json_Include = "1")
    private double vat=0;
    
    @INAnnClass(type = 2, save = "1",  json_Include = "1")
    private String id_GoodsManagement="";
    
    
    public String getId_GoodsManagement() {
        return id_GoodsManagement;
    }

    public void setId_GoodsManagement(String id_GoodsManagement) {
        this.id_GoodsManagement = id_GoodsManagement;
    }
    
    
    
    

    public BigDecimal getArticleTotTax() {
        return articleTotTax;
    }

    public void setArticleTotTax(BigDecimal articleTotTax) {
        this.articleTotTax = articleTotTax;
    }

    public BigDecimal getArticlePriceTotVat() {
        return articlePriceTotVat;
    }

    public void setArticlePriceTotVat(BigDecimal articlePriceTotVat) {
        this.articlePriceTotVat = articlePriceTotVat;
    }

    
    
    
    public double getVat() {
        return vat;
    }

    public void setVat(double vat) {
        this.vat = vat;
    }
    
 
    
    @Override
    public void afterRecordLoad(){
      // Recomputing on load means a loaded line shows totals derived from its stored price,
      // quantity and VAT, not the totals stored with it.
      loadVirtualData();
      updatePrice();
    }
    
    @Override
    public void beforeRecordUpdate(){
        loadVirtualData();
        updatePrice();
    }
    
    /**
     * Example: price 10.00, quantity 3, VAT 22 gives total 30.00, tax 6.60 and total with VAT
     * 36.60. Doubles pass through BigDecimal.valueOf(double), which takes their decimal form, so a
     * quantity of 0.1 stays 0.1. Any exception, such as a null price, is swallowed and
     * leaves the later fields as they were.
     */
    private void updatePrice(){
        try {
        this.articlePriceTot= this.articlePrice.multiply(BigDecimal.valueOf(this.movementQuantity));
        this.articleTotTax= this.articlePriceTot.multiply(BigDecimal.valueOf(this.vat)).divide(new BigDecimal(100));
        this.articlePriceTotVat= this.articlePriceTot.add(this.articleTotTax);
        
        } catch (Exception e) {
        }
    }
    
    public BigDecimal getArticlePriceTot() {
        return articlePriceTot;
    }

    public void setArticlePriceTot(BigDecimal articlePriceTot) {
        this.articlePriceTot = articlePriceTot;
    }


    /**
     * Reads only the first matching row. When no row matches, every description field is left
     * unchanged. An SQLException is logged and the price step still runs afterwards.
     */
    private void loadVirtualData() {
     
         if (!codTot.isEmpty()){
             try (PreparedStatement st= this.getSql_connection().prepareStatement("select * from QArticlesRegistrySizeColor where codtot=?")) {
                 st.setString(1, this.codTot);
                                  
                 ResultSet rs= st.executeQuery();
                 if (rs.next()) {
                     String descompleta= !restNoNullValue(rs.getString("ArticleDescription")).isEmpty()?rs.getString("ArticleDescription"):"";
                     String misura= !restNoNullValue(rs.getString("articleSizeDes")).isEmpty()?" - "+rs.getString("articleSizeDes"):"";
                     String colore= !restNoNullValue(rs.getString("articleColorDes")).isEmpty()?" - "+rs.getString("articleColorDes"):"";

                     // Each part is dropped when it is null or empty. Article Shirt, size M and an
                     // empty colour give "Shirt - M". An empty article with size M gives " - M",
                     // keeping the leading separator.
                     setDescription(descompleta+misura+colore);
                     
                     // These four take the raw column values, null included, unlike the
                     // null-checked parts used to build description.
                     setBasicDescription(rs.getString("ArticleDescription"));
                     setBasicSizeDes(rs.getString("articleSizeDes"));
                     setBasicColorDes(rs.getString("articleColorDes"));
                     setBasicPathDescription(rs.getString("PathDescription"));

                     
                 }
                 rs.close();
                 st.close();
                 
             } catch (SQLException ex) {
                 Logger.getLogger(DocumentManagementList.class.getName()).log(Level.SEVERE, null, ex);
             }
             
         }
        
    }

    /**
     * Maps null to an empty string so the emptiness checks above can call isEmpty without a null
     * test.
     */
    private String restNoNullValue(String string) {
        if (string!=null) {
            return string;
        }else{
            return "";
        }
    }

    public String getBasicPathDescription() {
        return basicPathDescription;
    }

    public void setBasicPathDescription(String basicPathDescription) {
        this.basicPathDescription = basicPathDescription;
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
    
    public double getMovementQuantity() {
        return movementQuantity;
    }

    public void setMovementQuantity(double movementQuantity) {
        this.movementQuantity = movementQuantity;
    }

    public BigDecimal getArticlePrice() {
        return articlePrice;
    }

    public void setArticlePrice(BigDecimal articlePrice) {
        this.articlePrice = articlePrice;
    }
        
    public String getId_DocumentManagement() {
        return id_DocumentManagement;
    }

    public void setId_DocumentManagement(String id_DocumentManagement) {
        this.id_DocumentManagement = id_DocumentManagement;
    }
    
    
    public String getId_DocumentManagementList() {
        return id_DocumentManagementList;
    }

    public void setId_DocumentManagementList(String id_DocumentManagementList) {
        this.id_DocumentManagementList = id_DocumentManagementList;
    }
    
    
    /**
     * Names DocumentManagement, the header whose totals are summed from these lines.
     */
    @Override
    public  List<Class> _getClassDependentTable() {
           
            List<Class> list= new ArrayList<Class>();
            
            list.add(DocumentManagement.class);
            
            return list;
    }
    
    


    }
