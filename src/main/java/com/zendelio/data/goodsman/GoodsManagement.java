/*
 * Stores one goods movement header whose lines are GoodsManagementList rows sharing its
 * id_GoodsManagement, and keeps those lines and stock totals in step whenever the header is saved.
 * Before an update the header takes its movement and operation type from the GoodsMovementType
 * matching movementCode; after a load it fills the person description from the customer and
 * supplier registry. After an update it copies its operation type, date and order code onto its
 * lines, rebuilds the raw-material unloading movements that a production load implies, and then
 * recomputes the color quantity of every article on its lines. Cancelling refuses generated
 * unloadings and removes those tied to a production load. The web-exposed methods create records
 * that point back to this header, and _createDocumentManagement turns the still undocumented line
 * quantities into a document.
 */
package com.zendelio.data.goodsman;

import com.zendelio.data.docmanag.DocumentManagement;
import com.zendelio.data.docmanag.DocumentManagementList;
import com.zendelio.data.registry.articles.ArticleRegistryAssembledList;
import com.zendelio.data.registry.articles.ArticlesColors;
import com.zendelio.data.registry.articles.utility.ArticlesUtility;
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
import com.inceptium.gui.action.event.INActionEvent;
import com.inceptium.gui.action.event.INActionEvt_ShowMessageBox;
import com.inceptium.util.INJSonUtility;
import com.indoc.data.documentary.Documentary;
import com.innote.data.Inc_Note;

import java.io.UnsupportedEncodingException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GoodsManagement extends INBaseRecord {

    /**
     * Key of the header: lines, generated unloadings, notes, notifications and documentaries all
     * find this record through this string.
     */
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_GoodsManagement = "";
    /**
     * Looked up in GoodsMovementType before each update. The value "UNLOADING_BM" marks a header
     * made by unloadingBasicMaterials, and actionEventCancelUpdate refuses to touch such a header.
     */
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String movementCode = "";
    /**
     * Overwritten from GoodsMovementType in beforeRecordUpdate whenever a matching type exists.
     * "PRODUCTION_LOAD" here turns on raw-material unloading after an update and cascading
     * deletion on cancel.
     */
    @INAnnClass(save = "1", type = 2, size = 254,json_Include = "1")
    private String operationType = "";
    @INAnnClass(save = "1", type = 2, size = 254,json_Include = "1")
    private String movementType = "";
    @INAnnClass(save = "1", type = 2, size = 254,json_Include = "1")
    private String personCode = "";
    /**
     * Unlike the other fields, this one is annotated with save "0". caricaCampiVirtuali fills it
     * after load from personCode, and _createDocumentManagement and the note and notification
     * texts copy it.
     */
    @INAnnClass(save = "0", type = 2, size = 254,json_Include = "1")
    private String personDescription = "";
    /**
     * Epoch milliseconds, defaulting to the creation time. It is copied onto every line by
     * updateGoodsManagementList and onto each generated unloading header and line.
     */
    @INAnnClass(save = "1", type = 3, size = 254,json_Include = "1")
    private long operationDate = System.currentTimeMillis();
    @INAnnClass(save = "1", type = 2, size = 254,json_Include = "1")
    private String documentNumber = "";
    @INAnnClass(save = "1", type = 2, size = 254,json_Include = "1")
    private String lotNumber = "";
    /**
     * Only read in _createDocumentManagement, where it is formatted into the reference note of the
     * generated document.
     */
    @INAnnClass(save = "1", type = 3,json_Include = "1")
    private long documentDate = System.currentTimeMillis();
    @INAnnClass(save = "1", type = 6,json_Include = "1")
    private String movmentNote_64 = "";
    /**
     * On a generated UNLOADING_BM header this holds the id of the production-load line it was made
     * for. The delete statements in actionEventCancelUpdate and unloadingBasicMaterials match
     * headers on this value.
     */
    @INAnnClass(save = "1", type = 2,json_Include = "1")
    private String id_GoodsManagementList = "";
    @INAnnClass(save = "1", type = 2,json_Include = "1")
    private String orderCode = "";
    @INAnnClass(save = "1", type = 3,json_Include = "1")
    private long orderDate = 0;
    @INAnnClass(save = "1", type = 6,json_Include = "1")
    private String movementDescription = "";

    public String getMovementDescription() {
        return movementDescription;
    }

    public void setMovementDescription(String movementDescription) {
        this.movementDescription = movementDescription;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getId_GoodsManagementList() {
        return id_GoodsManagementList;
    }

    public void setId_GoodsManagementList(String id_GoodsManagementList) {
        this.id_GoodsManagementList = id_GoodsManagementList;
    }

    public String getMovmentNote_64() {
        return movmentNote_64;
    }

    public void setMovmentNote_64(String movmentNote_64) {
        this.movmentNote_64 = movmentNote_64;
    }

    public String getId_GoodsManagement() {
        return id_GoodsManagement;
    }

    public void setId_GoodsManagement(String id_GoodsManagement) {
        this.id_GoodsManagement = id_GoodsManagement;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getMovementType() {
        return movementType;
    }

    public void setMovementType(String movementType) {
        this.movementType = movementType;
    }

    public String getPersonCode() {
        return personCode;
    }

    public void setPersonCode(String personCode) {
        this.personCode = personCode;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public long getOperationDate() {
        return operationDate;
    }

    public void setOperationDate(long operationDate) {
        this.operationDate = operationDate;
    }

    public long getDocumentDate() {
        return documentDate;
    }

    public void setDocumentDate(long documentDate) {
        this.documentDate = documentDate;
    }

    public String getMovementCode() {
        return movementCode;
    }

    public void setMovementCode(String movementCode) {
        this.movementCode = movementCode;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public String getPersonDescription() {
        return personDescription;
    }

    public void setPersonDescription(String personDescription) {
        this.personDescription = personDescription;
    }
    
    /**
     * Runs after each load so that personDescription, which comes from the registry, is ready
     * before the record is shown or serialized.
     */
    @Override
    public void afterRecordLoad() {
        caricaCampiVirtuali();
    }

    /**
     * The order matters. The lines first get the header's operation type, date and order code;
     * then any unloading is rebuilt from them; only then are color quantities recomputed for the
     * articles on this header's lines.
     */
    @Override
    public void afterRecordUpdate() {
        updateGoodsManagementList();
        //Scarico Materie prime - con generazione movimento da prodotti assemblati
        unloadingBasicMaterials();
        //aggiornare il totale quantità su colore prodotto
        updateColorQuantity();
    }
    
    /**
     * Derives the two type fields from movementCode so they match the configured movement type. If
     * no GoodsMovementType has that code, both keep their current values.
     */
    @Override
    public void beforeRecordUpdate() {
        GoodsMovementType type = (GoodsMovementType) INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(getSql_connection(), GoodsMovementType.class, "codMovement", movementCode);
        if (type != null) {
            setMovementType(type.getMovementDescription());
            setOperationType(type.getOperationType());
        }
    }
    
    /**
     * Resolves personCode to a full description through CustomersAndSuppliers. When the code is
     * empty or no person matches, the description is left unchanged. Failures are only logged, so
     * a load never fails because of this lookup.
     */
    private void caricaCampiVirtuali(){
        try {
            if (!personCode.isEmpty()){
                CustomersAndSuppliers person = (CustomersAndSuppliers) INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(getSql_connection(), CustomersAndSuppliers.class, "personCode", personCode);
                if (person!=null){
                    setPersonDescription(person.getPersonFullDescription());
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(GoodsManagement.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
   
    /**
     * For each line of this header, finds the ArticlesColors whose fullCodeProduct equals the
     * line's codTot, recomputes its quantity and writes it back. Lines without a matching color
     * are skipped. Because the try wraps the whole loop, the first exception stops the remaining
     * lines and is only logged.
     */
    private void updateColorQuantity(){
            try {
                List<INAbstractRecordObject> righe_movimento = INFactoryRecords.getNewIstance(getWeb_Session()).getRecordsObjects(getSql_connection(), "where id_GoodsManagement='" + id_GoodsManagement + "'", "", "", GoodsManagementList.class);            
                for (INAbstractRecordObject singola_riga : righe_movimento) {
                    GoodsManagementList movart = (GoodsManagementList) singola_riga;
                    ArticlesColors colore = (ArticlesColors) INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(getSql_connection(), ArticlesColors.class, "fullCodeProduct", movart.getCodTot(),true);

                    if(colore != null){
                     colore.updateColorQuantity();
                     colore.updateCurrentIDToDB(true);
                    }
                }
            } catch (Exception ex) {
                Logger.getLogger(GoodsManagement.class.getName()).log(Level.SEVERE, null, ex);
            }
      
    }

    /**
     * Two cases are handled. A generated UNLOADING_BM movement gets a message box saying it cannot
     * be deleted or changed because a production load created it. For a PRODUCTION_LOAD header,
     * every unloading generated from its lines is deleted first. Every other case returns null.
     */
    @Override
    public INActionEvent actionEventCancelUpdate(boolean deleteRecord) {
       // The check uses movementCode, while the branch below tests operationType; a record can
       // match both, but only this first branch runs for it.
       if (movementCode.equalsIgnoreCase("UNLOADING_BM")){
         return new INActionEvt_ShowMessageBox("Questo movimento Non può essere cancellato o modificato. E' stato generato da un carico di produzione!!!");
      } 
       if (operationType.equalsIgnoreCase("PRODUCTION_LOAD")){
           //Elimino i movimenti di scarico generati dalle righe dell'assemblato.
            List<INAbstractRecordObject> lista_prodotti_assemblati = INFactoryRecords.getNewIstance(getWeb_Session()).getRecordsObjects(getSql_connection(), "where id_GoodsManagement='" + id_GoodsManagement + "'", "", "", GoodsManagementList.class);
            for (INAbstractRecordObject singolo_ass : lista_prodotti_assemblati) {
                GoodsManagementList assem = (GoodsManagementList) singolo_ass;
                PreparedStatement st;
                try {
                    // Deletes the generated unloading header together with its lines in one
                    // statement. The left join also removes a header that has no lines. An
                    // SQLException is logged per line, and the loop moves on to the next line.
                    st = getSql_connection().prepareStatement("delete g, l from GoodsManagement g left join GoodsManagementList l on l.id_GoodsManagement=g.id_GoodsManagement where g.id_GoodsManagementList=?");
                    st.setString(1, assem.getId_GoodsManagementList());
                    st.execute();
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(GoodsManagement.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
      }
      return null; 
    }

    /**
     * Only runs for PRODUCTION_LOAD headers. For each assembled product line it removes the
     * previous unloading, then creates a new UNLOADING_BM header with one UNLOADING line per
     * bill-of-materials row. For example, 5 assembled units with a component quantity of 2 give an
     * unloading line of 10.
     */
    private void unloadingBasicMaterials() {
        //Se è carico di lavoro --> scarico varie componenti.
        if (operationType.equalsIgnoreCase("PRODUCTION_LOAD")){
            try {
                //carico lista prodotti assemblati
                List<INAbstractRecordObject> lista_prodotti_assemblati = INFactoryRecords.getNewIstance(getWeb_Session()).getRecordsObjects(getSql_connection(), "where id_GoodsManagement='" + id_GoodsManagement + "'", "", "", GoodsManagementList.class);
                for (INAbstractRecordObject singolo_ass : lista_prodotti_assemblati) {
                    GoodsManagementList assem = (GoodsManagementList) singolo_ass;
                    //Eliminare i carichi relativi
                    System.out.println("-> Elimino carichi relativi" + assem.getId_GoodsManagementList());
                    PreparedStatement st;
                    try {
                        // Clearing the earlier unloading for this line before creating a new one
                        // keeps repeated saves from piling up duplicate unloadings. A failed
                        // delete is only logged, and generation still goes ahead.
                        st = getSql_connection().prepareStatement("delete g, l from GoodsManagement g left join GoodsManagementList l on l.id_GoodsManagement=g.id_GoodsManagement where g.id_GoodsManagementList=?");
                        st.setString(1, assem.getId_GoodsManagementList());
                        st.execute();
                        st.close();
                    } catch (SQLException ex) {
                        Logger.getLogger(GoodsManagement.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    
                    //creo un nuovo movimento di scarico lista add to db , lega come id_XXX a quella lista
                    ArticlesColors colore = (ArticlesColors) INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(getSql_connection(), ArticlesColors.class, "fullCodeProduct", assem.getCodTot(),true);
                    if(colore != null){
                        System.out.println("-> carico lista assemblato"+colore.getFullCodeProduct());
                        List<INAbstractRecordObject> lista_materie_prime = INFactoryRecords.getNewIstance(getWeb_Session()).getRecordsObjects(getSql_connection(), "where id_ArticlesColors='" + colore.getId_ArticlesColors() + "'", "", "", ArticleRegistryAssembledList.class);
                        // A product with no ArticleRegistryAssembledList rows gets no unloading
                        // header at all, so empty unloading movements are never created.
                        if (lista_materie_prime.size() > 0) {
                            // The readable article description is used both for the internal log
                            // and for the movement description below.
                            String articleDes = ArticlesUtility.getNewInstance(null).getArticleFullDescriptionFromCodTot(getSql_connection(), assem.getCodTot()); 
                            // The internal log is only written when a web session is attached, so
                            // a run without a session skips it.
                            if (getWeb_Session() != null) {
                                getWeb_Session().getFactoryInternalLog().log("Create Goods Movement of -> " + articleDes);
                            }
                            System.out.println("-> Creo nuovo momentento di scarico"+colore.getFullCodeProduct());
                            GoodsManagement newmov = new GoodsManagement();
                            newmov.setSql_connection(getSql_connection());
                            newmov.setWeb_Session(getWeb_Session());
                            newmov.setMovementCode("UNLOADING_BM");
                            newmov.setOperationType("UNLOADING");
                            newmov.setMovementType("Scarico materie prime");
                            newmov.setOperationDate(getOperationDate());
                            newmov.setPersonCode(getPersonCode());
                            // Gives text such as "Scarico: <article description> - Mov: 42", which
                            // ties the unloading back to this production header.
                            newmov.setMovementDescription("Scarico: " + articleDes + " - Mov: " + getId_GoodsManagement());
                            // Storing the source line id here is what lets the delete statements
                            // find and remove this unloading later.
                            newmov.setId_GoodsManagementList(assem.getId_GoodsManagementList());
                            // The header is inserted before its lines, because each line takes
                            // newmov's primary key as its id_GoodsManagement.
                            newmov.addToDB();
                            for (INAbstractRecordObject materiaprima : lista_materie_prime) {
                                ArticleRegistryAssembledList mat = (ArticleRegistryAssembledList) materiaprima;
                                System.out.println("-> Creo nuovo momentento di scarico -> aggiungo -> "+mat.getCodTot());
                                GoodsManagementList listasingola = new GoodsManagementList();
                                listasingola.setSql_connection(getSql_connection());
                                listasingola.setWeb_Session(getWeb_Session());
                                listasingola.setId_GoodsManagement(newmov._getPrimaryKeyID());
                                listasingola.setCodTot(mat.getCodTot());
                                // The component quantity per assembled unit times the assembled
                                // quantity on the production line gives the quantity to unload.
                                listasingola.setMovementQuantity(mat.getQuantity() * assem.getMovementQuantity());
                                listasingola.setOperationType("UNLOADING");
                                listasingola.setOperationDate(newmov.getOperationDate());
                                listasingola.addToDB();
                                listasingola.updateCurrentIDToDB(true);
                                //aggiornare il totale quantità su colore prodotto
                                ArticlesColors colore_new = (ArticlesColors) INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(getSql_connection(), ArticlesColors.class, "fullCodeProduct", mat.getCodTot(), true);
                                if (colore_new != null){
                                    System.out.println("-> Aggiorno  "+colore_new.getFullCodeProduct());
                                    colore_new.updateColorQuantity();
                                    colore_new.updateCurrentIDToDB(true);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.getLogger(GoodsManagement.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * Pushes the header's operationType, operationDate and orderCode onto its lines that are not
     * flagged record_deleted, so the lines carry the same values as their header. An SQLException
     * is logged and the update is skipped.
     */
    private void updateGoodsManagementList(){
        PreparedStatement st;
        try {
            st = getSql_connection().prepareStatement("update GoodsManagementList set operationType=?,operationDate=?, orderCode=?  where id_GoodsManagement=? and record_deleted=false");
            st.setString(1, operationType);
            st.setLong(2, operationDate);
            st.setString(3, orderCode);
            st.setString(4, id_GoodsManagement);
            st.execute();
            st.close();
        } catch (SQLException ex) {
            Logger.getLogger(GoodsManagement.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    
    
     /**
      * Web action that creates a Documentary pointing at the header id from the request. Single
      * quotes are stripped from the id before it is stored. On a failed insert it returns the
      * status name; on success it sets the id from the connection's last insert id and returns the
      * record as JSON.
      */
     @INAnnClass(exposeOnWeb = true)
    public String _getNewDocumentary(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
        String str_id_goods = param.getNoNullParamValue("id_GoodsManagement");
        Documentary newDocumentary = new Documentary();
        newDocumentary.setId_record_Ref(str_id_goods.replaceAll("'", ""));
        // The referenced table is recorded as this class's canonical name; the id above and this
        // name together identify the owning header.
        newDocumentary.setClass_TableRef(GoodsManagement.class.getCanonicalName());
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
        * Web action that inserts an empty line for the header id from the request. It works the
        * same way as _getNewDocumentary: it returns the status name on failure, or the new line as
        * JSON with the id from the last insert.
        */
       @INAnnClass(exposeOnWeb = true)
    public String _getNewGoodsList(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
        String str_id_goods = param.getNoNullParamValue("id_GoodsManagement");
        GoodsManagementList newGoodsLine = new GoodsManagementList();
        newGoodsLine.setId_GoodsManagement(str_id_goods.replaceAll("'", ""));
        newGoodsLine.setSql_connection(session.getCnn_sql());
        newGoodsLine.setWeb_Session(session);
        SQL_EXECUTE_STATUS status = newGoodsLine.addToDB();
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            return status.toString();
        }
        newGoodsLine.setId_GoodsManagementList(newGoodsLine._getLastInsertIDInConnection());
        return newGoodsLine.toJsonString();
    }
    
     /**
      * Builds a DocumentManagement for what is still undocumented on this header, and only when a
      * web session is attached. Each line becomes a document line for its quantity minus the
      * quantity already on document lines for the same codTot and movement. If no line remains,
      * the new document is deleted.
      */
     public void _createDocumentManagement() {
         if (getWeb_Session() != null) {
            DocumentManagement docManagement = new DocumentManagement();
            docManagement.setWeb_Session(getWeb_Session());
            docManagement.setSql_connection(getSql_connection());
            docManagement.setId_GoodsManagement(getId_GoodsManagement());
            docManagement.setDocumentDate(System.currentTimeMillis());
            docManagement.setPersonCode(getPersonCode());
            docManagement.setPersonDescription(getPersonDescription());
            docManagement.setGoodsOperationDate(getOperationDate());
            // The movement code of the generated document comes from the local storage value
            // "movmentTypeCodeForGoodMovementAutoGen" kept for this class.
            docManagement.setMovementCode(INLocalStorage.getNewInstance(GoodsManagement.class, getSql_connection()).getValue("movmentTypeCodeForGoodMovementAutoGen"));
            // The note is a Base64 string of a reference to this movement id and its formatted
            // document date.
            docManagement.setMovmentNote_64(INJSonUtility.getNewInstance().getBase64String("Riferimento Mov -> " + getId_GoodsManagement() + "\ndel " + INJSonUtility.getNewInstance().getDateFromTimeStamp(getDocumentDate())));
            docManagement.addToDB();
             try {
                // One prepared statement is reused for every line. It sums the quantities already
                // placed on document lines for one codTot of this goods movement.
                java.sql.PreparedStatement st = getWeb_Session().getCnn_sql().prepareStatement("select codTot, id_GoodsManagement, sum(movementQuantity) as quatot from DocumentManagementList WHERE codTot =? and record_deleted=false and id_GoodsManagement=? group by codTot,id_GoodsManagement ");
                List<INAbstractRecordObject> lista = INFactoryRecords.getNewIstance(getWeb_Session()).
                        getRecordsObjects(getWeb_Session().getCnn_sql(), "where id_GoodsManagement='"+getId_GoodsManagement()+"'", "", "", GoodsManagementList.class);        
                double totmovmentQua = 0;
                int articoliAggiunti = 0;
                for (INAbstractRecordObject singolaRiga : lista) {
                    // The total is reset for each line, so a codTot with no earlier document lines
                    // counts as 0 already documented.
                    totmovmentQua = 0;
                    GoodsManagementList singola  = (GoodsManagementList) singolaRiga;
                    st.setString(1, singola.getCodTot());
                    st.setString(2, getId_GoodsManagement());
                    java.sql.ResultSet rs = st.executeQuery();
                    if (rs.next()) {
                        totmovmentQua = rs.getDouble("quatot");
                    }
                    rs.close();
                    //vero in caso di differenza > 0 
                    if (singola.getMovementQuantity() - totmovmentQua > 0) {
                        DocumentManagementList singolomov = new DocumentManagementList();
                        singolomov.setId_DocumentManagement(docManagement.getId_DocumentManagement());
                        singolomov.setWeb_Session(getWeb_Session());
                        singolomov.setSql_connection(getWeb_Session().getCnn_sql());
                        singolomov.setId_GoodsManagement(getId_GoodsManagement());
                        singolomov.setCodTot(singola.getCodTot());
                        singolomov.setMovementQuantity(singola.getMovementQuantity() - totmovmentQua);
                        singolomov.setArticlePrice(singola.getArticlePrice()); 
                        singolomov.setVat(singola.getVat()); 
                        singolomov.addToDB();
                        singolomov.updateCurrentIDToDB(true);
                        articoliAggiunti++;
                    }
                } //-fine Righe
                // After the lines are added, the document is written again with the goods movement
                // id.
                docManagement.setId_GoodsManagement(getId_GoodsManagement());
                docManagement.updateCurrentIDToDB(true);
                // When every line was already fully documented, the empty document header is
                // removed for good instead of being left behind.
                if (articoliAggiunti == 0) {//significa che non avendo righe totali quindi articoli esclosi, non mi genera il doc.
                    docManagement.deleteRecordDefinitive();
                }
                st.close();
            } catch (SQLException ex) {
                Logger.getLogger(GoodsManagement.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Web action that attaches a note to a header. The header is taken from the session's last
     * soft-updated GoodsManagement with the requested id. If there is none, the action returns
     * SQL_RECORD_NOT_FOUND.
     */
    @INAnnClass(exposeOnWeb = true)
    public String _getNewNote(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
        String str_id_goods = param.getNoNullParamValue("id_GoodsManagement");
        GoodsManagement goods = (GoodsManagement) session.getLastSoftUpdateRecord(GoodsManagement.class, str_id_goods);
        if (goods != null) {
            Inc_Note newNote = new Inc_Note();
            newNote.setId_record_Ref(str_id_goods.replaceAll("'", ""));
            newNote.setClass_TableRef(GoodsManagement.class.getCanonicalName());
            newNote.setNote_Date(System.currentTimeMillis());
            // The reference text joins id, movement type, operation type, person description,
            // formatted operation date and order code with " - ".
            newNote.setDescription_record_Ref("Rif Documento: " + goods.getId_GoodsManagement() + " - " + goods.getMovementType() + " - " + goods.getOperationType() + " - " + goods.getPersonDescription() + " - " + INJSonUtility.getNewInstance().getDateFromTimeStamp(goods.getOperationDate()) + " Rif Ordine: " + goods.getOrderCode());
            newNote.setSql_connection(session.getCnn_sql());
            newNote.setWeb_Session(session);
            SQL_EXECUTE_STATUS status = newNote.addToDB();
            if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
                return status.toString();
            }
            newNote.setId_Inc_Note(newNote._getLastInsertIDInConnection());
            return newNote.toJsonString();
        }
        return SQL_EXECUTE_STATUS.SQL_RECORD_NOT_FOUND.toString();
    }

    /**
     * Web action like _getNewNote, but it reads the header from the database by id and creates an
     * INNotification. The notification also records the class of the session's current app.
     */
    @INAnnClass(exposeOnWeb = true)
    public String _getNewNotification(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
        String str_id_goods = param.getNoNullParamValue("id_GoodsManagement");
        GoodsManagement goods = (GoodsManagement) INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(), GoodsManagement.class,"id_GoodsManagement", str_id_goods);        
        if (goods != null) {
            INNotification goods_notification = new INNotification();
            goods_notification.setWeb_Session(session);
            goods_notification.setClass_AppRef(session.getCurrentApp().getClass().getCanonicalName());
            goods_notification.setId_record_Ref(str_id_goods.replaceAll("'", ""));
            goods_notification.setClass_TableRef(GoodsManagement.class.getCanonicalName());
            // Same reference text as the note, except that the order code is left out.
            goods_notification.setRecord_ref_detail("Rif Documento: " + goods.getId_GoodsManagement() + " - " + goods.getMovementType() + " - " + goods.getOperationType() + " - " + goods.getPersonDescription() + " - " + INJSonUtility.getNewInstance().getDateFromTimeStamp(goods.getOperationDate()));
            goods_notification.setSql_connection(session.getCnn_sql());
            SQL_EXECUTE_STATUS status = goods_notification.addToDB();
            if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
                return status.toString();
            }
            goods_notification.setId_INNotification(goods_notification._getLastInsertIDInConnection());
            return goods_notification.toJsonString();
        }
        return SQL_EXECUTE_STATUS.SQL_RECORD_NOT_FOUND.toString();
    }
    
    /**
     * Lists the three record types that this class's web actions create with a reference back to a
     * header.
     */
    @Override
    public List<Class> _getClassToCallAfterMyModify() {
        List<Class> lista = new ArrayList<>();
        lista.add(INNotification.class);
        lista.add(Documentary.class);
        lista.add(Inc_Note.class);
        return lista;
    }

    /**
     * Returns null rather than an empty list.
     */
    @Override
    public List<Class> _getClassDependentTable() {
        return null;
    }

}
