/*
 * Runs a background task that adds to one price list every article flagged exposeOnWeb in
 * QArticlesRegistrySizeColor, skipping any article whose codTot the list already holds. The list
 * id and code come from the HTTP parameters, and the SQL connection comes from the caller's web
 * session. Each new detail receives the article's selling price in its first three price slots,
 * has its discount calculated, and is inserted. A failed insert is logged under its own category
 * and does not stop the loop. A single message box at the end reports either success or problems.
 */
package com.zendelio.data.registry.pricelists;

import com.inceptium.bridge.INBridge;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.classtodb.SQL_EXECUTE_STATUS;
import com.inceptium.core.task.INTASK_STATUS;
import com.inceptium.core.task.INTask;
import com.inceptium.core.task.INTaskInterface;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.INAction;
import com.inceptium.gui.action.event.INActionEvt_ShowMessageBox;
import com.inceptium.util.log.INSingleLogLevel;

import java.io.UnsupportedEncodingException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Action_PriceListAddAllArticles extends INAction {
    
    /**
     * Doubles each backslash and each single quote so the value can sit inside a single-quoted SQL
     * literal, for example O'Brien becomes O''Brien. A null input returns null.
     */
    private static String sqlString(String value) {
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
    }
    
    @Override
    public INTaskInterface getPersonalAction() {

        INTaskInterface task = new INTaskInterface() {
            
            @Override
            public void Run(INTask task) {
                
                
                try {
                    task.setCurrentStatus(INTASK_STATUS.TASK_RUNNING);
                    
                    String str_id_PriceListsRegistry = task.getInhttpparam().getNoNullParamValue("id_PriceListsRegistry");
                    String str_priceListsCode = task.getInhttpparam().getNoNullParamValue("priceListsCode");

                    INWebSession session = INBridge.controllerWebSession.getSession(task.getWebSessioID());
                    
                    
                    // With no session, nothing is read or written, no message box is raised, and
                    // the task goes straight to TASK_END.
                    if(session!=null){
                    
                        // Set on any failed insert and never reset, so a single failure among many
                        // articles turns the final message into the problem message.
                        boolean problema= false;
                        
                        Statement st = session.getCnn_sql().createStatement();
                        
                        ResultSet rs = st.executeQuery("select * from QArticlesRegistrySizeColor where exposeOnWeb=true ");
                        while(rs.next()){
                            
                            
                            //controllo che l'articolo non sia ancora presente
                            
                            PriceListsDetails det = (PriceListsDetails) INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(), PriceListsDetails.class, "where id_PriceListsRegistry='"+sqlString(str_id_PriceListsRegistry.replaceAll("'", ""))+"' and codTot='"+sqlString(rs.getString("codTot"))+"'");
                            
                            // A null result means the list has no row for this codTot yet. Rows
                            // that already exist are left as they are, so their prices are not
                            // refreshed.
                            if(det==null){
                            
                                PriceListsDetails newdetail = new PriceListsDetails();
                                // Quotes are stripped from the id both here and in the lookup
                                // above, so the stored id matches the one used to detect
                                // duplicates on the next run.
                                newdetail.setId_PriceListsRegistry(str_id_PriceListsRegistry.replaceAll("'", ""));
                                newdetail.setPriceListsCode(str_priceListsCode);
                                newdetail.setSql_connection(session.getCnn_sql());

                                newdetail.setCodTot(rs.getString("codTot"));
                                // The same article price fills slots 001 to 003, and these must be
                                // set before calculateDicount runs.
                                newdetail.setSellingPrice001(rs.getBigDecimal("sellingPrice"));
                                newdetail.setSellingPrice002(rs.getBigDecimal("sellingPrice"));
                                newdetail.setSellingPrice003(rs.getBigDecimal("sellingPrice"));
                                newdetail.calculateDicount();
                                
                                SQL_EXECUTE_STATUS status = newdetail.addToDB();
                                // Any status other than SQL_UPDATE_SUCCESS counts as a failure.
                                // The current message is overwritten on each failure, so the
                                // detail for each article lives in the internal log.
                                if(status!=SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS){
                                    task.setCurrentMessage("errore durante l'update -> ");
                                    
                                    // The log line names the article by code, description and
                                    // size, and the final message box points the user to this log
                                    // category.
                                    session.getFactoryInternalLog().log(INSingleLogLevel.ERROR, "Aggiunta Articoli Listino", "Errore -> "+rs.getString("codTot")+" - "+rs.getString("ArticleDescription")+" - "+rs.getString("articleSizeDes"));
                                    
                                    problema=true;
                                }
                            }
                        }       
                        
                        
                        //MESSAGGIO DI RIUSCITA DELL'OPERAZIONE
                        rs.close();
                        st.close();
                        
                        if(problema){
                            task.setNewEventFromTask(new INActionEvt_ShowMessageBox("Ci sono stati problemi durante il carico degli articoli. \nControllare i log della categoria 'Aggiunta Articoli Listino'"));
                        }else{
                            task.setNewEventFromTask(new INActionEvt_ShowMessageBox("Operazione Conclusa con successo !!!"));
                        }
                        
                        
                    }
                    
                } catch (UnsupportedEncodingException | SQLException ex) {
                    // After an SQL error, the task still reaches TASK_END below but sends no
                    // message box.
                    Logger.getLogger(Action_PriceListAddAllArticles.class.getName()).log(Level.SEVERE, null, ex);
                }
                
                
                task.setCurrentStatus(INTASK_STATUS.TASK_END);
            }

            @Override
            public int getMaxTimeToRunInSecond() {
                // The task is given at most 60 seconds, which bounds how many articles a single
                // run can process.
                return 60;
            }
        
        };
        
        return task;
    }     
}
