/*
 * Builds a background task that exports every non-deleted row of QArticlesRegistrySizeColor to an
 * .xlsx file in the public web folder, then sends the client an event to open a link to that file.
 * Both the folder path and the domain are read from INLocalStorage through the session's SQL
 * connection. The task ID is used in both the file name and the link, so they point at the same
 * file.
 */
package com.zendelio.data.registry.articles.event;

import com.zendelio.AppZendelio;
import com.inceptium.bridge.INBridge;
import com.inceptium.core.exportdata.xlsx.INExcelExport;
import com.inceptium.core.localstorage.INLocalStorage;
import com.inceptium.core.task.INTASK_STATUS;
import com.inceptium.core.task.INTask;
import com.inceptium.core.task.INTaskInterface;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.INAction;
import com.inceptium.gui.action.event.INActionEvt_OpenURL;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Action_Export_Mag extends INAction {

    @Override
    public INTaskInterface getPersonalAction() {
        INTaskInterface task = new INTaskInterface() {

            @Override
            public void Run(INTask task) {
                // The status is set to running before the duplicate check, so a run that is
                // skipped still goes from running to end.
                task.setCurrentStatus(INTASK_STATUS.TASK_RUNNING);

                // The lookup runs before this task is named, so it can only find another task that
                // already took the per-session name "export_mag_" plus session ID. If that task is
                // found, the export is skipped.
                INTask momtask = INBridge.containerINWebTask.getTaskFromName("export_mag_" + task.getWebSessioID());
                if (momtask == null) {
                    task.setName("export_mag_" + task.getWebSessioID());

                    INWebSession session = INBridge.controllerWebSession.getSession(task.getWebSessioID());
                    // Without a session there is no SQL connection, so nothing is exported and the
                    // task only ends.
                    if (session != null) {
                        // Closing the statement, also on an error, closes its result set as well.
                        try (Statement st = session.getCnn_sql().createStatement()) {

                            String path_public_webfolder = INLocalStorage.getNewInstance(AppZendelio.class, session.getCnn_sql()).getValue("path_public_webfolder");

                            ResultSet rs = st.executeQuery("Select * from QArticlesRegistrySizeColor where record_deleted=false");

                            // Example: with task ID 17, the file is path_public_webfolder +
                            // "/export_mag_17.xlsx".
                            INExcelExport export = new INExcelExport(new File(path_public_webfolder + "/export_mag_" + task.getTaskID() + ".xlsx"), "ArticlesRegistrySizeColor");

                            export.saveRecordsToFile(rs, session);

                            rs.close();
                            st.close();

                            // The link is domain_name + "portaledef/public/" + the file name, with
                            // no separator added. The domain_name value must therefore end with
                            // "/" for the URL to be well formed.
                            String domain_name = INLocalStorage.getNewInstance(AppZendelio.class, session.getCnn_sql()).getValue("domain_name");

                            /*Genero il link per scaricare il file*/
                            task.setNewEventFromTask(new INActionEvt_OpenURL(domain_name + "portaledef/public/export_mag_" + task.getTaskID() + ".xlsx", false));

                        } catch (SQLException ex) {
                            // An SQL failure is logged and no link event is sent. The task still
                            // reaches TASK_END below.
                            Logger.getLogger(Action_Export_Mag.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }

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
}
