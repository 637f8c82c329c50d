// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.db.model;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.INClassToDB;
import com.inceptium.core.classtodb.SQL_EXECUTE_STATUS;
import com.inceptium.core.classtodb.mysql.INAbstractRecordObject;
import com.inceptium.gui.action.event.INActionEvent;
import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.sf.json.JSONObject;

/** A record: one table named by the class's simple name, keyed by id_<SimpleName>. */
public abstract class INBaseRecord extends INAbstractRecordObject {

    @INAnnClass(save = "1", type = 5, defaultValue = "false")
    private boolean record_deleted = false;

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String userWhoWrites = "";

    private String lastInsertID = "";

    public boolean isRecord_deleted() {
        return record_deleted;
    }

    public void setRecord_deleted(boolean record_deleted) {
        this.record_deleted = record_deleted;
    }

    public String getUserWhoWrites() {
        return userWhoWrites;
    }

    public void setUserWhoWrites(String userWhoWrites) {
        this.userWhoWrites = userWhoWrites;
    }

    public void beforeRecordInsert() {
    }

    public void afterRecordInsert() {
    }

    public void beforeRecordUpdate() {
    }

    public void afterRecordUpdate() {
    }

    public void afterRecordDeleted() {
    }

    public List<Class> _getClassDependentTable() {
        return null;
    }

    public List<Class> _getClassToCallAfterMyModify() {
        return null;
    }

    public boolean _isPartOfCompanySpace() {
        return false;
    }

    public boolean _isEnableLog() {
        return false;
    }

    /** A message that stops a save (false) or a delete (true) from a screen, or null. */
    public INActionEvent actionEventCancelUpdate(boolean deleteRecord) {
        return null;
    }

    /** This record's own key. */
    public String _getPrimaryKeyID() {
        Object id = INClassToDB.get(this, INClassToDB.field(getClass(), INClassToDB.idField(getClass())));
        return id == null ? "" : id.toString();
    }

    /** The key this record got from its insert. */
    public String _getLastInsertIDInConnection() {
        return lastInsertID;
    }

    public SQL_EXECUTE_STATUS addToDB() {
        if (getWeb_Session() != null) {
            setUserWhoWrites(getWeb_Session().getCurrentWebUserStr());
        }
        beforeRecordInsert();
        List<Field> fields = INClassToDB.savedFields(getClass());
        StringBuilder cols = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Field f : fields) {
            cols.append(cols.length() == 0 ? "" : ",").append('`').append(f.getName()).append('`');
            marks.append(marks.length() == 0 ? "?" : ",?");
        }
        String sql = "INSERT INTO `" + getClass().getSimpleName() + "` (" + cols + ") VALUES (" + marks + ")";
        try (PreparedStatement ps = getSql_connection().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            bind(ps, fields);
            ps.executeUpdate();
            try (ResultSet keys = ps.getGeneratedKeys()) {
                if (keys.next()) {
                    lastInsertID = keys.getString(1);
                    Field id = INClassToDB.field(getClass(), INClassToDB.idField(getClass()));
                    if (id != null) {
                        INClassToDB.set(this, id, lastInsertID);
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(INBaseRecord.class.getName()).log(Level.SEVERE, sql, ex);
            return SQL_EXECUTE_STATUS.SQL_ERROR;
        }
        afterRecordInsert();
        return SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS;
    }

    public SQL_EXECUTE_STATUS updateCurrentIDToDB(boolean runHooks) {
        if (runHooks) {
            beforeRecordUpdate();
        }
        List<Field> fields = INClassToDB.savedFields(getClass());
        StringBuilder set = new StringBuilder();
        for (Field f : fields) {
            set.append(set.length() == 0 ? "" : ",").append('`').append(f.getName()).append("`=?");
        }
        String sql = "UPDATE `" + getClass().getSimpleName() + "` SET " + set + " WHERE `" + INClassToDB.idField(getClass()) + "`=?";
        try (PreparedStatement ps = getSql_connection().prepareStatement(sql)) {
            bind(ps, fields);
            ps.setString(fields.size() + 1, _getPrimaryKeyID());
            if (ps.executeUpdate() == 0) {
                return SQL_EXECUTE_STATUS.SQL_RECORD_NOT_FOUND;
            }
        } catch (SQLException ex) {
            Logger.getLogger(INBaseRecord.class.getName()).log(Level.SEVERE, sql, ex);
            return SQL_EXECUTE_STATUS.SQL_ERROR;
        }
        if (runHooks) {
            afterRecordUpdate();
        }
        return SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS;
    }

    public SQL_EXECUTE_STATUS deleteRecordDefinitive() {
        String sql = "DELETE FROM `" + getClass().getSimpleName() + "` WHERE `" + INClassToDB.idField(getClass()) + "`=?";
        try (PreparedStatement ps = getSql_connection().prepareStatement(sql)) {
            ps.setString(1, _getPrimaryKeyID());
            return ps.executeUpdate() == 0 ? SQL_EXECUTE_STATUS.SQL_RECORD_NOT_FOUND : SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS;
        } catch (SQLException ex) {
            Logger.getLogger(INBaseRecord.class.getName()).log(Level.SEVERE, sql, ex);
            return SQL_EXECUTE_STATUS.SQL_ERROR;
        }
    }

    private void bind(PreparedStatement ps, List<Field> fields) throws SQLException {
        for (int i = 0; i < fields.size(); i++) {
            ps.setObject(i + 1, INClassToDB.get(this, fields.get(i)));
        }
    }

    /** The key and the fields with json_Include = "1". */
    public String toJsonString() {
        JSONObject json = new JSONObject();
        json.put(INClassToDB.idField(getClass()), _getPrimaryKeyID());
        for (Field f : INClassToDB.savedFields(getClass())) {
            if ("1".equals(f.getAnnotation(INAnnClass.class).json_Include())) {
                Object v = INClassToDB.get(this, f);
                json.put(f.getName(), v == null ? "" : v);
            }
        }
        return json.toString();
    }
}
