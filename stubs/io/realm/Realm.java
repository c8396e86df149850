// Stand-in for Realm Java's io.realm.Realm (the real library needs its Gradle bytecode plugin and
// Android-only native libraries). A small object store: the model objects of one file live in
// memory, shared by every instance opened on that file, and are written as plain JSON (simple
// class name -> list of field maps) to <filesDir>/<configuration name> on each commit.
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    static Context applicationContext;
    private static final Map<String, Store> stores = new HashMap<>();

    final Store store;
    final RealmConfiguration configuration;

    private Realm(Store store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    /** Keeps the application context; a new application (a new process) reads the files anew. */
    public static synchronized void init(Context context) {
        Context application = context.getApplicationContext();
        if (application != applicationContext) {
            stores.clear();
        }
        applicationContext = application;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (applicationContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getInstance");
        }
        File file = new File(applicationContext.getFilesDir(), configuration.name);
        Store store = stores.get(file.getPath());
        if (store == null) {
            store = new Store(file, configuration);
            stores.put(file.getPath(), store);
        }
        return new Realm(store, configuration);
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        if (!configuration.classes.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
    }

    /** Saves the file, then re-evaluates every live result of this file and calls its listeners. */
    public void commitTransaction() {
        store.save();
        for (RealmResults<?> results : store.liveResults()) {
            results.refresh();
        }
    }

    @Override
    public void close() {
    }

    /** The field of a model class (or of its superclasses) with that name, or null. */
    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    /** The objects of one file, by model class, and the live results that read them. */
    static final class Store {
        final File file;
        final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        final List<WeakReference<RealmResults<?>>> results = new ArrayList<>();
        String saved = "";

        Store(File file, RealmConfiguration configuration) {
            this.file = file;
            try {
                JSONObject root = new JSONObject(file.exists() ? read(file) : "{}");
                for (Class<?> clazz : configuration.classes) {
                    List<Object> rows = new ArrayList<>();
                    JSONArray array = root.optJSONArray(clazz.getSimpleName());
                    for (int i = 0; array != null && i < array.length(); i++) {
                        rows.add(fromJson(clazz, array.getJSONObject(i)));
                    }
                    tables.put(clazz, rows);
                }
                saved = toJson();
            } catch (JSONException | ReflectiveOperationException | IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }

        static String read(File file) throws IOException {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }

        static Object fromJson(Class<?> clazz, JSONObject json) throws JSONException, ReflectiveOperationException {
            Object row = clazz.getDeclaredConstructor().newInstance();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Field field = field(clazz, key);
                if (field == null) {
                    throw new IllegalStateException(clazz.getSimpleName() + " has no field " + key);
                }
                Object value = json.get(key);
                if (field.getType() == int.class || field.getType() == Integer.class) {
                    value = ((Number) value).intValue();
                } else if (field.getType() == long.class || field.getType() == Long.class) {
                    value = ((Number) value).longValue();
                }
                field.set(row, value == JSONObject.NULL ? null : value);
            }
            return row;
        }

        String toJson() throws JSONException, IllegalAccessException {
            JSONObject root = new JSONObject();
            for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
                JSONArray array = new JSONArray();
                for (Object row : table.getValue()) {
                    JSONObject json = new JSONObject();
                    for (Class<?> c = table.getKey(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                        for (Field field : c.getDeclaredFields()) {
                            if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !field.isSynthetic()) {
                                field.setAccessible(true);
                                json.put(field.getName(), field.get(row));
                            }
                        }
                    }
                    array.put(json);
                }
                root.put(table.getKey().getSimpleName(), array);
            }
            return root.toString();
        }

        void save() {
            try {
                String json = toJson();
                if (!json.equals(saved)) {
                    Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
                    saved = json;
                }
            } catch (JSONException | IllegalAccessException | IOException e) {
                throw new IllegalStateException("Cannot write " + file, e);
            }
        }

        List<RealmResults<?>> liveResults() {
            List<RealmResults<?>> live = new ArrayList<>();
            for (Iterator<WeakReference<RealmResults<?>>> it = results.iterator(); it.hasNext(); ) {
                RealmResults<?> result = it.next().get();
                if (result == null) {
                    it.remove();
                } else {
                    live.add(result);
                }
            }
            return live;
        }
    }
}
