// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.core.classtodb;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** How a record class maps to its table: the key, the saved fields, their columns and values. */
public final class INClassToDB {

    private INClassToDB() {
    }

    public static String idField(Class<?> c) {
        return "id_" + c.getSimpleName();
    }

    /** Fields with save = "1", the class's own first, then its bases'; the key is left out. */
    public static List<Field> savedFields(Class<?> c) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                INAnnClass ann = f.getAnnotation(INAnnClass.class);
                if (ann != null && "1".equals(ann.save()) && !Modifier.isStatic(f.getModifiers())
                        && !f.getName().equals(idField(c))) {
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    public static Field field(Class<?> c, String name) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    return f;
                }
            }
        }
        return null;
    }

    public static String columnType(Field f) {
        INAnnClass ann = f.getAnnotation(INAnnClass.class);
        String type;
        switch (ann.type()) {
            case 1: case 3: type = "BIGINT"; break;
            case 5: type = "BOOLEAN"; break;
            case 6: type = "LONGTEXT"; break;
            case 9: type = "DOUBLE"; break;
            case 10: type = "DECIMAL(20,6)"; break;
            default:
                int size = ann.size() > 0 ? ann.size() : 254;
                type = size > 760 ? "TEXT" : "VARCHAR(" + size + ")";
        }
        if (!ann.defaultValue().isEmpty()) {
            type += " DEFAULT " + (ann.type() == 2 ? "'" + ann.defaultValue().replace("'", "''") + "'" : ann.defaultValue());
        }
        return type;
    }

    private static String cap(String name) {
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    private static Method method(Class<?> c, String name, Class<?>... params) {
        try {
            return c.getMethod(name, params);
        } catch (NoSuchMethodException ex) {
            return null;
        }
    }

    /** The value through the getter (some compute it), else the field. */
    public static Object get(Object record, Field f) {
        try {
            Method m = method(record.getClass(), "get" + cap(f.getName()));
            if (m == null) {
                m = method(record.getClass(), "is" + cap(f.getName()));
            }
            if (m != null) {
                return m.invoke(record);
            }
            f.setAccessible(true);
            return f.get(record);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Sets a value, converted to the field's type, through the setter, else the field. */
    public static void set(Object record, Field f, Object value) {
        try {
            Object v = convert(f.getType(), value);
            Method m = method(record.getClass(), "set" + cap(f.getName()), f.getType());
            if (m != null) {
                m.invoke(record, v);
            } else {
                f.setAccessible(true);
                f.set(record, v);
            }
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static Object convert(Class<?> type, Object value) {
        String s = value == null ? null : value.toString().trim();
        boolean blank = s == null || s.isEmpty();
        if (type == String.class) {
            return value == null ? "" : value.toString();
        } else if (type == long.class || type == Long.class) {
            return blank ? (type == long.class ? 0L : null) : (Object) new BigDecimal(s).longValue();
        } else if (type == int.class || type == Integer.class) {
            return blank ? (type == int.class ? 0 : null) : (Object) new BigDecimal(s).intValue();
        } else if (type == double.class || type == Double.class) {
            return blank ? (type == double.class ? 0d : null) : (Object) Double.valueOf(s);
        } else if (type == boolean.class || type == Boolean.class) {
            return blank ? (type == boolean.class ? false : null) : (Object) (s.equals("1") || s.equalsIgnoreCase("true"));
        } else if (type == BigDecimal.class) {
            if (blank) {
                return null;
            }
            BigDecimal d = new BigDecimal(s).stripTrailingZeros();
            return d.scale() < 0 ? d.setScale(0) : d;
        }
        return value;
    }

    /** Fills a record from the current row: the key and every saved field. */
    public static void fill(Object record, ResultSet rs) throws SQLException {
        Class<?> c = record.getClass();
        Field id = field(c, idField(c));
        if (id != null) {
            set(record, id, rs.getString(idField(c)));
        }
        for (Field f : savedFields(c)) {
            set(record, f, rs.getObject(f.getName()));
        }
    }
}
