// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.core.websession;

import com.inceptium.core.app.InceptiumApp;
import com.inceptium.core.classtodb.mysql.INAbstractRecordObject;
import com.inceptium.db.model.INBaseRecord;
import com.inceptium.db.model.user.WebUsers;
import com.inceptium.util.log.INFactoryInternalLog;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/** A logged-in user's session: connection, user, app, and the records its screens last loaded. */
public class INWebSession {
    private final Connection cnn_sql;
    private final WebUsers currentWebUser;
    private final InceptiumID inceptiumID;
    private InceptiumApp currentApp = null;
    private final Map<Class, INAbstractRecordObject> lastRecords = new HashMap<>();
    private final INFactoryInternalLog factoryInternalLog = new INFactoryInternalLog();

    public static class InceptiumID {
        private final String id;

        InceptiumID(String id) {
            this.id = id;
        }

        public String getInceptiumID() {
            return id;
        }
    }

    public INWebSession(String id, Connection cnn_sql, WebUsers currentWebUser) {
        this.inceptiumID = new InceptiumID(id);
        this.cnn_sql = cnn_sql;
        this.currentWebUser = currentWebUser;
    }

    public Connection getCnn_sql() {
        return cnn_sql;
    }

    public WebUsers getCurrentWebUser() {
        return currentWebUser;
    }

    public String getCurrentWebUserStr() {
        return currentWebUser.getUser();
    }

    public String getCurrentWebUserFullPath() {
        return currentWebUser.getUser() + "@" + inceptiumID.getInceptiumID();
    }

    public InceptiumID getInceptiumID() {
        return inceptiumID;
    }

    public InceptiumApp getCurrentApp() {
        return currentApp;
    }

    public void setCurrentApp(InceptiumApp currentApp) {
        this.currentApp = currentApp;
    }

    public INFactoryInternalLog getFactoryInternalLog() {
        return factoryInternalLog;
    }

    /** A screen loaded or saved this record: it becomes the current one of its class. */
    public void setLastRecord(INAbstractRecordObject record) {
        lastRecords.put(record.getClass(), record);
    }

    public INAbstractRecordObject getLastRecordLoaded(Class c) {
        return lastRecords.get(c);
    }

    /** The current record of that class, when its key is the one given. */
    public INAbstractRecordObject getLastSoftUpdateRecord(Class c, String id) {
        INAbstractRecordObject record = lastRecords.get(c);
        return record instanceof INBaseRecord && ((INBaseRecord) record)._getPrimaryKeyID().equals(id) ? record : null;
    }
}
