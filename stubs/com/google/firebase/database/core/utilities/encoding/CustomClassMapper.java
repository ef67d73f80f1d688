// Stand-in for Firebase Realtime Database's CustomClassMapper (not served): turns values and objects (public
// getters and fields) into the stored plain values (maps, lists, String, Long, Double, Boolean) and back.
package com.google.firebase.database.core.utilities.encoding;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CustomClassMapper {
    public static Object convertToPlainJavaTypes(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(convertToPlainJavaTypes(item));
            }
            return list;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        try {
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    // Keys that are not Strings are turned into text here, whereas Firebase's
                    // mapper rejects a map with non-String keys.
                    put(map, String.valueOf(entry.getKey()), entry.getValue());
                }
            } else {
                for (Method method : value.getClass().getMethods()) {
                    String name = method.getName();
                    int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                    if (prefix > 0 && name.length() > prefix && method.getParameterCount() == 0
                            && !Modifier.isStatic(method.getModifiers()) && method.getDeclaringClass() != Object.class) {
                        // Getters and fields are read here without regard to the Exclude and
                        // PropertyName annotations, which Firebase's mapper honours.
                        put(map, propertyName(name.substring(prefix)), method.invoke(value));
                    }
                }
                for (Field field : value.getClass().getFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        put(map, field.getName(), field.get(value));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not serialize " + value.getClass().getName(), e);
        }
        // An empty map and null-valued properties are dropped here, since put skips null, whereas
        // Firebase's mapper keeps both.
        return map.isEmpty() ? null : map;
    }

    @SuppressWarnings("unchecked")
    public static <T> T convertToCustomClass(Object value, Class<T> type) {
        Class<?> boxed = MethodType.methodType(type).wrap().returnType();
        if (value == null || boxed.isInstance(value)) {
            return (T) value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (boxed == Integer.class) {
                // A value that does not fit an int is truncated here by intValue, whereas
                // Firebase's mapper throws for it.
                return (T) Integer.valueOf(number.intValue());
            }
            if (boxed == Long.class) {
                return (T) Long.valueOf(number.longValue());
            }
            if (boxed == Double.class) {
                return (T) Double.valueOf(number.doubleValue());
            }
            if (boxed == Float.class) {
                return (T) Float.valueOf(number.floatValue());
            }
        }
        // A String is not turned into an enum constant here, unlike Firebase's mapper, which
        // builds enums from their names.
        if (!(value instanceof Map) || type.isPrimitive() || type.getName().startsWith("java.")) {
            throw new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getName());
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                set(bean, (String) entry.getKey(), entry.getValue());
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + type.getName() + " needs a constructor with no arguments", e);
        }
    }

    private static void set(Object bean, String property, Object value) throws ReflectiveOperationException {
        for (Method method : bean.getClass().getMethods()) {
            if (method.getName().startsWith("set") && method.getParameterCount() == 1
                    && propertyName(method.getName().substring(3)).equals(property)) {
                method.invoke(bean, convertToCustomClass(value, method.getParameterTypes()[0]));
                return;
            }
        }
        for (Field field : bean.getClass().getFields()) {
            if (field.getName().equals(property) && !Modifier.isStatic(field.getModifiers())) {
                field.set(bean, convertToCustomClass(value, field.getType()));
                return;
            }
        }
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object plain = convertToPlainJavaTypes(value);
        if (plain != null) {
            map.put(key, plain);
        }
    }

    // "Name" and "URL" give "name" and "url": leading capitals are lowered.
    private static String propertyName(String name) {
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }
}
