/*
 * Holds one line of a goods movement: an article code, a quantity, a unit price and a VAT rate,
 * plus the descriptions and totals derived from them. The afterRecordLoad and beforeRecordUpdate
 * overrides call loadVirtualData, which looks up codTot in QArticlesRegistrySizeColor and fills
 * the composed description and the four basic fields. The update hook then calls updateprezzi,
 * which recomputes the net total, the tax and the gross total from articlePrice, movementQuantity
 * and vat. The cancel hook handles deletion through GoodsManagement, which is also the one
 * dependent table declared here.
 */
package com.zendelio.data.goodsman;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;
import com.inceptium.gui.action.event.INActionEvent;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GoodsManagementList extends INBaseRecord {

    
    public BigDecimal getArticlePriceTot() {
        return articlePriceTot;
    }

    public void setArticlePriceTot(BigDecimal articlePriceTot) {
        this.articlePriceTot=articlePriceTot;
    }

    public BigDecimal getArticlePriceTotVat() {
        return articlePriceTotVat;
    }

    public void setArticlePriceTotVat(BigDecimal articlePriceTotVat) {
        this.articlePriceTotVat=articlePriceTotVat;
    }
    
        public BigDecimal getArticleTotTax() {
        return articleTotTax;
    }

    public void setArticleTotTax(BigDecimal articleTotTax) {
        this.articleTotTax=articleTotTax;
    }

    public double getVat() {
        return vat;
    }

    public void setVat(double vat) {
        this.vat=vat;
    }

    
    
    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode=orderCode;
    }
    
    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType=operationType;
    }

    public long getOperationDate() {
        return operationDate;
    }

    public void setOperationDate(long operationDate) {
        this.operationDate=operationDate;
    }

    
    /**
     * Refreshes the composed description and the basic fields from the article lookup after each
     * load.
     */
    @Override
    public void afterRecordLoad() {
        loadVirtualData();
    }

    /**
     * Refreshes the descriptions and then the totals, so the saved description and the three total
     * columns match the current codTot, price, quantity and VAT; the two steps write separate
     * fields, so neither uses the other's result.
     */
    @Override
    public void beforeRecordUpdate() {
        loadVirtualData();
        updateprezzi();
    }

    @Override
    public INActionEvent actionEventCancelUpdate(boolean deleteRecord) {
       // On delete, removes every GoodsManagement row that points to this line's id, with its lines. A SQL failure
       // is only logged, and null is returned in every case.
       if(deleteRecord) {
            try (PreparedStatement st = getSql_connection().prepareStatement("delete g, l from GoodsManagement g left join GoodsManagementList l on l.id_GoodsManagement=g.id_GoodsManagement where g.id_GoodsManagementList=?")) {
                st.setString(1, getId_GoodsManagementList());
                st.execute();
              
                st.close();
            } catch (SQLException ex) {
                Logger.getLogger(GoodsManagementList.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return null; 
        
    }
    
     
    
    /**
     * Runs only for a non-empty codTot, which is bound as the query parameter; a SQL failure is
     * logged and leaves every field as it was.
     */
    private void loadVirtualData() {
        if(!codTot.isEmpty()) {
            try (PreparedStatement st = getSql_connection().prepareStatement("select * from QArticlesRegistrySizeColor where codtot=?")) {
                st.setString(1, codTot);
                ResultSet rs = st.executeQuery();
                // Only the first matching row is read; with no match, all fields keep their
                // previous values.
                if(rs.next()) {
                   // Each part is kept only when non-empty, and size and colour get a " - "
                   // prefix: "Shirt", "M", "Red" gives "Shirt - M - Red"; "Shirt", null, "Red"
                   // gives "Shirt - Red"; an empty description with size "M" gives " - M".
                   String descompleta=!restNoNullValue(rs.getString("ArticleDescription")).isEmpty() ? rs.getString("ArticleDescription"):"";   
                   String misura= !restNoNullValue(rs.getString("articleSizeDes")).isEmpty() ? " - "+rs.getString("articleSizeDes"):"";
                   String colore=!restNoNullValue(rs.getString("articleColorDes")).isEmpty() ? " - "+rs.getString("articleColorDes"):"";                  
                   setDescription(descompleta+misura+colore);
                   // Unlike the composed description, these take the raw column values, so a null
                   // column leaves the field null, not empty.
                   setBasicDescription(rs.getString("ArticleDescription"));
                   setBasicSizeDes(rs.getString("articleSizeDes"));
                   setBasicColorDes(rs.getString("articleColorDes"));
                   setBasicPathDescription(rs.getString("PathDescription"));
                }
                rs.close();
                st.close();
            } catch (SQLException ex) {
                Logger.getLogger(GoodsManagementList.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * Turns null into an empty string, so the isEmpty checks above never see null.
     */
    private String restNoNullValue(String string) {
        if(string!=null) return string;
        return "";
    }
    
    /**
     * Derives the totals as net = price × quantity, tax = net × vat / 100 and gross = net + tax.
     */
    private void updateprezzi() {
        // With articlePrice still null, its default, the first multiply throws; the catch logs the
        // exception, and all three totals keep their previous values.
        try {
           
           // BigDecimal.valueOf(double) takes the decimal form of the value, so a quantity such as
           // 0.1 stays 0.1 and does not carry the long exact binary expansion.
           articlePriceTot= articlePrice.multiply(BigDecimal.valueOf(movementQuantity));
           // Dividing by 100 always terminates, so divide without a MathContext cannot throw here.
           // Example: price 10.00, quantity 3 (3.0), vat 22 (22.0) gives net 30.000, tax 660.0000
           // / 100 = 6.6000 and gross 36.6000.
           articleTotTax=articlePriceTot.multiply(BigDecimal.valueOf(vat)).divide(new BigDecimal(100));
           articlePriceTotVat=articlePriceTot.add(articleTotTax);       
        }
        catch (Exception e) {
           Logger.getLogger(GoodsManagementList.class.getName()).log(Level.SEVERE, null, e);
        } 
    
    }
    
    public String getBasicPathDescription() {
        return basicPathDescription;
    }

    public void setBasicPathDescription(String basicPathDescription) {
        this.basicPathDescription=basicPathDescription;
    }

    
    
    /**
     * Id of this line; the delete in actionEventCancelUpdate binds it as its only parameter.
     */
    @INAnnClass(
            type = 2 ,
            save = "1" ,
            json_Include = "1")
    private String id_GoodsManagementList = "" ;
    
    
    /**
     * Id of the GoodsManagement header this line belongs to.
     */
    @INAnnClass(
            type = 2 ,
            save = "1" ,
            json_Include = "1")
    private String id_GoodsManagement = "" ;
    
    
    public String getId_GoodsManagement() {
        return id_GoodsManagement;
    }

    public void setId_GoodsManagement(String id_GoodsManagement) {
        this.id_GoodsManagement = id_GoodsManagement;
    }
    
    /**
     * Article key for the lookup in loadVirtualData; while it is empty, no query runs and the
     * descriptions stay unchanged.
     */
    @INAnnClass(
            type = 2 ,
            save = "1" ,
            json_Include = "1"
    )
    private String codTot = "" ;

    
    public String getCodTot() {
        return codTot;
    }

    public void setCodTot(String codTot) {
        this.codTot=codTot;
    }
    
    
    /**
     * Composed by loadVirtualData from the article description, size and colour.
     */
    @INAnnClass(
            type = 2 ,
            save = "1" ,
            size = 500 ,
            json_Include = "1"
    )
    private String description = "" ;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description=description;
    }
        
    public String getBasicDescription() {
        return basicDescription;
    }

    public void setBasicDescription(String basicDescription) {
        this.basicDescription=basicDescription;
    }

    public String getBasicSizeDes() {
        return basicSizeDes;
    }

    public void setBasicSizeDes(String basicSizeDes) {
        this.basicSizeDes=basicSizeDes;
    }

    public String getBasicColorDes() {
        return basicColorDes;
    }

    public void setBasicColorDes(String basicColorDes) {
        this.basicColorDes=basicColorDes;
    }
    
    
    /**
     * Quantity kept as a double; updateprezzi converts it with BigDecimal.valueOf before
     * multiplying.
     */
    @INAnnClass(
            type = 9 ,
            save = "1" ,
            json_Include = "1"
    )
    private double movementQuantity = 0;

    public double getMovementQuantity() {
        return movementQuantity;
    }

    public void setMovementQuantity(double movementQuantity) {
        this.movementQuantity=movementQuantity;
    }
    
    
    /**
     * Unit price, null until set; updateprezzi computes totals only when it is non-null.
     */
    @INAnnClass(
            type = 10 ,
            save = "1" ,
            json_Include = "1"
    )
    private BigDecimal articlePrice = null;

    public BigDecimal getArticlePrice() {
        return articlePrice;
    }

    public void setArticlePrice(BigDecimal articlePrice) {
        this.articlePrice=articlePrice;
    }
    
    /**
     * These four fields carry save "0", unlike the other fields, and are filled only by
     * loadVirtualData.
     */
    @INAnnClass(
            type = 2 ,
            save = "0" ,
            json_Include = "1"
    )
    private String basicPathDescription = "" ;
    
    @INAnnClass(
            type = 2 ,
            save = "0" ,
            json_Include = "1"
    )
    private String basicDescription = "" ;
    
    @INAnnClass(
            type = 2 ,
            save = "0" ,
            json_Include = "1"
    )
    private String basicSizeDes = "" ;
    
    @INAnnClass(
            type = 2 ,
            save = "0" ,
            json_Include = "1"
    )
    private String basicColorDes = "" ;
    
    @INAnnClass(
            type = 2 ,
            save = "1" ,
            size = 254 ,
            json_Include = "1"
    )
    private String operationType = "" ;
    
    /**
     * Defaults to the moment the object is created, in epoch milliseconds.
     */
    @INAnnClass(
            type = 3 ,
            save = "1" ,
            size = 254 ,
            json_Include = "1"
    )
    private long operationDate = System.currentTimeMillis();
    
    @INAnnClass(
            type = 2 ,
            save = "1" ,
            json_Include = "1"
    )
    private String orderCode = "" ;
    
    /**
     * The three totals start at zero and change only through updateprezzi or their setters.
     */
    @INAnnClass(
            type = 10 ,
            save = "1" ,
            json_Include = "1"
    )
    private BigDecimal articlePriceTot = new BigDecimal(0);
    
    @INAnnClass(
            type = 10 ,
            save = "1" ,
            json_Include = "1"
    )
    private BigDecimal articlePriceTotVat = new BigDecimal(0);
    
    @INAnnClass(
            type = 10 ,
            save = "1" ,
            json_Include = "1"
    )
    private BigDecimal articleTotTax = new BigDecimal(0);
    
    /**
     * VAT as a percentage, for example 22 for 22%; updateprezzi divides it by 100.
     */
    @INAnnClass(
            type = 9 ,
            save = "1" ,
            json_Include = "1"
    )
    private double vat = 0;

    /**
     * Builds a new list on each call, with GoodsManagement as its only entry.
     */
    @Override
    public List<Class> _getClassDependentTable() {
        List<Class> list = new ArrayList<>();
        list.add(GoodsManagement.class);
        return list ;
        
    }
    
    public String getId_GoodsManagementList() {
        return id_GoodsManagementList;
    }

    

    public void setId_GoodsManagementList(String id_GoodsManagementList) {
        this.id_GoodsManagementList = id_GoodsManagementList;
    }

    
}
