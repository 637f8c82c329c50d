/*
 * Defines an action whose task marks itself running at progress 0 and reads the clienti and
 * fornitori request parameters without keeping them. It then waits five seconds and sends the
 * client an event to open a fixed URL. The task then sets an empty response and ends, whether the
 * try block succeeds or one of its two caught exceptions is logged.
 */
package com.zendelio.data.registry.person.action;

import com.inceptium.core.task.INTASK_STATUS;
import com.inceptium.core.task.INTask;
import com.inceptium.core.task.INTaskInterface;
import com.inceptium.gui.action.INAction;
import com.inceptium.gui.action.event.INActionEvt_OpenURL;

import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ActionStampaRublica extends INAction {
    
    @Override
    public INTaskInterface getPersonalAction() {
        INTaskInterface taskint = new INTaskInterface() {
            @Override
            public void Run(INTask task) {
                task.setProgressValue( 0);
                task.setCurrentStatus(INTASK_STATUS.TASK_RUNNING);
                
                try {
                    // getNoNullParamValue can throw UnsupportedEncodingException, which is why the
                    // catch below lists that exception.
                    task.getInhttpparam().getNoNullParamValue("clienti");
                    task.getInhttpparam().getNoNullParamValue("fornitori");

                    
                    Thread.sleep(5000);
                    task.setNewEventFromTask(new INActionEvt_OpenURL("https://www.amazon.it",true) );
                    
                } catch (UnsupportedEncodingException | InterruptedException ex) {
                    Logger.getLogger(ActionStampaRublica.class.getName()).log(Level.SEVERE, null, ex);
                }
                
                task.setTaskResposnse( "" );
                task.setCurrentStatus(INTASK_STATUS.TASK_END);
            }

            @Override
            public int getMaxTimeToRunInSecond() {
                // The five-second wait fits well inside this 60-second run limit.
                return 60;
            }
        };
        return taskint;
    }
    
}
