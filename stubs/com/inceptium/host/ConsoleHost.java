// Stand-in for the framework that no registry serves: the host's start, a console that loads the app and runs typed commands.
package com.inceptium.host;

import com.inceptium.bridge.INBridge;
import com.inceptium.core.app.InceptiumApp;
import com.inceptium.core.classtodb.INClassToDB;
import com.inceptium.core.classtodb.INDBSchema;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.classtodb.SQL_EXECUTE_STATUS;
import com.inceptium.core.classtodb.mysql.INAbstractRecordObject;
import com.inceptium.core.classtodb.mysql.INQueryView;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.task.INTask;
import com.inceptium.core.task.INTaskInterface;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;
import com.inceptium.db.model.user.WebUsers;
import com.inceptium.gui.action.INAction;
import com.inceptium.gui.action.event.INActionEvent;
import com.inceptium.gui.desktop.base.INComponent;
import com.inceptium.gui.desktop.base.INComponentGroup;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumn;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.INForm;
import com.inceptium.gui.menu.INDock;
import com.inceptium.gui.menu.INMenu;
import com.inceptium.util.INJSonUtility;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.sf.json.JSONObject;

/**
 * The host's part: connects to MariaDB, logs a user in, creates the tables and views, loads the
 * app as a task, then runs one typed command a line (menu, open, list, select, save, delete,
 * call, run, quit). Settings: system properties db.host, db.port, db.name, db.user, db.password
 * or the environment DB_HOST … DB_PASSWORD; the private server of scripts/mariadb.sh by default.
 */
public class ConsoleHost {
    public static final String APP_CLASS = "com.zendelio.AppZendelio";
    private static Map<String, Class<?>> classes = null;
    private final INWebSession session;
    private final InceptiumApp app;
    private StringBuilder out = new StringBuilder();

    public static String setting(String name, String def) {
        String v = System.getProperty("db." + name, System.getenv("DB_" + name.toUpperCase()));
        return v == null || v.isEmpty() ? def : v;
    }

    public static Connection connect() throws SQLException {
        String server = "jdbc:mariadb://" + setting("host", "127.0.0.1") + ":" + setting("port", "3307") + "/";
        String name = setting("name", "zendelio");
        try (Connection c = DriverManager.getConnection(server, setting("user", "zendelio"), setting("password", "zendelio"));
                Statement st = c.createStatement()) {
            st.execute("CREATE DATABASE IF NOT EXISTS `" + name.replace("`", "") + "`");
        }
        return DriverManager.getConnection(server + name, setting("user", "zendelio"), setting("password", "zendelio"));
    }

    /** Logs the user in (a missing WebUsers row is created), creates tables and views, loads the app. */
    public ConsoleHost(String user, String profile) throws Exception {
        Connection cnn = connect();
        INDBSchema.create(cnn);
        WebUsers webUser = (WebUsers) new INFactoryRecords(cnn).getSingleRecordObject(cnn, WebUsers.class, "user", user);
        boolean created = webUser == null;
        if (created) {
            webUser = new WebUsers();
            webUser.setUser(user);
            webUser.setUser_name(user);
            webUser.setUser_profile(profile);
        }
        session = new INWebSession(UUID.randomUUID().toString(), cnn, webUser);
        INBridge.controllerWebSession.addSession(session);
        if (created) {
            webUser.setSql_connection(cnn);
            webUser.setWeb_Session(session);
            webUser.addToDB();
        }
        app = (InceptiumApp) Class.forName(APP_CLASS).getDeclaredConstructor().newInstance();
        session.setCurrentApp(app);
        new INTask(session.getInceptiumID().getInceptiumID(), new INHttpRequestParams()).run(new INTaskInterface() {
            @Override
            public void Run(INTask task) {
                app.load(task, session);
            }

            @Override
            public int getMaxTimeToRunInSecond() {
                return 600;
            }
        });
    }

    public INWebSession getSession() {
        return session;
    }

    public static void main(String[] args) throws Exception {
        String user = System.getProperty("user", "admin");
        String profile = System.getProperty("profile", user.equals("admin") ? "admins" : "users");
        for (String a : args) {
            if (a.startsWith("--user=")) {
                user = a.substring(7);
            } else if (a.startsWith("--profile=")) {
                profile = a.substring(10);
            }
        }
        ConsoleHost host = new ConsoleHost(user, profile);
        System.out.println("Logged in as " + user + " (" + profile + "). Commands: menu, open, list, select, save, delete, call, run, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            System.out.print(host.exec(line));
            System.out.flush();
        }
        System.exit(0);
    }

    /** Runs one typed command and gives back what it prints. */
    public String exec(String line) {
        out = new StringBuilder();
        List<String> words = split(line.trim());
        if (words.isEmpty()) {
            return "";
        }
        Map<String, String> values = new LinkedHashMap<>();
        List<String> plain = new ArrayList<>();
        for (String w : words.subList(1, words.size())) {
            int eq = w.indexOf('=');
            if (eq > 0 && !words.get(0).equals("list")) {
                values.put(w.substring(0, eq), w.substring(eq + 1));
            } else {
                plain.add(w);
            }
        }
        try {
            switch (words.get(0)) {
                case "menu": menu(); break;
                case "open": open(find(plain.get(0)), values); break;
                case "list": list(find(plain.get(0)), String.join(" ", plain.subList(1, plain.size()))); break;
                case "select": select(find(plain.get(0)), plain.get(1)); break;
                case "save": save(find(plain.get(0)), values); break;
                case "delete": delete(find(plain.get(0)), plain.get(1)); break;
                case "call": call(find(plain.get(0)), plain.get(1), values); break;
                case "run": run(find(plain.get(0)), values); break;
                default: print("unknown command: " + words.get(0));
            }
        } catch (IndexOutOfBoundsException ex) {
            print("missing argument for " + words.get(0));
        } catch (Exception ex) {
            Throwable t = ex instanceof InvocationTargetException ? ex.getCause() : ex;
            print("error: " + t);
        }
        return out.toString();
    }

    private static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        Matcher m = Pattern.compile("([^\\s\"]*\"[^\"]*\"[^\\s]*|\\S+)").matcher(line);
        while (m.find()) {
            words.add(m.group(1).replace("\"", ""));
        }
        return words;
    }

    private void print(String text) {
        out.append(text).append('\n');
    }

    private static synchronized Class<?> find(String name) throws ClassNotFoundException {
        if (classes == null) {
            classes = new HashMap<>();
            for (Class<?> c : INDBSchema.classesOf(Object.class)) {
                classes.merge(c.getSimpleName(), c, (a, b) -> a.getName().startsWith("com.zendelio") ? a : b);
            }
        }
        Class<?> c = name.contains(".") ? Class.forName(name) : classes.get(name);
        if (c == null) {
            throw new ClassNotFoundException("no class " + name);
        }
        return c;
    }

    private void menu() {
        INDock dock = app.getWebIncDock(session);
        for (INMenu m : dock.getDockMenus()) {
            menu(m, "");
        }
        if (app instanceof com.zendelio.AppZendelio) {
            print("notifications: " + ((com.zendelio.AppZendelio) app).getNumberOfNotification(session));
        }
        print("mobile dock: " + app.getMobileIncDock(session).getDockMenus().size() + " menus");
    }

    private void menu(INMenu m, String indent) {
        print(indent + "- " + m.getText() + (m.getNumberOfNotification() > 0 ? " [" + m.getNumberOfNotification() + "]" : "")
                + (m.getActionEvent() != null ? " -> " + m.getActionEvent() : ""));
        for (INMenu child : m.getChildren()) {
            menu(child, indent + "  ");
        }
    }

    private void open(Class<?> c, Map<String, String> values) throws Exception {
        INForm form = (INForm) c.getDeclaredConstructor().newInstance();
        INHttpRequestParams params = params(values);
        form.initComponent(params, session);
        print("form " + c.getSimpleName() + ": " + form.getTitle());
        walk(form, values, "  ");
    }

    private void walk(INComponent parent, Map<String, String> values, String indent) throws Exception {
        for (INComponent c : parent.getComponents()) {
            String next = indent;
            if (c instanceof INDBList) {
                list((INDBList) c, values, indent);
                continue;
            } else if (c instanceof INDataEntryBox) {
                INDataEntryBox b = (INDataEntryBox) c;
                print(indent + "box " + b.getLabel() + " [" + b.getFieldName() + "] @" + b.getAliasName()
                        + (b.isEditableBox() ? "" : " read-only")
                        + (b.getComboBoxList().isEmpty() ? "" : " choices " + b.getComboBoxList())
                        + (b.getActionEvent() != null ? " -> " + b.getActionEvent() : ""));
            } else if (c instanceof INComponentGroup && ((INComponentGroup) c).getDataSource() != null) {
                print(indent + "card " + (c.getTitle() == null ? "" : c.getTitle()) + " @" + c.getAliasName()
                        + " of " + ((INComponentGroup) c).getDataSource().getDataSourceClass().getSimpleName());
                next = indent + "  ";
            } else if (c.getText() != null || c.getActionEvent() != null) {
                print(indent + c.getClass().getSimpleName().replaceFirst("^IN", "").toLowerCase() + " " + c.getText()
                        + (c.getActionEvent() != null ? " -> " + c.getActionEvent() : ""));
            } else if (c.getTitle() != null) {
                print(indent + "tab " + c.getTitle());
                next = indent + "  ";
            }
            walk(c, values, next);
        }
    }

    private void list(INDBList list, Map<String, String> values, String indent) throws Exception {
        INDataSource ds = list.getDataSource();
        StringBuilder cols = new StringBuilder();
        for (INDBListColumn col : list.getColumns()) {
            cols.append(cols.length() == 0 ? "" : ", ").append(col.getTitle()).append(" [").append(col.getFieldName()).append(']');
        }
        print(indent + "list @" + list.getAliasName() + (ds == null ? "" : " of " + ds.getDataSourceClass().getSimpleName()) + ": " + cols);
        if (ds == null) {
            return;
        }
        if (ds.getNewRecordCommandClass() != null) {
            print(indent + "  new: call " + ds.getNewRecordCommandClass().getSimpleName() + " " + ds.getNewRecordCommandMethod() + " " + ds.getNewRecordCommandParams());
        }
        Class<?> c = ds.getDataSourceClass();
        String where = "";
        List<Object> params = new ArrayList<>();
        String command = ds.getSelectRecordCommand();
        if (command != null && !command.isEmpty()) {
            for (String part : command.split("::")) {
                if (part.startsWith("class=")) {
                    c = Class.forName(part.substring(6).trim());
                } else if (part.startsWith("incfilter=")) {
                    where = incfilter(part.substring(10), values, params);
                }
            }
        } else if (ds.getFieldNameIDDependedClass() != null && ds.getRecoversIDFromAlias() != null) {
            if (!values.containsKey(ds.getRecoversIDFromAlias())) {
                print(indent + "  (rows of the row chosen in @" + ds.getRecoversIDFromAlias() + ": add " + ds.getRecoversIDFromAlias() + "=<id>)");
                return;
            }
            where = "`" + ds.getFieldNameIDDependedClass() + "`=?";
            params.add(values.get(ds.getRecoversIDFromAlias()));
        }
        if (ds.getSqlWhere() != null && !ds.getSqlWhere().isEmpty()) {
            where = where.isEmpty() ? ds.getSqlWhere() : "(" + where + ") and " + ds.getSqlWhere();
        }
        for (JSONObject row : rows(c, where, params)) {
            StringBuilder text = new StringBuilder();
            for (INDBListColumn col : list.getColumns()) {
                Object v = row.opt(col.getFieldName());
                if (col.getType() == INDBListColumnType.DATE && v instanceof Number && ((Number) v).longValue() > 0) {
                    v = INJSonUtility.getNewInstance().getDateFromTimeStamp(((Number) v).longValue());
                }
                text.append(text.length() == 0 ? "" : " | ").append(col.getFieldName()).append('=').append(v == null ? "" : v);
            }
            String key = ds.getFieldNameID() != null ? ds.getFieldNameID() : INClassToDB.idField(c);
            print(indent + "  row " + key + "=" + row.opt(key) + ": " + text);
        }
    }

    /** incfilter: <eq> is =, <and> and <or> join; '@alias' takes the value given on the line, as a parameter. */
    private static String incfilter(String filter, Map<String, String> values, List<Object> params) {
        String sql = filter.replace("<eq>", "=").replace("<and>", " and ").replace("<or>", " or ");
        Matcher m = Pattern.compile("'@([^']*)'|@([\\w.]+)").matcher(sql);
        StringBuilder result = new StringBuilder();
        while (m.find()) {
            String alias = m.group(1) != null ? m.group(1) : m.group(2);
            params.add(values.getOrDefault(alias, ""));
            m.appendReplacement(result, "?");
        }
        m.appendTail(result);
        return result.toString();
    }

    /** Rows as JSON: records loaded and chosen as the host does, or a view's rows with its extra values. */
    private List<JSONObject> rows(Class<?> c, String where, List<Object> params) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        INFactoryRecords factory = INFactoryRecords.getNewIstance(session);
        if (INBaseRecord.class.isAssignableFrom(c)) {
            for (INAbstractRecordObject r : factory.getRecordsObjects(session.getCnn_sql(), where, "", "", c, params.toArray())) {
                Method choose = method(c, "_chooseRecord");
                if (choose == null || (Boolean) choose.invoke(r)) {
                    rows.add(json((INBaseRecord) r));
                }
            }
            return rows;
        }
        INQueryView view = (INQueryView) c.getDeclaredConstructor().newInstance();
        List<String> columns = new ArrayList<>();
        try (Statement st = session.getCnn_sql().createStatement(); ResultSet rs = st.executeQuery("select * from `" + c.getSimpleName() + "` limit 0")) {
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                columns.add(rs.getMetaData().getColumnLabel(i));
            }
        }
        String sql = columns.contains("record_deleted") ? factory.filter(c, where, params)
                : (where.isEmpty() ? "" : " where " + where.replaceFirst("(?i)^\\s*where", ""));
        try (PreparedStatement ps = session.getCnn_sql().prepareStatement("select * from `" + c.getSimpleName() + "`" + sql)) {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            try (ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData meta = rs.getMetaData();
                while (rs.next()) {
                    JSONObject row = new JSONObject();
                    for (int i = 1; i <= meta.getColumnCount(); i++) {
                        Object v = rs.getObject(i);
                        row.put(meta.getColumnLabel(i), v == null ? "" : v instanceof java.math.BigDecimal ? INClassToDB.convert(java.math.BigDecimal.class, v) : v);
                    }
                    view.setOtherValueForRecord(row, rs, session);
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private static Method method(Class<?> c, String name) {
        for (Method m : c.getMethods()) {
            if (m.getName().equals(name)) {
                return m;
            }
        }
        return null;
    }

    /** The key and every saved field, then the values of the getters of virtual fields. */
    private static JSONObject json(INBaseRecord r) {
        JSONObject json = JSONObject.fromObject(r.toJsonString());
        for (Class<?> k = r.getClass(); k != INBaseRecord.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (!json.has(f.getName()) && f.getAnnotation(com.inceptium.core.classtodb.INAnnClass.class) != null) {
                    Object v = INClassToDB.get(r, f);
                    json.put(f.getName(), v == null ? "" : v);
                }
            }
        }
        return json;
    }

    private void list(Class<?> c, String where) throws Exception {
        List<JSONObject> rows = rows(c, where, new ArrayList<>());
        for (JSONObject row : rows) {
            print(row.toString());
        }
        print(rows.size() + " rows");
    }

    private INBaseRecord load(Class<?> c, String id) {
        INBaseRecord r = (INBaseRecord) INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(), c, INClassToDB.idField(c), id);
        if (r == null) {
            print(c.getSimpleName() + " " + id + " not found");
        }
        return r;
    }

    private void select(Class<?> c, String id) {
        INBaseRecord r = load(c, id);
        if (r != null) {
            session.setLastRecord(r);
            print(json(r).toString());
        }
    }

    private void save(Class<?> c, Map<String, String> values) throws Exception {
        String id = values.remove(INClassToDB.idField(c));
        INBaseRecord r = id == null || id.isEmpty() ? (INBaseRecord) c.getDeclaredConstructor().newInstance() : load(c, id);
        if (r == null) {
            return;
        }
        r.setSql_connection(session.getCnn_sql());
        r.setWeb_Session(session);
        for (Map.Entry<String, String> v : values.entrySet()) {
            Field f = INClassToDB.field(c, v.getKey());
            if (f == null) {
                print("no field " + v.getKey() + " in " + c.getSimpleName());
                return;
            }
            INClassToDB.set(r, f, v.getValue());
        }
        INActionEvent cancel = r.actionEventCancelUpdate(false);
        if (cancel != null) {
            print(cancel.toString());
            return;
        }
        if (id == null || id.isEmpty()) {
            SQL_EXECUTE_STATUS status = r.addToDB();
            if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
                print("not saved: " + status);
                return;
            }
        }
        SQL_EXECUTE_STATUS status = r.updateCurrentIDToDB(true);
        session.setLastRecord(r);
        updateDependent(r);
        print("saved " + c.getSimpleName() + " " + r._getPrimaryKeyID() + (status == SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS ? "" : " (" + status + ")") + ": " + json(r));
    }

    private void delete(Class<?> c, String id) {
        INBaseRecord r = load(c, id);
        if (r == null) {
            return;
        }
        INActionEvent cancel = r.actionEventCancelUpdate(true);
        if (cancel != null) {
            print(cancel.toString());
            return;
        }
        r.setRecord_deleted(true);
        r.updateCurrentIDToDB(false);
        r.afterRecordDeleted();
        updateDependent(r);
        print("deleted " + c.getSimpleName() + " " + id);
    }

    /** Each record that the row lists as dependent, found by the row's id_<Class>, is updated with its hooks. */
    private void updateDependent(INBaseRecord r) {
        List<Class> dependent = r._getClassDependentTable();
        for (Class d : dependent == null ? new ArrayList<Class>() : dependent) {
            Field f = INClassToDB.field(r.getClass(), INClassToDB.idField(d));
            INBaseRecord parent = f == null ? null
                    : (INBaseRecord) INFactoryRecords.getNewIstance(session).getSingleRecordObject(session.getCnn_sql(), d, INClassToDB.idField(d), (String) INClassToDB.get(r, f));
            if (parent != null) {
                parent.updateCurrentIDToDB(true);
            }
        }
    }

    private void call(Class<?> c, String name, Map<String, String> values) throws Exception {
        Method m = c.getMethod(name, INHttpRequestParams.class, INWebSession.class);
        Object target = c.getDeclaredConstructor().newInstance();
        if (target instanceof INAbstractRecordObject) {
            ((INAbstractRecordObject) target).setSql_connection(session.getCnn_sql());
            ((INAbstractRecordObject) target).setWeb_Session(session);
        }
        print(String.valueOf(m.invoke(target, params(values), session)));
    }

    private void run(Class<?> c, Map<String, String> values) throws Exception {
        INAction action = (INAction) c.getDeclaredConstructor().newInstance();
        INTask task = new INTask(session.getInceptiumID().getInceptiumID(), params(values)).run(action.getPersonalAction());
        for (String message : task.getMessages()) {
            print("message: " + message);
        }
        if (!task.getProgress().isEmpty()) {
            print("progress: " + task.getProgress());
        }
        print("status: " + task.getCurrentStatus());
        for (INActionEvent event : task.getEvents()) {
            print("event: " + event);
        }
    }

    private static INHttpRequestParams params(Map<String, String> values) {
        INHttpRequestParams params = new INHttpRequestParams();
        values.forEach(params::put);
        return params;
    }
}
