/*
 * Order header record: it holds the customer code, order type, date, status, payment fields and
 * three monetary totals, and its overridden hooks keep derived values current. The insert hook
 * assigns an order code, the load hook fills descriptions from the customer and movement-type
 * records, and the update hook recomputes the totals from the order lines. The web-exposed methods
 * each create one child record linked to an order id read from the request (documentary, order
 * line, note or notification) and return either its JSON or a status name. _createGoodsMovement
 * copies the not-yet-moved quantities of the order lines into a goods movement.
 */
package com.zendelio.data.orderman;

import com.zendelio.data.cart.action.PaymentVerifiedType;
import com.zendelio.data.goodsman.GoodsManagement;
import com.zendelio.data.goodsman.GoodsManagementList;
import com.zendelio.data.registry.person.CustomersAndSuppliers;
import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.classtodb.SQL_EXECUTE_STATUS;
import com.inceptium.core.classtodb.mysql.INAbstractRecordObject;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.localstorage.INLocalStorage;
import com.inceptium.core.scheduler.INNotification;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;
import com.inceptium.db.model.locktable.INLockTableController;
import com.inceptium.util.INJSonUtility;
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

/**
 * The fields with save = "0" (orderTypeDescription, operationType, personDescription) are set only
 * by caricaCampiVirtuali or their setters; nothing else in this class writes them.
 */
public class OrderManagment extends INBaseRecord {

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_OrderManagment = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String orderCode = ""; //verrà generato in automatico
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String orderTypeCode = "";
    @INAnnClass(save = "0", type = 2, json_Include = "1")
    private String orderTypeDescription = "";
    @INAnnClass(save = "0", type = 2, json_Include = "1")
    private String operationType = "";
    @INAnnClass(save = "1", type = 2, size = 500, json_Include = "1")
    private String orderDescription = "";
     @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1")
    private String personCode = "";
    @INAnnClass(save = "0", type = 2, size = 254, json_Include = "1")
    private String personDescription = ""; 
    @INAnnClass(save = "1", type = 6, json_Include = "1")
    private String orderNote_64 = "";
    /**
     * Defaults to the creation time of the object in epoch milliseconds, not to the time of
     * insert.
     */
    @INAnnClass(save = "1", type = 3, json_Include = "1")
    private long orderDate = System.currentTimeMillis();
    /**
     * Starts as "UNREAD"; no method in this class changes it.
     */
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String orderStatus = "UNREAD";
    /**
     * The three totals start at zero and are replaced by calcolaTotaleDocumento on every update,
     * so values set through the setters do not survive a save.
     */
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal orderTotalPrice = new BigDecimal(0);
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal orderTotalVAT = new BigDecimal(0);
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal orderTotalPriceVAT = new BigDecimal(0);
    @INAnnClass(save = "1",type = 2, json_Include = "1")
    private String codPaymentType = "";
     @INAnnClass(save = "1", type = 2, size = 500 ,json_Include = "1")
    private String paymentTypedescription = "";
    /**
     * Stores the toString text of a PaymentVerifiedType constant, NOT_VERIFIED by default, rather
     * than the enum itself.
     */
    @INAnnClass(save = "1", type = 2, size = 500, json_Include = "1")
    private String paymentVerified = PaymentVerifiedType.NOT_VERIFIED.toString();
    @INAnnClass(save = "1", type = 2, size = 500,json_Include = "1")
    private String paymentVerifiedCod = "";  

   

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_PersonShippingAddress= "";

    public String getId_PersonShippingAddress() {
        return id_PersonShippingAddress;
    }

    public void setId_PersonShippingAddress(String id_PersonShippingAddress) {
        this.id_PersonShippingAddress = id_PersonShippingAddress;
    }
    
    
    

    public String getPaymentTypedescription() {
        return paymentTypedescription;
    }

    public void setPaymentTypedescription(String paymentTypedescription) {
        this.paymentTypedescription = paymentTypedescription;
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
    
    

    public String getCodPaymentType() {
        return codPaymentType;
    }

    public void setCodPaymentType(String codPaymentType) {
        this.codPaymentType = codPaymentType;
    }

    public String getPersonCode() {
        return personCode;
    }

    public void setPersonCode(String personCode) {
        this.personCode = personCode;
    }

    public String getPersonDescription() {
        return personDescription;
    }

    public void setPersonDescription(String personDescription) {
        this.personDescription = personDescription;
    }
    
    public String getId_OrderManagment() {
        return id_OrderManagment;
    }

    public void setId_OrderManagment(String id_OrderManagment) {
        this.id_OrderManagment = id_OrderManagment;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderTypeCode() {
        return orderTypeCode;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public String getOrderTypeDescription() {
        return orderTypeDescription;
    }

    public void setOrderTypeDescription(String orderTypeDescription) {
        this.orderTypeDescription = orderTypeDescription;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    public String getOrderNote_64() {
        return orderNote_64;
    }

    public void setOrderNote_64(String orderNote_64) {
        this.orderNote_64 = orderNote_64;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }


    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }
 
       

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public BigDecimal getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(BigDecimal orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public BigDecimal getOrderTotalVAT() {
        return orderTotalVAT;
    }

    public void setOrderTotalVAT(BigDecimal orderTotalVAT) {
        this.orderTotalVAT = orderTotalVAT;
    }

    public BigDecimal getOrderTotalPriceVAT() {
        return orderTotalPriceVAT;
    }

    public void setOrderTotalPriceVAT(BigDecimal orderTotalPriceVAT) {
        this.orderTotalPriceVAT = orderTotalPriceVAT;
    }

    
 

    @Override
    public void beforeRecordInsert() {
        // A code already set by the caller is kept; only an empty code gets a generated one.
        if (orderCode.isEmpty()) {
            // The lock-table controller issues a value unique within the orderCode column of this
            // class, using the INCodeGeneration built here.
            INLockTableController controller_lock = new INLockTableController(getSql_connection(), new INCodeGeneration("AAAAAA", false));
            setOrderCode(controller_lock.getNewUniqueCodeForTable(this.getClass(), "orderCode"));
        }
    }

    @Override
    public void afterRecordLoad() {
        // Runs the lookups after each load so the unsaved description fields reflect the current
        // related records.
        caricaCampiVirtuali();
    }

    private void caricaCampiVirtuali() {

        // An empty personCode skips the lookup, and a missing person leaves personDescription at
        // its previous value ("" on a fresh object).
        if (!personCode.isEmpty()) {
            CustomersAndSuppliers person = (CustomersAndSuppliers) INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(getSql_connection(), CustomersAndSuppliers.class, "personCode", personCode);
            if (person != null) {
                try {
                    setPersonDescription(person.getPersonFullDescription());
                } catch (Exception e) {
                    // A failure while building the full description is only logged; loading
                    // continues with the description unchanged.
                    Logger.getLogger(OrderManagment.class.getName()).log(Level.SEVERE, null, e);
                }
            }
        }

        if (!orderTypeCode.isEmpty()) {
            // The order type is matched against the codMovement column of OrderMovementType; if no
            // row matches, operationType and orderTypeDescription keep their previous values.
            OrderMovementType ordertype = (OrderMovementType) INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(getSql_connection(), OrderMovementType.class, "codMovement", orderTypeCode);
            if (ordertype != null) {
                setOperationType(ordertype.getOperationType());
                setOrderTypeDescription(ordertype.getOrderDescription());
            }

        }
    }

    @INAnnClass(exposeOnWeb = true)
    public String _getNewDocumentary(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
        String str_id_order = param.getNoNullParamValue("id_OrderManagment");

        Documentary newDocumentary = new Documentary();
        // Single quotes are stripped from the id before it is stored as the reference, so an id
        // like 12' is stored as 12.
        newDocumentary.setId_record_Ref(str_id_order.replaceAll("'", ""));
        newDocumentary.setClass_TableRef(OrderManagment.class.getCanonicalName());
        newDocumentary.setDocumentary_Date(System.currentTimeMillis());
        newDocumentary.setSql_connection(session.getCnn_sql());
        newDocumentary.setWeb_Session(session);

        // Any status other than SQL_UPDATE_SUCCESS is returned as its name instead of JSON, so
        // callers must tell the two kinds of reply apart.
        SQL_EXECUTE_STATUS status = newDocumentary.addToDB();
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            return status.toString();
        }
        // The new id is read back from the connection right after the insert and set before
        // serialising, so the returned JSON carries the generated key.
        newDocumentary.setId_Documentary(newDocumentary._getLastInsertIDInConnection());
        return newDocumentary.toJsonString();
    }

    @INAnnClass(exposeOnWeb = true)
    public String _getNewOrderList(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
        // The order id is used as given, apart from quote removal; unlike _getNewNote, no lookup
        // of the order happens before the line is inserted.
        String str_id_order = param.getNoNullParamValue("id_OrderManagment");

        OrderManagmentList newOrderLine = new OrderManagmentList();
        newOrderLine.setId_OrderManagment(str_id_order.replaceAll("'", ""));
        newOrderLine.setSql_connection(session.getCnn_sql());
        newOrderLine.setWeb_Session(session);

        SQL_EXECUTE_STATUS status = newOrderLine.addToDB();
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            return status.toString();
        }
        newOrderLine.setId_OrderManagmentList(newOrderLine._getLastInsertIDInConnection());
        return newOrderLine.toJsonString();
    }

    @INAnnClass(exposeOnWeb = true)
    public String _getNewNote(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
        String str_id_order = param.getNoNullParamValue("id_OrderManagment");

        // The order is taken from the session's last soft-updated record for this class and id,
        // not reloaded from the database.
        OrderManagment ordine = (OrderManagment) session.getLastSoftUpdateRecord(OrderManagment.class, str_id_order);
        if (ordine != null) {
            Inc_Note newNote = new Inc_Note();
            newNote.setId_record_Ref(str_id_order.replaceAll("'", ""));
            newNote.setClass_TableRef(OrderManagment.class.getCanonicalName());
            newNote.setNote_Date(System.currentTimeMillis());
            // Builds a readable reference; for a person "Rossi Srl" and type "Vendita" it reads
            // "Rif Ordine: Rossi Srl DEL <formatted order date> - Vendita".
            newNote.setDescription_record_Ref("Rif Ordine: " + ordine.getPersonDescription() + " DEL " + INJSonUtility.getNewInstance().getDateFromTimeStamp(ordine.getOrderDate()) + " - " + ordine.getOrderTypeDescription());
            newNote.setSql_connection(session.getCnn_sql());
            newNote.setWeb_Session(session);

            SQL_EXECUTE_STATUS status = newNote.addToDB();
            if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
                return status.toString();
            }
            newNote.setId_Inc_Note(newNote._getLastInsertIDInConnection());
            return newNote.toJsonString();
        } else {
            // With no matching order, no note is created and the not-found status name is
            // returned.
            return SQL_EXECUTE_STATUS.SQL_RECORD_NOT_FOUND.toString();
        }
    }

    @Override
    public void beforeRecordUpdate() {
        // Recomputing here means the stored totals always follow the current non-deleted lines at
        // the moment of saving.
        calcolaTotaleDocumento();
    }

    /**
     * Sums the non-deleted lines of this order into the three totals (zero with no lines). On an
     * SQL error it logs, and the totals keep their previous values.
     */
    private void calcolaTotaleDocumento() {
        // An aggregate without GROUP BY always yields one row, and ifnull turns the empty-sum NULL
        // into 0; for lines with articlepricetot 10.00 and 5.50 the price total becomes 15.50.
        try (PreparedStatement st = getSql_connection().prepareStatement(""
                    + "select ifnull(sum(articlepricetot),0) as orderTotalPrice,\n"
                    + "ifnull(sum(articletottax),0) as orderTotalVAT,\n"
                    + "ifnull(sum(articlePriceTotVat),0) as orderTotalPriceVAT\n"
                    + "from OrderManagmentList oml \n"
                    + "where record_deleted = false and id_OrderManagment =?")) {
            // The id is bound as a parameter, so it needs no escaping here.
            st.setString(1, this.getId_OrderManagment());
            ResultSet rs = st.executeQuery();
            if (rs.next()) {
                this.setOrderTotalPrice(rs.getBigDecimal("orderTotalPrice"));
                this.setOrderTotalPriceVAT(rs.getBigDecimal("orderTotalPriceVAT"));
                this.setOrderTotalVAT(rs.getBigDecimal("orderTotalVAT"));
            }
            rs.close();
            st.close();
        } catch (SQLException ex) {
            Logger.getLogger(OrderManagment.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    //crea un movimento magazzino, ei dati saranno quelli ordine a cui viene aggiunta
    //una voce Movimento normale
    public void _createGoodsMovement(String id_GoodsManagement) {
        // Without a web session the method does nothing: no movement is created or updated.
        if (this.getWeb_Session() != null) {
            // The movement is looked up by the given id; when none is found, including for an
            // empty id, a new one is inserted carrying this order's code, customer and order date.
            GoodsManagement goodsManagement = (GoodsManagement) INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(this.getWeb_Session().getCnn_sql(), GoodsManagement.class, "id_GoodsManagement", id_GoodsManagement);
            if (goodsManagement == null) {
                goodsManagement = new GoodsManagement();
                goodsManagement.setWeb_Session(this.getWeb_Session());
                goodsManagement.setSql_connection(this.getSql_connection());
                goodsManagement.setOrderCode(this.getOrderCode());
                goodsManagement.setDocumentDate(System.currentTimeMillis());
                goodsManagement.setPersonCode(this.getPersonCode());
                goodsManagement.setPersonDescription(this.getPersonDescription());
                goodsManagement.setOrderDate(this.getOrderDate());
                // The movement type comes from the local-storage value under key
                // "movmentTypeCodeForOrderAutoGen", stored for the OrderManagment class.
                goodsManagement.setMovementCode(INLocalStorage.getNewInstance(OrderManagment.class, this.getSql_connection()).getValue("movmentTypeCodeForOrderAutoGen"));
                goodsManagement.addToDB();
            }
            // Sums the quantity already moved for one article code and this order code across all
            // non-deleted movement lines, in any movement, so earlier movements reduce what is
            // still to move.
            try (PreparedStatement st = this.getWeb_Session().getCnn_sql().prepareStatement("select codTot, orderCode, sum(movementQuantity) as quatot from GoodsManagementList WHERE codTot =? and record_deleted=false and orderCode=? group by codTot,orderCode ")) {

                // Loads every order line of this order; the id is escaped because it is
                // concatenated into the where clause.
                List<INAbstractRecordObject> lista = INFactoryRecords.getNewIstance(this.getWeb_Session()).getRecordsObjects(this.getWeb_Session().getCnn_sql(), "where id_OrderManagment='" + escapeSqlLiteral(this.getId_OrderManagment()) + "'", "", "", OrderManagmentList.class);
                double totmovmentQua = 0;
                int articoliAggiunti = 0;
                for (INAbstractRecordObject singolaRiga : lista) {
                    OrderManagmentList singola = (OrderManagmentList) singolaRiga;
                    // An article already present in the target movement is skipped, so calling
                    // again with the same movement does not duplicate its lines.
                    GoodsManagementList articoloMovimento = (GoodsManagementList) INFactoryRecords.getNewIstance(this.getWeb_Session()).getSingleRecordObject(this.getSql_connection(), GoodsManagementList.class, "where id_GoodsManagement='" + escapeSqlLiteral(goodsManagement.getId_GoodsManagement()) + "' and codTot='" + escapeSqlLiteral(singola.getCodTot()) + "'");
                    if (articoloMovimento == null) {//se il movimento non è già stato inserito

                        // Reset for each line so a line with no earlier movements starts from
                        // zero.
                        totmovmentQua = 0;
                        st.setString(1, singola.getCodTot());
                        st.setString(2, this.orderCode);
                        ResultSet rs = st.executeQuery();
                        if (rs.next()) {
                            totmovmentQua = rs.getDouble("quatot");
                        }
                        rs.close();
                        // Only a positive remainder creates a line: ordered 10 with 4 already
                        // moved adds a line of 6, while 10 or more already moved adds nothing.
                        if ((singola.getMovementQuantity() - totmovmentQua) > 0) {
                            GoodsManagementList singolomov = new GoodsManagementList();
                            singolomov.setId_GoodsManagement(goodsManagement.getId_GoodsManagement());
                            singolomov.setWeb_Session(this.getWeb_Session());
                            singolomov.setSql_connection(this.getWeb_Session().getCnn_sql());
                            singolomov.setOrderCode(this.orderCode);
                            singolomov.setCodTot(singola.getCodTot());
                            // Price, VAT and description are copied from the order line; only the
                            // quantity is reduced by what was already moved.
                            singolomov.setMovementQuantity(singola.getMovementQuantity() - totmovmentQua);
                            singolomov.setArticlePrice(singola.getArticlePrice());
                            singolomov.setVat(singola.getVat());
                            singolomov.setDescription(singola.getDescription());
                            singolomov.addToDB();
                            singolomov.updateCurrentIDToDB(true);
                            // Counts the added lines for the deletion check below.
                            articoliAggiunti++;
                        }
                    }
                }
                //un movimento creato qui senza righe aggiunte viene eliminato
                goodsManagement.setOrderCode(this.orderCode);
                // The header is saved again after the lines, with the order code set.
                goodsManagement.updateCurrentIDToDB(true);
                // Deletion needs both no added lines and an empty id argument; a movement reached
                // through a non-empty id is kept even when nothing was added.
                if ((articoliAggiunti == 0) && id_GoodsManagement.isEmpty()) {
                    goodsManagement.deleteRecordDefinitive();
                }
                st.close();
            } catch (SQLException ex) {
                // An SQL error is only logged; lines already added before it stay in the database.
                Logger.getLogger(OrderManagment.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    
    
    /**
     * Doubles backslashes, then single quotes, for use inside a quoted literal: O'Neil\x becomes
     * O''Neil\\x; String.valueOf turns a null argument into the text "null".
     */
    private static String escapeSqlLiteral(String value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
    }

    @INAnnClass(exposeOnWeb = true)
    public String _getNewNotification(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
        String str_id_order = param.getNoNullParamValue("id_OrderManagment");

        // Unlike _getNewNote, the order is reloaded from the database by id_OrderManagment, using
        // the raw parameter value.
        OrderManagment order = (OrderManagment) INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(), OrderManagment.class, "id_OrderManagment", str_id_order);
        if (order != null) {

            INNotification order_notification = new INNotification();
            order_notification .setWeb_Session(session);
            // Records the canonical class name of the session's current application as the
            // notification's app reference.
            order_notification.setClass_AppRef(session.getCurrentApp().getClass().getCanonicalName());
            order_notification.setId_record_Ref(str_id_order.replaceAll("'", ""));
            order_notification.setClass_TableRef(OrderManagment.class.getCanonicalName());
            // Detail text has the form "<orderCode> - <orderTypeCode> - <personDescription> -
            // <formatted order date>".
            order_notification.setRecord_ref_detail(order.getOrderCode() + " - " + order.getOrderTypeCode() + " - " + order .getPersonDescription() + " - "+ INJSonUtility.getNewInstance().getDateFromTimeStamp(order.getOrderDate()));
            order_notification.setSql_connection(session.getCnn_sql());
            

            SQL_EXECUTE_STATUS status = order_notification.addToDB();
            if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
                return status.toString();
            }
            order_notification.setId_INNotification(order_notification._getLastInsertIDInConnection());
            return order_notification.toJsonString();
        } else {
            // With no matching order, no notification is created and the not-found status name is
            // returned.
            return SQL_EXECUTE_STATUS.SQL_RECORD_NOT_FOUND.toString();
        }
    }
    

    /**
     * Both dependency flags return true unconditionally for every order.
     */
    @Override
    public boolean _isRecordUserDependent() {
        return true;
    }

    @Override
    public boolean _isGroupDependent() {
        return true;
    }

    @Override
    public List<Class> _getClassDependentTable() {
        // Returns null rather than an empty list, so callers receive no list at all.
        return null;
    }

    @Override
    public List<Class> _getClassToCallAfterMyModify() {
        // Lists the three record types that the web methods above create with this class as their
        // table reference.
        List<Class> lista = new ArrayList();
        lista.add(Inc_Note.class);
        lista.add(INNotification.class);
        lista.add(Documentary.class);
        return lista;
    }
}
