/*
 * Defines a background task that works on one article color, chosen by the id_ArticlesColors
 * request parameter. It acts only if that color is an assembled product. It then finds every
 * PRODUCTION_LOAD goods movement whose codTot equals the color's full product code and saves each
 * one again. Each GoodsManagementList row supplies only an id; that id is used to load the full
 * GoodsManagement record, which is bound to the session and written back through
 * updateCurrentIDToDB(true).
 */
package com.zendelio.data.registry.articles.event;

import com.zendelio.data.goodsman.GoodsManagement;
import com.zendelio.data.goodsman.GoodsManagementList;
import com.zendelio.data.registry.articles.ArticlesColors;
import com.inceptium.bridge.INBridge;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.classtodb.mysql.INAbstractRecordObject;
import com.inceptium.core.task.INTASK_STATUS;
import com.inceptium.core.task.INTask;
import com.inceptium.core.task.INTaskInterface;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.INAction;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Action_UpdateAssembledProduct extends INAction {

    @Override
    public INTaskInterface getPersonalAction() {
        INTaskInterface task = new INTaskInterface() {

            @Override
            public void Run(INTask task) {

                try {
                    task.setCurrentStatus(INTASK_STATUS.TASK_RUNNING);

                    // The parameter value is used both in the task name and as the record key.
                    String id_ArticlesColors = task.getInhttpparam().getNoNullParamValue("id_ArticlesColors");

                    
                    // The name is keyed by the color ID, not by the session. A second run for the
                    // same color is skipped while a task with that name is found, whichever
                    // session started it.
                    INTask momtask = INBridge.containerINWebTask.getTaskFromName("updateAssembled_" + id_ArticlesColors);

                    if (momtask == null) {
                        INWebSession session = INBridge.controllerWebSession.getSession(task.getWebSessioID());

                        if (session != null) {
                            // The task is named only after a session is found. A run with no
                            // session therefore leaves no name behind to block later runs.
                            task.setName("updateAssembled_" + id_ArticlesColors);

                            // If no record matches the ID, the result is null and the task does
                            // nothing more.
                            ArticlesColors color = (ArticlesColors) INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(), ArticlesColors.class, "id_ArticlesColors", id_ArticlesColors);

                            if (color != null) {
                                // The record is bound to the session before its assembled flag and
                                // its full code are read.
                                color.setWeb_Session(session);

                                if (color.isAssembledProduct()) {

                                    // escape quotes so the product code cannot alter the filter
                                    String codTot = String.valueOf(color.getFullCodeProduct()).replace("'", "''");
                                    // Example: a code AB'1 becomes AB''1, which gives the filter
                                    // where codTot='AB''1' and operationType='PRODUCTION_LOAD'.
                                    // String.valueOf turns a null code into the text "null".
                                    List<INAbstractRecordObject> list = INFactoryRecords.getNewIstance(session).getRecordsObjects(session.getCnn_sql(), "where codTot='" + codTot + "' and operationType='PRODUCTION_LOAD'", "", "", GoodsManagementList.class);
                                    for (Iterator<INAbstractRecordObject> iterator = list.iterator(); iterator.hasNext();) {
                                        GoodsManagementList single = (GoodsManagementList) iterator.next();
                                        // One query runs per list row to load the full movement
                                        // record that the row's id points to.
                                        GoodsManagement goodmov = (GoodsManagement) INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(), GoodsManagement.class, "id_GoodsManagement", single.getId_GoodsManagement());
                                        goodmov.setWeb_Session(session);
                                        // The movement is saved through the session it was just
                                        // bound to.
                                        goodmov.updateCurrentIDToDB(true);
                                    }

                                }
                            }
                        }
                    }
                } catch (UnsupportedEncodingException ex) {
                    // UnsupportedEncodingException is the only checked exception caught. It skips
                    // the remaining steps, but the status is still set to end.
                    Logger.getLogger(Action_UpdateAssembledProduct.class.getName()).log(Level.SEVERE, null, ex);
                }
                task.setCurrentStatus(INTASK_STATUS.TASK_END);
            }

            @Override
            public int getMaxTimeToRunInSecond() {
                return 60;
            }
        };
        return task;
    }

    
    public void updateAssembleProduct(){
        
    }
}
