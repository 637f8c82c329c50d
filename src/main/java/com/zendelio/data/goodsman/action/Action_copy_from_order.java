/*
 * Provides an action whose task creates goods movement data from an order, using the
 * id_GoodsManagement and orderCode request parameters. The task does the work only when no task
 * named after the id is found: it then takes that name, loads the OrderManagment record by
 * orderCode and calls _createGoodsMovement with the id. It always ends by marking itself finished,
 * and it shows FrmGoodsManagementOfOrder only when the id is empty.
 */
package com.zendelio.data.goodsman.action;

import com.zendelio.data.goodsman.form.FrmGoodsManagementOfOrder;
import com.zendelio.data.orderman.OrderManagment;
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

public class Action_copy_from_order extends INAction {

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
                String id_GoodsManagement="";
                try {
                    task.setCurrentStatus(INTASK_STATUS.TASK_RUNNING);
                    
               
                    // The id forms the task name and is passed to _createGoodsMovement, while
                    // orderCode only selects the order.
                    id_GoodsManagement = task.getInhttpparam().getNoNullParamValue("id_GoodsManagement");
                    String orderCode = task.getInhttpparam().getNoNullParamValue("orderCode");
                
                    // With an empty id, every request gets the same name,
                    // createGoodMovmentFromOrder_, so a request that finds an existing task with
                    // that name skips the work.
                    INTask momtask = INBridge.containerINWebTask.getTaskFromName("createGoodMovmentFromOrder_" + id_GoodsManagement);
                    if (momtask == null) {
                        task.setName("createGoodMovmentFromOrder_" + id_GoodsManagement);

                        INWebSession session = INBridge.controllerWebSession.getSession(task.getWebSessioID());

                        if (session != null) {
                                // The order is found by orderCode, not by the id; when no order
                                // matches, nothing is created.
                                OrderManagment order = (OrderManagment) INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(), OrderManagment.class, "orderCode", orderCode);                    
                                
                                if (order != null) {
                                    order.setWeb_Session(session);
                                    order._createGoodsMovement(id_GoodsManagement);
                                }
                            }
                        }

                    } catch (UnsupportedEncodingException ex) {
                    // If this is thrown before the id is read, id_GoodsManagement stays empty, so
                    // the form below is still shown.
                    Logger.getLogger(Action_copy_from_order.class.getName()).log(Level.SEVERE, null, ex);
                }

                task.setCurrentStatus(INTASK_STATUS.TASK_END);
                // An empty id, including one left by a failure above, emits the event that shows
                // FrmGoodsManagementOfOrder; a non-empty id ends the task with no event.
                if(id_GoodsManagement.isEmpty()) {
                    task.setNewEventFromTask(new INActionEvt_ShowComponent(FrmGoodsManagementOfOrder.class));
                }
                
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
