/*
 * Holds one document header and keeps its derived fields in step with the records it points to.
 * After each load, afterRecordLoad fills personDescription from the CustomersAndSuppliers row
 * whose personCode matches. Before each update, beforeRecordUpdate copies the movement description
 * and operation type from the DocumentMovmentType whose codMovement equals movementCode. It then
 * replaces the three money totals with sums over the non-deleted DocumentManagementList lines that
 * carry this header's id. Four methods exposed on the web each create a documentary, a line, a
 * note or a notification tied to a header id, and return either the new record as JSON or a status
 * name.
 */
package com.zendelio.data.docmanag;

import com.zendelio.data.registry.person.CustomersAndSuppliers;
import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.classtodb.SQL_EXECUTE_STATUS;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.scheduler.INNotification;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;
import com.inceptium.util.INJSonUtility;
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

public class DocumentManagement extends INBaseRecord {
    
    
    /**
     * Key that lines point back to through their own id_DocumentManagement, and that
     * documentaries, notes and notifications store as id_record_Ref.
     */
    @INAnnClass(type = 2, save = "1",  json_Include = "1")
    private String id_DocumentManagement="";
    
    /**
     * Lookup key into DocumentMovmentType.codMovement. When a matching type exists, movementType
     * and operationType are overwritten from it before every update, so hand edits to those two
     * fields do not survive a save.
     */
    @INAnnClass(type = 2, save = "1",  json_Include = "1")
    private String movementCode="";
    
    @INAnnClass(type = 2, save = "1", size = 254,  json_Include = "1")
    private String operationType="";
    
    @INAnnClass(type = 2, save = "1", size = 254,  json_Include = "1")
    private String movementType="";
    
    @INAnnClass(type = 2, save = "1", size = 254,  json_Include = "1")
    private String personCode="";    
    
    /**
     * Marked save "0", unlike the fields around it. It is refilled from personCode after each load
     * and keeps its previous value when no customer or supplier matches.
     */
    @INAnnClass(type = 2, save = "0", size = 254,  json_Include = "1")
    private String personDescription="";    
            
    /**
     * Defaults to construction time in epoch milliseconds. The note and notification methods
     * format it into their reference text.
     */
    @INAnnClass(type = 3, save = "1", size = 254,  json_Include = "1")
    private long operationDate=System.currentTimeMillis();
    
    
    @INAnnClass(type = 2, save = "1", size = 254,  json_Include = "1")
    private String documentNumber="";
    
    @INAnnClass(type = 2, save = "1", size = 254,  json_Include = "1")
    private String lotNumber="";
    
    @INAnnClass(type = 3, save = "1", size = 254,  json_Include = "1")
    private long documentDate=System.currentTimeMillis();
    
    @INAnnClass(type = 6, save = "1",  json_Include = "1")
    private String movmentNote_64="";
    
    
    /**
     * This total and the two below are replaced before an update whenever the sum query succeeds,
     * so values set through the setters do not reach the database unchanged.
     */
    @INAnnClass(type = 10, save="1",  json_Include = "1")
    private BigDecimal documentTotalPrice=new BigDecimal(0);

    @INAnnClass(type = 10, save="1",  json_Include = "1")
    private BigDecimal documentTotalVAT=new BigDecimal(0);

    @INAnnClass(type = 10, save="1",  json_Include = "1")
    private BigDecimal documentTotalPriceVAT=new BigDecimal(0);


    @INAnnClass(type = 2, save = "1", size = 254,  json_Include = "1")
    private String id_InputeUnit=""; // Unita di input per il caricamento del movimento di magazzino. 
    
    @INAnnClass(type = 2, save = "1", size = 254,  json_Include = "1")
    private String categoryFullPathDescription=""; // descrizione dell'intero path temporale di quando veiene imputato il movimento di magazzino
    
    @INAnnClass(type = 2, save = "1",  json_Include = "1")
    private String id_GoodsManagement=""; // id del Movimento di magazzino abbinato a questo documento.
    
    /**
     * Defaults to 0, while operationDate and documentDate default to the current time.
     */
    @INAnnClass(type = 3, save = "1", size = 254,  json_Include = "1")
    private long goodsOperationDate=0; // Data di esecuzione del movimento di magazzino.

    public long getGoodsOperationDate() {
        return goodsOperationDate;
    }
    
    public void setGoodsOperationDate(long goodsOperationDate) {
        this.goodsOperationDate = goodsOperationDate;
    }
    

    
    
    public String getId_GoodsManagement() {
        return id_GoodsManagement;
    }

    public void setId_GoodsManagement(String id_GoodsManagement) {
        this.id_GoodsManagement = id_GoodsManagement;
    }
    
    
    
    
    public String getId_InputeUnit() {
        return id_InputeUnit;
    }

    public void setId_InputeUnit(String id_InputeUnit) {
        this.id_InputeUnit = id_InputeUnit;
    }

    public String getCategoryFullPathDescription() {
        return categoryFullPathDescription;
    }

    public void setCategoryFullPathDescription(String categoryFullPathDescription) {
        this.categoryFullPathDescription = categoryFullPathDescription;
    }

    
    
    
    public BigDecimal getDocumentTotalPrice() {
        return documentTotalPrice;
    }

    public void setDocumentTotalPrice(BigDecimal documentTotalPrice) {
        this.documentTotalPrice = documentTotalPrice;
    }

    public BigDecimal getDocumentTotalVAT() {
        return documentTotalVAT;
    }

    public void setDocumentTotalVAT(BigDecimal documentTotalVAT) {
        this.documentTotalVAT = documentTotalVAT;
    }

    public BigDecimal getDocumentTotalPriceVAT() {
        return documentTotalPriceVAT;
    }

    public void setDocumentTotalPriceVAT(BigDecimal documentTotalPriceVAT) {
        this.documentTotalPriceVAT = documentTotalPriceVAT;
    }

    
    
    
    public String getMovementCode() {
        return movementCode;
    }

    public void setMovementCode(String movementCode) {
        this.movementCode = movementCode;
    }
    
    public String getMovementType() {
        return movementType;
    }

    public void setMovementType(String movementType) {
        this.movementType = movementType;
    }
    

    
    public String getMovmentNote_64() {
        return movmentNote_64;
    }

    public void setMovmentNote_64(String movmentNote_64) {
        this.movmentNote_64 = movmentNote_64;
    }
    
    public String getPersonDescription() {
        return personDescription;
    }

    public void setPersonDescription(String personDescription) {
        this.personDescription = personDescription;
    }
    
    public String getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }
        
  
    public String getId_DocumentManagement() {
        return id_DocumentManagement;
    }

    public void setId_DocumentManagement(String id_DocumentManagement) {
        this.id_DocumentManagement = id_DocumentManagement;
    }
 
    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }


    public String getPersonCode() {
        return personCode;
    }

    public void setPersonCode(String personCode) {
        this.personCode = personCode;
    }


    public long getOperationDate() {
        return operationDate;
    }

    public void setOperationDate(long operationDate) {
        this.operationDate = operationDate;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public long getDocumentDate() {
        return documentDate;
    }

    public void setDocumentDate(long documentDate) {
        this.documentDate = documentDate;
    }
    
    
    @Override
    public void afterRecordLoad(){
      caricaCampiVirtuali();
    }

    
    

    /**
     * Skips the lookup when personCode is empty. It uses this record's own session and connection,
     * so both have to be set on the record before it is loaded.
     */
    private void caricaCampiVirtuali() {
     if (!personCode.isEmpty()) {
         CustomersAndSuppliers person= (CustomersAndSuppliers) INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(getSql_connection(), CustomersAndSuppliers.class, "personCode", personCode);
         if (person!=null) {
             setPersonDescription(person.getCompanyName());
         }
     }
    }
    
    
    /**
     * The totals cover only lines already stored when this header is updated. A line saved
     * afterwards changes them only on the header's next update.
     */
    @Override
    public void beforeRecordUpdate(){
        updateFieldMovmentType();
        calcolaTotaleDocumento();
    }
    
    /**
     * A null movementCode skips the lookup, but an empty one still queries. When no type matches,
     * both fields keep their values. Any exception is logged at SEVERE and not rethrown, so a
     * failed lookup does not stop the totals step that follows.
     */
    private void updateFieldMovmentType() {
        try {

            if (getMovementCode() != null) {

                DocumentMovmentType tipomov = (DocumentMovmentType) INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(getSql_connection(), DocumentMovmentType.class, "codMovement", getMovementCode());
                if (tipomov != null) {
                    setMovementType(tipomov.getMovementDescription());
                    setOperationType(tipomov.getOperationType());
                }
            }

        } catch (Exception e) {
            Logger.getLogger(DocumentManagement.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    /**
     * Sums the stored line columns articlepricetot, articletottax and articlePriceTotVat. For
     * example, two live lines with totals 30.00 and 20.00 and tax 6.60 and 4.40 give a price of
     * 50.00, VAT of 11.00 and a price with VAT of 61.00. On SQLException the error is logged and
     * the three totals keep their earlier values.
     */
    private void calcolaTotaleDocumento() {
        try (PreparedStatement st= this.getSql_connection().prepareStatement("select ifnull(sum(articlepricetot),0) as documentTotalPrice,\n" +
               "ifnull(sum(articletottax),0) as documentTotalVAT,\n" +
               "ifnull(sum(articlePriceTotVat),0) as documentTotalPriceVAT\n" +
               "from DocumentManagementList\n" +
               "where record_deleted = false and id_DocumentManagement =?")) {
            // The id is bound as a parameter. An empty header id matches only lines whose parent
            // id is also empty.
            st.setString(1, this.getId_DocumentManagement());
            ResultSet rs=  st.executeQuery();
            
                    // An aggregate query returns one row even when no line matches. SQL SUM then
                    // gives NULL, which ifnull makes zero.
                    if(rs.next()){
                        // The column aliases in the query match the names read here, so renaming
                        // one side means renaming the other.
                        setDocumentTotalPrice(rs.getBigDecimal("documentTotalPrice"));
                        setDocumentTotalPriceVAT(rs.getBigDecimal("documentTotalPriceVAT"));
                        setDocumentTotalVAT(rs.getBigDecimal("documentTotalVAT"));
                    }
                    rs.close();
                    st.close();
                    
        } catch (SQLException ex) {
            Logger.getLogger(DocumentManagement.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    
    /**
     * Creates a Documentary linked to the id in the request, with single quotes stripped, and to
     * this class's canonical name, stamped with the current time. Unlike the note and notification
     * methods, it does not first load the header. On any status other than SQL_UPDATE_SUCCESS it
     * returns that status name instead of JSON.
     */
    @INAnnClass(exposeOnWeb = true)
    public String _getNewDocumentary(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
            String str_id_document = param.getNoNullParamValue("id_DocumentManagement");

            Documentary newDocumentary = new Documentary();

            newDocumentary.setId_record_Ref(str_id_document.replaceAll("'", ""));
            newDocumentary.setClass_TableRef(DocumentManagement.class.getCanonicalName());
            newDocumentary.setDocumentary_Date(System.currentTimeMillis());
            newDocumentary.setSql_connection(session.getCnn_sql());
            newDocumentary.setWeb_Session(session);
                               
            SQL_EXECUTE_STATUS status = newDocumentary.addToDB();

            if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
                return status.toString();
            }

            // The generated id is read back from the same connection that ran the insert, so
            // nothing else may insert on the session connection between these two calls.
            newDocumentary.setId_Documentary(newDocumentary._getLastInsertIDInConnection());

            return newDocumentary.toJsonString();
    }
            
    /**
     * Inserts a blank line under the requested header. Every other field keeps its default, so the
     * line's quantity, price and totals are zero until it is edited and saved.
     */
    @INAnnClass(exposeOnWeb = true)
    public String _getNewDocumentList(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
            String str_id_document = param.getNoNullParamValue("id_DocumentManagement");
                           
            DocumentManagementList newDocumentLine = new DocumentManagementList();
                               
            newDocumentLine.setId_DocumentManagement(str_id_document.replaceAll("'", ""));
            newDocumentLine.setSql_connection(session.getCnn_sql());                        
                               
            SQL_EXECUTE_STATUS status = newDocumentLine.addToDB();

            if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
                return status.toString();
            }

            newDocumentLine.setId_DocumentManagementList(newDocumentLine._getLastInsertIDInConnection());

            return newDocumentLine.toJsonString();
    }
        
    /**
     * Looks the header up through the session with the raw id; quotes are stripped only from the
     * id stored on the note. When no header is found, it returns the SQL_RECORD_NOT_FOUND status
     * name.
     */
    @INAnnClass(exposeOnWeb = true)
    public String _getNewNote(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
            String str_id_document = param.getNoNullParamValue("id_DocumentManagement");

            DocumentManagement doc= (DocumentManagement) session.getLastSoftUpdateRecord(DocumentManagement.class, str_id_document);
            if (doc!=null) {
                Inc_Note newNote = new Inc_Note();

                newNote.setId_record_Ref(str_id_document.replaceAll("'", ""));
                newNote.setClass_TableRef(DocumentManagement.class.getCanonicalName());
                newNote.setNote_Date(System.currentTimeMillis());
                // With id 12, movement type Sale, operation OUT and party Customer A, the text
                // reads "Rif Documento: 12 - Sale - OUT - Customer A - " followed by the formatted
                // operation date.
                newNote.setDescription_record_Ref("Rif Documento: " + doc.getId_DocumentManagement() + " - " + doc.getMovementType() + " - " + doc.getOperationType() + " - " + doc.getPersonDescription()+ " - " +INJSonUtility.getNewInstance().getDateFromTimeStamp(doc.getOperationDate()));
                newNote.setSql_connection(session.getCnn_sql());
                newNote.setWeb_Session(session);

                SQL_EXECUTE_STATUS status = newNote.addToDB();

                if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
                    return status.toString();
                }

                newNote.setId_Inc_Note(newNote._getLastInsertIDInConnection());

                return newNote.toJsonString();
            }
            
            return  SQL_EXECUTE_STATUS.SQL_RECORD_NOT_FOUND.toString();
    }
    
    
    /**
     * Unlike _getNewNote, this loads the header from the database through INFactoryRecords rather
     * than from the session. It also stores the class name of the session's current application on
     * the notification.
     */
    @INAnnClass(exposeOnWeb = true)
    public String _getNewNotification(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
            String str_id_document = param.getNoNullParamValue("id_DocumentManagement");

            DocumentManagement doc= (DocumentManagement) INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(),DocumentManagement.class, "id_DocumentManagement",str_id_document);
            if (doc!=null) {
                
                INNotification document_notification= new INNotification();
                
                document_notification.setWeb_Session(session);
                document_notification.setClass_AppRef(session.getCurrentApp().getClass().getCanonicalName());
                
                
                document_notification.setId_record_Ref(str_id_document.replaceAll("'", ""));
                document_notification.setClass_TableRef(DocumentManagement.class.getCanonicalName());
               
                document_notification.setRecord_ref_detail("Rif Documento: " + doc.getId_DocumentManagement() + " - " + doc.getMovementType() + " - " + doc.getOperationType() + " - " + doc.getPersonDescription()+ " - " +INJSonUtility.getNewInstance().getDateFromTimeStamp(doc.getOperationDate()));
                document_notification.setSql_connection(session.getCnn_sql());

                SQL_EXECUTE_STATUS status = document_notification.addToDB();

                if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
                    return status.toString();
                }

                document_notification.setId_INNotification(document_notification._getLastInsertIDInConnection());

                return document_notification.toJsonString();
            }
            
            return  SQL_EXECUTE_STATUS.SQL_RECORD_NOT_FOUND.toString();
    }
    
    /**
     * Lists the three record classes that the web methods above link to a header by its id and
     * this class's canonical name.
     */
    @Override
    public List<Class> _getClassToCallAfterMyModify() {
        
        List<Class>  lista= new ArrayList<Class>();
        
        lista.add(INNotification.class);
        lista.add(Documentary.class);
        lista.add(Inc_Note.class);
        
        return lista;
    }

    /**
     * Returns null, whereas DocumentManagementList returns a list that holds DocumentManagement.
     */
    @Override
    public List<Class> _getClassDependentTable() {
        return null;
    }
    
          
}
