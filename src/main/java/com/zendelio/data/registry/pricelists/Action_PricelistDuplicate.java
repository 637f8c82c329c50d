/*
 * Runs a background task that duplicates a price list. It first creates a new PriceListsRegistry
 * header. It then copies every PriceListsDetails row of the source list onto the new header. The
 * header takes the source's number and a description built from the source's code. Each detail
 * keeps its codTot and all five tiers of range, price, discount and discounted price. A name-based
 * guard on the task keeps two copies of the same source list from running at once.
 */
package com.zendelio.data.registry.pricelists;

import com.inceptium.bridge.INBridge;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.classtodb.mysql.INAbstractRecordObject;
import com.inceptium.core.task.INTASK_STATUS;
import com.inceptium.core.task.INTask;
import com.inceptium.core.task.INTaskInterface;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.INAction;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Action_PricelistDuplicate extends INAction {
    
    /**
     * Doubles each backslash and each single quote so the value fits inside a single-quoted SQL
     * literal. A null input stays null.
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
                    
                    // The task is named after the source list id, so while a copy of that list is
                    // running, a second request for it finds that task and does nothing. The lookup
                    // and the naming are done under one lock, so two requests can't both miss it.
                    INTask momtask;
                    synchronized (Action_PricelistDuplicate.class) {
                        momtask = INBridge.containerINWebTask.getTaskFromName("duplicatePricelist_"+str_id_PriceListsRegistry);
                        if(momtask==null){
                            task.setName("duplicatePricelist_"+str_id_PriceListsRegistry);
                        }
                    }
                    
                    // Only the request that named its own task goes on. A request that found a
                    // running copy ends at TASK_END without creating anything.
                    if(momtask==null){

                        INWebSession session = INBridge.controllerWebSession.getSession(task.getWebSessioID());

                        if(session!=null){
                            
                            // A source id that matches no list yields null, and then nothing is
                            // created.
                            PriceListsRegistry list= (PriceListsRegistry) INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(), PriceListsRegistry.class,"id_PriceListsRegistry",str_id_PriceListsRegistry);

                            if(list!=null){
                        
                        
                                PriceListsRegistry newlist = new PriceListsRegistry();
                                // The session and connection are set before addToDB, because the
                                // new header and each detail below are inserted through that
                                // connection.
                                newlist.setWeb_Session(session);
                                newlist.setSql_connection(session.getCnn_sql());

                                // The source code goes only into the description, for example code
                                // L01 gives "Copia del listino -> L01". Only the number is copied
                                // as a field.
                                newlist.setPriceListsDescription("Copia del listino -> "+list.getPriceListsCode());
                                newlist.setPriceListsNumber(list.getPriceListsNumber());
                                
                                // The header is inserted before the loop because each copied
                                // detail takes its list id and code from newlist.
                                newlist.addToDB();
                                
                                
                                // The source details are selected by the quote-stripped and
                                // escaped id. A source list with no details still produces a new
                                // header, with an empty list.
                                List<INAbstractRecordObject> listdetail= INFactoryRecords.getNewIstance(session).getRecordsObjects(session.getCnn_sql(), "where id_PriceListsRegistry ='"+sqlString(str_id_PriceListsRegistry.replaceAll("'", ""))+"'", "", "", PriceListsDetails.class);
                                for (INAbstractRecordObject singledetail : listdetail) {
                                    
                                    PriceListsDetails detail = (PriceListsDetails) singledetail;
                                    PriceListsDetails newdetail = new PriceListsDetails();
                                    newdetail.setWeb_Session(session);
                                    newdetail.setSql_connection(session.getCnn_sql());

                                    // These two setters point the copy at the new list instead of
                                    // the source, and everything after them is copied unchanged.
                                    newdetail.setId_PriceListsRegistry(newlist.getId_PriceListsRegistry());
                                    newdetail.setPriceListsCode(newlist.getPriceListsCode());
                                    // The copy runs field by field across tiers 001 to 005. A
                                    // field that PriceListsDetails gains later is not copied
                                    // unless it is added to this list.
                                    newdetail.setCodTot(detail.getCodTot());
                                    newdetail.setSellingRangeFrom001(detail.getSellingRangeFrom001());
                                    newdetail.setSellingRangeTo001(detail.getSellingRangeTo001());
                                    newdetail.setSellingPrice001(detail.getSellingPrice001());
                                    newdetail.setSellingDiscount001(detail.getSellingDiscount001());
                                    newdetail.setSellingPriceDiscount001(detail.getSellingPriceDiscount001());
                                    newdetail.setSellingRangeFrom002(detail.getSellingRangeFrom002());
                                    newdetail.setSellingRangeTo002(detail.getSellingRangeTo002());
                                    newdetail.setSellingPrice002(detail.getSellingPrice002());
                                    newdetail.setSellingDiscount002(detail.getSellingDiscount002());
                                    newdetail.setSellingPriceDiscount002(detail.getSellingPriceDiscount002());
                                    newdetail.setSellingRangeFrom003(detail.getSellingRangeFrom003());
                                    newdetail.setSellingRangeTo003(detail.getSellingRangeTo003());
                                    newdetail.setSellingPrice003(detail.getSellingPrice003());
                                    newdetail.setSellingDiscount003(detail.getSellingDiscount003());
                                    newdetail.setSellingPriceDiscount003(detail.getSellingPriceDiscount003());
                                    newdetail.setSellingRangeFrom004(detail.getSellingRangeFrom004());
                                    newdetail.setSellingRangeTo004(detail.getSellingRangeTo004());
                                    newdetail.setSellingPrice004(detail.getSellingPrice004());
                                    newdetail.setSellingDiscount004(detail.getSellingDiscount004());
                                    newdetail.setSellingPriceDiscount004(detail.getSellingPriceDiscount004());
                                    newdetail.setSellingRangeFrom005(detail.getSellingRangeFrom005());
                                    newdetail.setSellingRangeTo005(detail.getSellingRangeTo005());
                                    newdetail.setSellingPrice005(detail.getSellingPrice005());
                                    newdetail.setSellingDiscount005(detail.getSellingDiscount005());
                                    newdetail.setSellingPriceDiscount005(detail.getSellingPriceDiscount005());
                                    
                                    // The result of addToDB is not checked, so the loop moves on
                                    // to the next detail whatever the outcome.
                                    newdetail.addToDB();
                                
                                }
                                
                            }
                        }        
                    }
                    
                } catch (UnsupportedEncodingException ex) {
                    // Only UnsupportedEncodingException is caught here, and the task still reaches
                    // TASK_END below.
                    Logger.getLogger(Action_PricelistDuplicate.class.getName()).log(Level.SEVERE, null, ex);
                }
                
                
                task.setCurrentStatus(INTASK_STATUS.TASK_END);
            }

            @Override
            public int getMaxTimeToRunInSecond() {
                // The task is given at most 60 seconds for the header and all of the copied
                // details.
                return 60;
            }
        
        };
        
        return task;
    }
    
}
