/*
 * Provides an action whose task creates the document for one GoodsManagement record, chosen by the
 * id_GoodsManagement request parameter. The task does the work only when no task named after that
 * id is found: it then takes that name, loads the record through the session's connection and
 * calls _createDocumentManagement on it. On every path it ends by marking itself finished and
 * emitting an event that shows FrmDocumentManOfGoodsMov.
 */
package com.zendelio.data.goodsman.action;

import com.zendelio.data.docmanag.form.FrmDocumentManOfGoodsMov;
import com.zendelio.data.goodsman.GoodsManagement;
import com.inceptium.bridge.INBridge;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.task.INTASK_STATUS;
import com.inceptium.core.task.INTask;
import com.inceptium.core.task.INTaskInterface;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.INAction;
import com.inceptium.gui.action.event.INActionEvt_ShowComponent;

import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Action_Make_Fatt extends INAction {

    @Override
    public INTaskInterface getPersonalAction() {
        /**
         * *******************************************************************************
         * Inizio dellazione
         * *******************************************************************************
         */
        INTaskInterface task = new INTaskInterface() {
            @Override
            public void Run(INTask task) {
                String id_GoodsManagement = "" ;
                try {
                    task.setCurrentStatus(INTASK_STATUS.TASK_RUNNING);
                    

                    // The id selects the record and also forms the task name, so requests for the
                    // same id share one name.
                    id_GoodsManagement = task.getInhttpparam().getNoNullParamValue("id_GoodsManagement");

                    // When a task with this name is found, the creation step is skipped and only
                    // the status and event lines below run.
                    INTask momtask = INBridge.containerINWebTask.getTaskFromName("createFattFromMOV_" + id_GoodsManagement);
                    if (momtask == null) {
                        task.setName("createFattFromMOV_" + id_GoodsManagement);

                        INWebSession session = INBridge.controllerWebSession.getSession(task.getWebSessioID());

                        if (session != null) {
                            GoodsManagement goodmov = (GoodsManagement) INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(), GoodsManagement.class, "id_GoodsManagement", id_GoodsManagement);

                            // A null result means no record with this id was loaded, and nothing
                            // is created.
                            if (goodmov != null) {
                                goodmov.setWeb_Session(session);
                                goodmov._createDocumentManagement();

                            }

                        }

                    }

                } catch (UnsupportedEncodingException ex) {
                    // Only this exception is caught; after it, the task still ends normally and
                    // shows the form.
                    Logger.getLogger(Action_Make_Fatt.class.getName()).log(Level.SEVERE, null, ex);
                }

                // These lines run on every path through the block above, including skipped and
                // failed ones.
                task.setCurrentStatus(INTASK_STATUS.TASK_END);
                task.setNewEventFromTask(new INActionEvt_ShowComponent(FrmDocumentManOfGoodsMov.class));

               
            }

            // Reports 60 as the task's maximum run time in seconds.
            @Override
            public int getMaxTimeToRunInSecond() {
                return 60;
            }
        };
        /**
         * *******************************************************************************
         * Fine della action
         * *******************************************************************************
         */
        return task;

    }

}
