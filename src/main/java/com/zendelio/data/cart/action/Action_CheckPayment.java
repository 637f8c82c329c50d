/*
 * Marks the current web session's cart as payment verified, running as a framework task. The
 * task's message starts as NOT_VERIFIED. It finds the session from the task's session id, loads
 * that session's single UserCart record, sets the verification fields, writes the cart back and
 * only then switches the message to VERIFIED. If the session or the cart is missing, the task
 * still ends, with NOT_VERIFIED as its message.
 */
package com.zendelio.data.cart.action;

import com.zendelio.data.cart.UserCart;
import com.inceptium.bridge.INBridge;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.task.INTASK_STATUS;
import com.inceptium.core.task.INTask;
import com.inceptium.core.task.INTaskInterface;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.INAction;

public class Action_CheckPayment extends INAction {

    @Override
    public INTaskInterface getPersonalAction() {

        INTaskInterface task = new INTaskInterface() {

            @Override
            public void Run(INTask task) {
                task.setCurrentStatus(INTASK_STATUS.TASK_RUNNING);
                // Setting this first means any early exit reports NOT_VERIFIED without another
                // branch.
                task.setCurrentMessage(PaymentVerifiedType.NOT_VERIFIED.toString());
                INWebSession session = INBridge.controllerWebSession.getSession(task.getWebSessioID());
                if (session != null) {
                    UserCart cart = (UserCart) INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(), UserCart.class, "");
                    if (cart != null) {
                        cart.setPaymentVerified(PaymentVerifiedType.VERIFIED.toString());
                        cart.setPaymentVerifiedCod("??");
                        cart.setWeb_Session(session);
                        // The session is attached just before the write so the update runs against
                        // this session's cart.
                        cart.updateCurrentIDToDB(true);
                        task.setCurrentMessage(PaymentVerifiedType.VERIFIED.toString());
                    }
                }
                task.setCurrentStatus(INTASK_STATUS.TASK_END);
            }

            @Override
            public int getMaxTimeToRunInSecond() {
                // The task may run for up to 60 seconds.
                return 60;
            }
        };
        return task;
    }

}
