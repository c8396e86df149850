// Stand-in for Realm Java's io.realm.Realm (the real library needs its Gradle bytecode plugin and
// Android-only native libraries). A small object store: the model objects of one file live in
// memory, shared by every instance opened on that file, and are written as plain JSON (simple
// class name -> list of field maps) to <filesDir>/<configuration name> on each commit.
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static Context applicationContext;
    private static final Map<String, Store> stores = new HashMap<>();

    final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    /** Keeps the application context; a new application (a new process) reads the files anew. */
    public static synchronized void init(Context context) {
        Context application = context.getApplicationContext();
        if (application != applicationContext) {
            stores.clear();
            applicationContext = application;
        }
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        return new Realm(stores.computeIfAbsent(configuration.name,
                name -> new Store(new File(applicationContext.getFilesDir(), name), configuration.classes)));
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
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

    public void close() {
    }

    /** The field of a model class with that name. */
    static Field field(Class<?> clazz, String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no field " + name, e);
        }
    }

    /** The objects of one file, by model class, and the live results that read them. */
    static final class Store {
        final File file;
        final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        final List<WeakReference<RealmResults<?>>> results = new ArrayList<>();

        /** Reads the file; a file not there yet holds no objects. */
        Store(File file, Class<?>[] classes) {
            this.file = file;
            try {
                JSONObject root = new JSONObject(file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "{}");
                for (Class<?> clazz : classes) {
                    List<Object> rows = new ArrayList<>();
                    JSONArray array = root.optJSONArray(clazz.getSimpleName());
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        Object row = clazz.getDeclaredConstructor().newInstance();
                        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            field(clazz, key).set(row, json.get(key));
                        }
                        rows.add(row);
                    }
                    tables.put(clazz, rows);
                }
            } catch (JSONException | ReflectiveOperationException | IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }

        void save() {
            try {
                JSONObject root = new JSONObject();
                for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
                    JSONArray array = new JSONArray();
                    for (Object row : table.getValue()) {
                        JSONObject json = new JSONObject();
                        for (Field field : table.getKey().getDeclaredFields()) {
                            field.setAccessible(true);
                            json.put(field.getName(), field.get(row));
                        }
                        array.put(json);
                    }
                    root.put(table.getKey().getSimpleName(), array);
                }
                Files.write(file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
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
