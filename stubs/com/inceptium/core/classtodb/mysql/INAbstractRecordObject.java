// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.core.classtodb.mysql;

import com.inceptium.core.websession.INWebSession;
import java.sql.Connection;

public abstract class INAbstractRecordObject {
    private Connection sql_connection = null;
    private INWebSession web_Session = null;

    public Connection getSql_connection() {
        return sql_connection;
    }

    public void setSql_connection(Connection sql_connection) {
        this.sql_connection = sql_connection;
    }

    public INWebSession getWeb_Session() {
        return web_Session;
    }

    public void setWeb_Session(INWebSession web_Session) {
        this.web_Session = web_Session;
    }

    /** True: a user reads only the rows that user wrote. */
    public boolean _isRecordUserDependent() {
        return false;
    }

    /** With user dependence: a user of the admins profile reads all rows. */
    public boolean _isGroupDependent() {
        return false;
    }

    public void beforeRecordLoad() {
    }

    public void afterRecordLoad() {
    }
}
