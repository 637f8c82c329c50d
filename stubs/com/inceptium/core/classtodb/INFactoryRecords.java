// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.core.classtodb;

import com.inceptium.core.classtodb.mysql.INAbstractRecordObject;
import com.inceptium.core.websession.INWebSession;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Loads records: deleted rows skipped, user-dependent rows limited to their writer, hooks run. */
public class INFactoryRecords {
    private Connection cnn;
    private INWebSession session = null;
    private List<INAbstractRecordObject> pending = new ArrayList<>();

    public INFactoryRecords(Connection cnn) {
        this.cnn = cnn;
    }

    public static INFactoryRecords getNewIstance(INWebSession session) {
        INFactoryRecords factory = new INFactoryRecords(session == null ? null : session.getCnn_sql());
        factory.setCurrentSession(session);
        return factory;
    }

    public void setCurrentSession(INWebSession session) {
        this.session = session;
    }

    public INAbstractRecordObject getSingleRecordObject(Connection cnn, Class c, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        List<INAbstractRecordObject> list = load(cnn, "`" + field + "`=?", "", "limit 1", c, value);
        return list.isEmpty() ? null : list.get(0);
    }

    public INAbstractRecordObject getSingleRecordObject(Connection cnn, Class c, String field, String value, boolean flag) {
        return getSingleRecordObject(cnn, c, field, value);
    }

    public INAbstractRecordObject getSingleRecordObject(Connection cnn, Class c, String where) {
        List<INAbstractRecordObject> list = load(cnn, where, "", "limit 1", c);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<INAbstractRecordObject> getRecordsObjects(Connection cnn, String where, String order, String limit, Class c) {
        return load(cnn, where, order, limit, c);
    }

    public List<INAbstractRecordObject> getRecordsObjects(Connection cnn, String where, String order, String limit, Class c, boolean flag) {
        return load(cnn, where, order, limit, c);
    }

    /** For the host: a clause whose ? marks take the values given. */
    public List<INAbstractRecordObject> getRecordsObjects(Connection cnn, String where, String order, String limit, Class c, Object[] values) {
        return load(cnn, where, order, limit, c, values);
    }

    /** Reads the whole result at once, so its rows can be updated on the same connection while walked. */
    public void loadFactoryResultSet(String where, String order, String limit, Class c) {
        pending = load(cnn, where, order, limit, c);
    }

    public INAbstractRecordObject nextINAbstractRecord() {
        return pending.isEmpty() ? null : pending.remove(0);
    }

    /** The where clause (with or without "where") kept in parentheses, plus the deleted and user filters. */
    public String filter(Class c, String where, List<Object> params) {
        String clause = where == null ? "" : where.trim();
        if (clause.regionMatches(true, 0, "where", 0, 5)) {
            clause = clause.substring(5).trim();
        }
        String sql = "record_deleted=false" + (clause.isEmpty() ? "" : " and (" + clause + ")");
        try {
            INAbstractRecordObject probe = (INAbstractRecordObject) c.getDeclaredConstructor().newInstance();
            if (session != null && probe._isRecordUserDependent()
                    && !(probe._isGroupDependent() && "admins".equalsIgnoreCase(session.getCurrentWebUser().getUser_profile()))) {
                sql += " and userWhoWrites=?";
                params.add(session.getCurrentWebUserStr());
            }
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        return " where " + sql;
    }

    private List<INAbstractRecordObject> load(Connection cnn, String where, String order, String limit, Class c, Object... values) {
        List<INAbstractRecordObject> records = new ArrayList<>();
        List<Object> params = new ArrayList<>(List.of(values));
        String sql = "select * from `" + c.getSimpleName() + "`" + filter(c, where, params) + " " + order + " " + limit;
        try (PreparedStatement ps = cnn.prepareStatement(sql)) {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    INAbstractRecordObject record = (INAbstractRecordObject) c.getDeclaredConstructor().newInstance();
                    record.setSql_connection(cnn);
                    record.setWeb_Session(session);
                    record.beforeRecordLoad();
                    INClassToDB.fill(record, rs);
                    records.add(record);
                }
            }
        } catch (SQLException | ReflectiveOperationException ex) {
            Logger.getLogger(INFactoryRecords.class.getName()).log(Level.SEVERE, sql, ex);
        }
        for (INAbstractRecordObject record : records) {
            record.afterRecordLoad();
        }
        return records;
    }
}
