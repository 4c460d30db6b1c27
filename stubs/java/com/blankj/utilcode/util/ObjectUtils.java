// Stand-in for blankj utilcode (only an androidx build with another API is served): only the members this app calls, written from its callers.
package com.blankj.utilcode.util;

import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/** Stand-in for blankj utilcode's {@code ObjectUtils}: the members the app calls. */
public final class ObjectUtils {

    private ObjectUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /** True for null, an empty string, array, collection, map or sparse array. */
    public static boolean isEmpty(final Object obj) {
        if (obj == null) return true;
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) return true;
        if (obj instanceof CharSequence && obj.toString().length() == 0) return true;
        if (obj instanceof Collection && ((Collection<?>) obj).isEmpty()) return true;
        if (obj instanceof Map && ((Map<?, ?>) obj).isEmpty()) return true;
        if (obj instanceof SparseArray && ((SparseArray<?>) obj).size() == 0) return true;
        if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) return true;
        if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) return true;
        if (obj instanceof SparseLongArray && ((SparseLongArray) obj).size() == 0) return true;
        if (obj instanceof LongSparseArray && ((LongSparseArray<?>) obj).size() == 0) return true;
        return false;
    }
}
