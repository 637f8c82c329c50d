// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.core.classtodb.mysql;

import com.inceptium.core.websession.INWebSession;
import java.sql.ResultSet;
import net.sf.json.JSONObject;

/** A view: CREATE OR REPLACE VIEW <SimpleName> AS getPersonalSQLQuery(), in ascending getOrder(). */
public abstract class INQueryView extends INAbstractRecordObject {

    public abstract String getPersonalSQLQuery();

    public int getOrder() {
        return 0;
    }

    /** Runs on each row given as JSON, to add or replace values. */
    public void setOtherValueForRecord(JSONObject recordToPut, ResultSet rs, INWebSession web_session) {
    }
}
