// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.bridge.srvrequest;

import com.inceptium.bridge.INBridge;
import com.inceptium.core.websession.INWebSession;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/** A request to the host. USER_REQUEST_NUMBER {app, user path, user, session id}: the user's due notifications. */
public class INServerRequest {
    private final INServerRequestType type;
    private final String[] args;
    private Object returnedObject = null;

    public INServerRequest(INServerRequestType type, String[] args) {
        this.type = type;
        this.args = args;
    }

    public void load() {
        INWebSession session = INBridge.controllerWebSession.getSession(args[3]);
        String sql = "select count(*) from INNotification where record_deleted=false and userWhoWrites=? and start_Date<=? and status<>'DONE'";
        try (PreparedStatement ps = session.getCnn_sql().prepareStatement(sql)) {
            ps.setString(1, args[2]);
            ps.setLong(2, System.currentTimeMillis());
            try (ResultSet rs = ps.executeQuery()) {
                rs.next();
                returnedObject = rs.getInt(1);
            }
        } catch (SQLException ex) {
            Logger.getLogger(INServerRequest.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public Object getReturnedObject() {
        return returnedObject;
    }
}
