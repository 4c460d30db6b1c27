// Stand-in for blankj utilcode (only an androidx build with another API is served): only the members this app calls, written from its callers.
package com.blankj.utilcode.util;

import java.lang.reflect.Field;

/** Stand-in for blankj utilcode's {@code ReflectUtils}: the members the app calls. */
public final class ReflectUtils {

    private final Class<?> type;
    private final Object object;

    private ReflectUtils(final Class<?> type, final Object object) {
        this.type = type;
        this.object = object;
    }

    /** Wraps this object for reflection. */
    public static ReflectUtils reflect(final Object object) throws ReflectException {
        return new ReflectUtils(object == null ? Object.class : object.getClass(), object);
    }

    /**
     * Wraps the value of the wrapped object's field of this name, looked up in its class and the
     * classes it extends, whatever the field's visibility.
     */
    public ReflectUtils field(final String name) {
        try {
            Field field = getField(name);
            return new ReflectUtils(field.getType(), field.get(object));
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        }
    }

    private Field getField(final String name) {
        Class<?> t = type;
        NoSuchFieldException first = null;
        do {
            try {
                Field field = t.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                if (first == null) first = e;
            }
            t = t.getSuperclass();
        } while (t != null);
        throw new ReflectException(first);
    }

    /** The wrapped object. */
    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    /** Thrown when reflection fails. */
    public static class ReflectException extends RuntimeException {
        public ReflectException(final Throwable cause) {
            super(cause);
        }
    }
}
