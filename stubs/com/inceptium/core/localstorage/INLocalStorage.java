// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.core.localstorage;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Settings stored in the database, scoped by their owner class; each row is one setting. */
public class INLocalStorage extends INBaseRecord {
    @INAnnClass(save = "1", type = 2)
    private String id_INLocalStorage = "";
    @INAnnClass(save = "1", type = 2, createIndex = true)
    private String ownerClass = "";
    @INAnnClass(save = "1", type = 2)
    private String keyName = "";
    @INAnnClass(save = "1", type = 6)
    private String keyValue = "";
    @INAnnClass(save = "1", type = 5)
    private boolean editable = false;
    @INAnnClass(save = "1", type = 2, size = 1000)
    private String description = "";

    public static INLocalStorage getNewInstance(Class owner, Connection cnn) {
        INLocalStorage storage = new INLocalStorage();
        storage.ownerClass = owner.getCanonicalName();
        storage.setSql_connection(cnn);
        return storage;
    }

    /** The stored value, or "" when absent. */
    public String getValue(String key) {
        String sql = "select keyValue from INLocalStorage where record_deleted=false and ownerClass=? and keyName=?";
        try (PreparedStatement ps = getSql_connection().prepareStatement(sql)) {
            ps.setString(1, ownerClass);
            ps.setString(2, key);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() && rs.getString(1) != null ? rs.getString(1) : "";
            }
        } catch (SQLException ex) {
            Logger.getLogger(INLocalStorage.class.getName()).log(Level.SEVERE, null, ex);
            return "";
        }
    }

    public int getIntValue(String key) {
        try {
            return Integer.parseInt(getValue(key).trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public void put(String key, String value, boolean editable, String description) {
        String sql = "update INLocalStorage set keyValue=?, editable=?, description=? where record_deleted=false and ownerClass=? and keyName=?";
        try (PreparedStatement ps = getSql_connection().prepareStatement(sql)) {
            ps.setString(1, value);
            ps.setBoolean(2, editable);
            ps.setString(3, description);
            ps.setString(4, ownerClass);
            ps.setString(5, key);
            if (ps.executeUpdate() > 0) {
                return;
            }
        } catch (SQLException ex) {
            Logger.getLogger(INLocalStorage.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }
        INLocalStorage row = getNewInstance(INLocalStorage.class, getSql_connection());
        row.ownerClass = ownerClass;
        row.keyName = key;
        row.keyValue = value;
        row.editable = editable;
        row.description = description;
        row.addToDB();
    }
}
