/*
 * Turns the current session's cart into an order. It writes an OrderManagment header copied from
 * the cart's totals, payment and shipping fields, then one OrderManagmentList row for each cart
 * line. It then empties the cart and resets its payment verification to NOT_VERIFIED. The local
 * rest string stays empty unless every step through the final cart update finishes, and that one
 * test picks both the ORDER_SENT or ORDER_NOT_SENT task message and the message box text. Any
 * exception is logged and handled as not sent.
 */
package com.zendelio.data.cart.action;

import com.zendelio.data.cart.UserCart;
import com.zendelio.data.cart.UserCartList;
import com.zendelio.data.orderman.OrderManagment;
import com.zendelio.data.orderman.OrderManagmentList;
import com.zendelio.data.registry.person.CustomersAndSuppliers;
import com.inceptium.bridge.INBridge;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.classtodb.SQL_EXECUTE_STATUS;
import com.inceptium.core.classtodb.mysql.INAbstractRecordObject;
import com.inceptium.core.task.INTASK_STATUS;
import com.inceptium.core.task.INTask;
import com.inceptium.core.task.INTaskInterface;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.INAction;
import com.inceptium.gui.action.event.INActionEvt_ShowMessageBox;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Action_CreateOrder extends INAction {

    @Override
    public INTaskInterface getPersonalAction() {

        INTaskInterface task = new INTaskInterface() {

            @Override
            public void Run(INTask task) {
                task.setCurrentStatus(INTASK_STATUS.TASK_RUNNING);
                task.setCurrentMessage("ORDER_IN_PROGRESS");

                // Empty means failure. It is filled only after the cart has been cleared and
                // saved, and both messages at the end read it.
                String rest = "";

                INWebSession session = INBridge.controllerWebSession.getSession(task.getWebSessioID());
                if (session != null) {

                    try {
                        UserCart cart = (UserCart) INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(), UserCart.class, "");

                        if (cart != null) {

                            List<INAbstractRecordObject> lista_carrello = cart._getUserCartList();

                            int totlista = lista_carrello.size();

                            // A cart with no lines creates no header, so rest stays empty and the
                            // user sees the not-created message.
                            if (totlista > 0) {

                                OrderManagment om = new OrderManagment();

                                om.setOrderTypeCode("IN_WEB_CLIENT");

                                //ci faccio il get per restituirmi solo il person giusto !!
                                CustomersAndSuppliers ca = (CustomersAndSuppliers) INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(), CustomersAndSuppliers.class, "inceptiumUser", session.getCurrentWebUserStr());

                                // The customer was looked up by the current web user name. If that
                                // lookup gives null, this call throws, the catch below logs it and
                                // no order header has been written yet.
                                om.setPersonCode(ca.getPersonCode());

                                // The order date is stored as epoch milliseconds taken when the
                                // order is built.
                                om.setOrderDate(System.currentTimeMillis());
                                om.setSql_connection(session.getCnn_sql());
                                om.setOrderTotalPrice(cart.getCartTotalPrice());
                                om.setOrderTotalVAT(cart.getCartTotalVAT());
                                om.setOrderTotalPriceVAT(cart.getCartTotalPriceVAT());
                                om.setCodPaymentType(cart.getCodPaymentType());
                                om.setPaymentTypedescription(cart.getPaymentTypedescription());
                                om.setPaymentVerified(cart.getPaymentVerified());
                                om.setPaymentVerifiedCod(cart.getPaymentVerifiedCod());
                                //indirizzo del cliente
                                om.setId_PersonShippingAddress(cart.getId_PersonShippingAddress());
                                om.setWeb_Session(session);
                                // The header is inserted before any line, because each line below
                                // copies om's id to point back at this order.
                                om.addToDB();

                                int currentposition = 0;

                                for (INAbstractRecordObject cartRecord : lista_carrello) {
                                    // Progress is reported before each line is written, so three
                                    // lines show 0/3, 1/3, 2/3.
                                    task.setProgressValue(currentposition, totlista);

                                    // Every record in the cart list is taken to be a UserCartList.
                                    // Any other type throws here, and the catch reports the order
                                    // as not sent.
                                    UserCartList cartLine = (UserCartList) cartRecord;

                                    OrderManagmentList oml = new OrderManagmentList();

                                    oml.setId_OrderManagment(om.getId_OrderManagment());
                                    oml.setCodTot(cartLine.getCodTot());
                                    oml.setArticlePrice(cartLine.getArticlePrice());
                                    // The cart quantity becomes the order line's movement
                                    // quantity.
                                    oml.setMovementQuantity(cartLine.getCartQuantity());
                                    oml.setVat(cartLine.getVat());
                                    oml.setArticlePriceTot(cartLine.getArticlePriceTot());
                                    oml.setArticlePriceTotVat(cartLine.getArticlePriceTotVat());
                                    oml.setArticleTotTax(cartLine.getArticleTotTax());

                                    oml.setSql_connection(session.getCnn_sql());
                                    oml.setWeb_Session(session);
                                    oml.addToDB();
                                    oml.updateCurrentIDToDB(true);

                                    currentposition++;

                                }

                                //svuoto il carrello
                                cart.setWeb_Session(session);
                                // The cart is emptied only after all order lines have been
                                // written, so a failure inside the loop leaves the cart contents
                                // in place.
                                cart.ClearCart();
                                //resetto i valori del pagamento
                                cart.setPaymentVerified(PaymentVerifiedType.NOT_VERIFIED.toString());
                                // The verification fields are reset so the next order starts from
                                // an unverified payment.
                                cart.setPaymentVerifiedCod("??");

                                // This save is the last step that can fail before rest is set.
                                cart.updateCurrentIDToDB(true);

                                // Only whether rest is non-empty is checked afterwards; the status
                                // text itself is never shown.
                                rest = SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS.toString();
                            }

                        }


                    } catch (Exception e) {
                        // Logged at SEVERE with no message. Because rest is set only at the very
                        // end, any exception leads to the not-sent result.
                        Logger.getLogger(Action_CreateOrder.class.getName()).log(Level.SEVERE, null, e);
                    }
                }
                task.setCurrentMessage(rest.isEmpty() ? "ORDER_NOT_SENT" : "ORDER_SENT");
                task.setCurrentStatus(INTASK_STATUS.TASK_END);

                // The message box uses the same empty-rest test as the task message above.
                task.setNewEventFromTask(new INActionEvt_ShowMessageBox(rest.isEmpty() ? "Ordine non creato!!" : "Ordine Creato con successo!!"));

            }

            @Override
            public int getMaxTimeToRunInSecond() {
                // The order task has 30 seconds to run, half the payment check's limit.
                return 30;
            }
        };
        return task;
    }

}
