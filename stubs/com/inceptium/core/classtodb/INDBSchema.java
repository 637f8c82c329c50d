// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.core.classtodb;

import com.inceptium.core.classtodb.mysql.INQueryView;
import com.inceptium.db.model.INBaseRecord;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Stream;

/** Creates what is missing: a table for every record class, then a view for every INQueryView class. */
public final class INDBSchema {
    private static final Logger LOG = Logger.getLogger(INDBSchema.class.getName());

    private INDBSchema() {
    }

    /** Every concrete class of the build that extends the given base. */
    public static List<Class<?>> classesOf(Class<?> base) {
        List<Class<?>> found = new ArrayList<>();
        try {
            Path root = Paths.get(INDBSchema.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class") && !f.toString().contains("$"))::iterator) {
                    String name = root.relativize(p).toString().replace('/', '.').replaceAll("\\.class$", "");
                    Class<?> c = Class.forName(name, false, INDBSchema.class.getClassLoader());
                    if (base.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) {
                        found.add(c);
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
        found.sort(Comparator.comparing(Class::getName));
        return found;
    }

    public static void create(Connection cnn) throws SQLException {
        for (Class<?> c : classesOf(INBaseRecord.class)) {
            createTable(cnn, c);
        }
        List<INQueryView> views = new ArrayList<>();
        for (Class<?> c : classesOf(INQueryView.class)) {
            try {
                views.add((INQueryView) c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
        views.sort(Comparator.comparingInt(INQueryView::getOrder));
        for (INQueryView view : views) {
            try (Statement st = cnn.createStatement()) {
                st.execute("CREATE OR REPLACE VIEW `" + view.getClass().getSimpleName() + "` AS " + view.getPersonalSQLQuery());
            } catch (SQLException ex) {
                LOG.log(Level.WARNING, "view " + view.getClass().getSimpleName() + " skipped: " + ex.getMessage());
            }
        }
    }

    private static void createTable(Connection cnn, Class<?> c) throws SQLException {
        String table = c.getSimpleName();
        try (Statement st = cnn.createStatement()) {
            st.execute("CREATE TABLE IF NOT EXISTS `" + table + "` (`" + INClassToDB.idField(c) + "` BIGINT AUTO_INCREMENT PRIMARY KEY) DEFAULT CHARSET=utf8mb4");
            Set<String> columns = new HashSet<>();
            Set<String> indexes = new HashSet<>();
            DatabaseMetaData meta = cnn.getMetaData();
            try (ResultSet rs = meta.getColumns(cnn.getCatalog(), null, table, null)) {
                while (rs.next()) {
                    columns.add(rs.getString("COLUMN_NAME").toLowerCase());
                }
            }
            try (ResultSet rs = meta.getIndexInfo(cnn.getCatalog(), null, table, false, false)) {
                while (rs.next()) {
                    indexes.add(String.valueOf(rs.getString("INDEX_NAME")).toLowerCase());
                }
            }
            for (Field f : INClassToDB.savedFields(c)) {
                String type = INClassToDB.columnType(f);
                if (!columns.contains(f.getName().toLowerCase())) {
                    st.execute("ALTER TABLE `" + table + "` ADD COLUMN `" + f.getName() + "` " + type);
                }
                if (f.getAnnotation(INAnnClass.class).createIndex() && !indexes.contains(("idx_" + f.getName()).toLowerCase())) {
                    boolean text = type.startsWith("TEXT") || type.startsWith("LONGTEXT");
                    st.execute("CREATE INDEX `idx_" + f.getName() + "` ON `" + table + "` (`" + f.getName() + "`" + (text ? "(191)" : "") + ")");
                }
            }
        }
    }
}
