package com.zendelio;

import com.inceptium.host.ConsoleHost;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import org.junit.jupiter.api.BeforeAll;

/** Tests drive the console host as a user types at it, on the test database, emptied once a run. */
public abstract class ConsoleTestBase {
    private static boolean emptied = false;
    protected static ConsoleHost admin;

    @BeforeAll
    static synchronized void startHost() throws Exception {
        if (!emptied) {
            try (Connection c = ConsoleHost.connect(); Statement st = c.createStatement()) {
                st.execute("DROP DATABASE `" + ConsoleHost.setting("name", "") + "`");
            }
            emptied = true;
            admin = null;
        }
        if (admin == null) {
            admin = new ConsoleHost("admin", "admins");
        }
    }

    /** Types one command at the admin's console. */
    protected static String type(String line) {
        return admin.exec(line);
    }

    /** The value of the first column of the first row of a query. */
    protected static String query(String sql) throws Exception {
        try (Statement st = admin.getSession().getCnn_sql().createStatement(); ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /** The id that a "saved <Class> <id>: …" line or a JSON answer gives. */
    protected static String id(String output, String idField) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + idField + "\":\"(\\d+)\"").matcher(output);
        if (!m.find()) {
            throw new AssertionError("no " + idField + " in: " + output);
        }
        return m.group(1);
    }
}
