// Stands in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database client,
// not served here). A child at path "a/b/key" is the JSON file <root>/a/b/key.json holding the
// stored object's public fields and getters (strings, numbers, booleans).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import sharedstore.storeServer;

public class DatabaseReference {
    // Listeners of this process, by the folder whose children they watch.
    private static final Map<String, List<ChildEventListener>> listeners = new HashMap<>();
    // The time part of the last key push() made.
    private static long lastPushTime;

    private final File root;
    private final String path;

    DatabaseReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new DatabaseReference(root, path.isEmpty() ? child : path + "/" + child);
    }

    /**
     * A child with a new key: "-" and 16 digits of milliseconds, later than every key made before
     * in this process and every key already stored here, so keys sort by creation.
     */
    public DatabaseReference push() {
        long time = System.currentTimeMillis();
        String[] names = new File(root, path).list();
        synchronized (DatabaseReference.class) {
            time = Math.max(time, lastPushTime + 1);
            if (names != null) {
                for (String name : names) {
                    if (name.matches("-\\d{16}\\.json")) {
                        time = Math.max(time, Long.parseLong(name.substring(1, 17)) + 1);
                    }
                }
            }
            lastPushTime = time;
        }
        return child(String.format(Locale.US, "-%016d", time));
    }

    /**
     * Stores the object and tells the listeners of its parent, on the calling thread.
     */
    public Task<Void> setValue(Object value) {
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        int cut = path.lastIndexOf('/');
        File folder = new File(root, cut < 0 ? "" : path.substring(0, cut));
        String key = path.substring(cut + 1);
        File file = new File(folder, key + ".json");
        boolean existed = file.exists();
        JSONObject json = toJson(value);
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(json.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            result.setException(e);
            return result.getTask();
        }
        result.setResult(null);

        List<String> keys = keys(folder);
        int index = keys.indexOf(key);
        String previous = index > 0 ? keys.get(index - 1) : null;
        for (ChildEventListener listener : listenersOf(folder)) {
            if (existed) {
                listener.onChildChanged(new DataSnapshot(key, json), previous);
            } else {
                listener.onChildAdded(new DataSnapshot(key, json), previous);
            }
        }
        return result.getTask();
    }

    /**
     * Calls onChildAdded for every child stored here, in key order, on the calling thread; later
     * setValue calls on children of this place reach the listener too.
     */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        File folder = new File(root, path);
        String key = folder.getAbsolutePath();
        synchronized (listeners) {
            if (!listeners.containsKey(key)) {
                listeners.put(key, new ArrayList<ChildEventListener>());
            }
            listeners.get(key).add(listener);
        }
        String previous = null;
        for (String child : keys(folder)) {
            listener.onChildAdded(new DataSnapshot(child, read(new File(folder, child + ".json"))), previous);
            previous = child;
        }
        return listener;
    }

    /**
     * Stops telling the listener of children added here later.
     */
    public void removeEventListener(ChildEventListener listener) {
        synchronized (listeners) {
            List<ChildEventListener> watching = listeners.get(new File(root, path).getAbsolutePath());
            if (watching != null) {
                watching.remove(listener);
            }
        }
    }

    private static List<ChildEventListener> listenersOf(File folder) {
        synchronized (listeners) {
            List<ChildEventListener> watching = listeners.get(folder.getAbsolutePath());
            return watching == null ? new ArrayList<ChildEventListener>() : new ArrayList<>(watching);
        }
    }

    // The keys of the children stored in a folder, sorted.
    private static List<String> keys(File folder) {
        List<String> keys = new ArrayList<>();
        String[] names = folder.list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                if (name.endsWith(".json")) {
                    keys.add(name.substring(0, name.length() - 5));
                }
            }
        }
        return keys;
    }

    private static JSONObject read(File file) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            storeServer.copy(in, bytes);
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new RuntimeException("sharedstore: can't read " + file, e);
        }
    }

    // The public fields and getters of the object.
    private static JSONObject toJson(Object value) {
        JSONObject json = new JSONObject();
        try {
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    put(json, field.getName(), field.get(value));
                }
            }
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                        || method.getReturnType() == void.class || name.equals("getClass")) {
                    continue;
                }
                if (name.startsWith("get") && name.length() > 3) {
                    put(json, decapitalize(name.substring(3)), method.invoke(value));
                } else if (name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class) {
                    put(json, decapitalize(name.substring(2)), method.invoke(value));
                }
            }
        } catch (ReflectiveOperationException | JSONException e) {
            throw new RuntimeException(e);
        }
        return json;
    }

    private static void put(JSONObject json, String name, Object value) throws JSONException {
        if (value == null) {
            return;
        }
        if (!(value instanceof String || value instanceof Number || value instanceof Boolean)) {
            throw new IllegalArgumentException("sharedstore stores strings, numbers and booleans only: " + name);
        }
        json.put(name, value);
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
