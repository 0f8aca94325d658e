/*
 * Stand-in for io.realm.Realm of Realm Java, whose served AAR holds only Android-ABI native code:
 * one store for the whole process, held in memory. Objects are stored as they are (with the
 * objects in their RealmList and RealmObject fields, as Realm copies a whole graph), an object
 * whose class has an "id" field replacing the stored one with the same id.
 */
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm implements java.io.Closeable {

    private static final Map<Class<?>, List<Object>> TABLES = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (TABLES) {
            transaction.execute(this);
        }
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        synchronized (TABLES) {
            List<Object> table = TABLES.computeIfAbsent(object.getClass(), type -> new ArrayList<>());
            Object id = value(object, "id");
            int index = -1;
            for (int i = 0; id != null && i < table.size(); i++) {
                if (id.equals(value(table.get(i), "id"))) {
                    index = i;
                }
            }
            if (index >= 0) {
                table.set(index, object);
            } else {
                table.add(object);
            }
            for (Field field : object.getClass().getDeclaredFields()) {
                Object linked = value(object, field.getName());
                if (linked instanceof RealmObject) {
                    copyToRealmOrUpdate((RealmObject) linked);
                } else if (linked instanceof RealmList) {
                    for (Object item : (RealmList<?>) linked) {
                        copyToRealmOrUpdate((RealmObject) item);
                    }
                }
            }
            return object;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        synchronized (TABLES) {
            return new RealmQuery<>(new ArrayList<>(TABLES.getOrDefault(type, new ArrayList<>())));
        }
    }

    public void deleteAll() {
        synchronized (TABLES) {
            TABLES.clear();
        }
    }

    @Override
    public void close() {
    }

    static Object value(Object object, String name) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    static boolean matches(Object object, String name, Object expected) {
        return Objects.equals(value(object, name), expected);
    }

    static void remove(Object object) {
        synchronized (TABLES) {
            List<Object> table = TABLES.get(object.getClass());
            if (table != null) {
                table.remove(object);
            }
        }
    }
}
