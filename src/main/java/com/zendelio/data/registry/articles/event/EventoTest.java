/*
 * Defines a task that waits two seconds and then sends the client a data-put event that sets the
 * text field aliased "@vat" to "22". If the parameter reads fail on encoding, or the wait is
 * interrupted, the error is logged and no event is sent. In every case the task ends with an empty
 * response.
 */
package com.zendelio.data.registry.articles.event;

import com.inceptium.core.task.INTASK_STATUS;
import com.inceptium.core.task.INTask;
import com.inceptium.core.task.INTaskInterface;
import com.inceptium.gui.action.INAction;
import com.inceptium.gui.action.event.INActionEvt_DataPut;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;

import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EventoTest extends INAction {

    @Override
    public INTaskInterface getPersonalAction() {
        INTaskInterface task = new INTaskInterface() {

            @Override
            public void Run(INTask task) {

                // Progress starts at 0 and is not changed again before the task ends.
                task.setProgressValue(0);
                task.setCurrentStatus(INTASK_STATUS.TASK_RUNNING);
                try {

                    task.getInhttpparam().getNoNullParamValue("clienti");
                    task.getInhttpparam().getNoNullParamValue("fornitori");

                    // The wait is 2000 ms. An interruption jumps to the catch, so the data-put
                    // event is not sent.
                    Thread.sleep(2000);

                    INActionEvt_DataPut dataput = new INActionEvt_DataPut();
                    // The entry names the alias, the box type and the value to place in it.
                    dataput.addDataToPut("@vat", INDataEntryBoxType.TEXT, "22");
                    task.setNewEventFromTask(dataput);

                } catch (UnsupportedEncodingException | InterruptedException ex) {
                    Logger.getLogger(EventoTest.class.getName()).log(Level.SEVERE, null, ex);
                }

                // The response is set to an empty string on both paths, before TASK_END.
                task.setTaskResposnse("");
                task.setCurrentStatus(INTASK_STATUS.TASK_END);

            }

            @Override
            public int getMaxTimeToRunInSecond() {
                return 60;
            }
        };
        return task;
    }
}
