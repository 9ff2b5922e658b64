// Stands in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database client, not
// served here): one stored child, its key and the values setValue stored.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;

public class DataSnapshot {
    private final String key;
    private final JSONObject value;

    DataSnapshot(String key, JSONObject value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /**
     * A new object made with the no-argument constructor, each stored value set through its
     * setter ("name" -> setName) or else its public field.
     */
    public <T> T getValue(Class<T> valueType) {
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            Iterator<String> names = value.keys();
            while (names.hasNext()) {
                String name = names.next();
                Object stored = value.get(name);
                Method setter = setter(valueType, name);
                if (setter != null) {
                    setter.invoke(object, convert(stored, setter.getParameterTypes()[0]));
                    continue;
                }
                try {
                    Field field = valueType.getField(name);
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.set(object, convert(stored, field.getType()));
                    }
                } catch (NoSuchFieldException e) {
                    // a value the class has no place for
                }
            }
            return object;
        } catch (ReflectiveOperationException | JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private static Method setter(Class<?> type, String name) {
        String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : type.getMethods()) {
            if (method.getName().equals(setterName) && method.getParameterTypes().length == 1
                    && !Modifier.isStatic(method.getModifiers())) {
                return method;
            }
        }
        return null;
    }

    private static Object convert(Object stored, Class<?> type) {
        if (stored == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            return stored.toString();
        }
        return stored;
    }
}
