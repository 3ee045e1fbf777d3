// Stand-in for the platform's emptiness checks (StringUtils variant).
package com.zenrelix.common.util;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import java.util.Collection;

/**
 * Empty checks for strings, collections and other values.
 */
public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(CharSequence str) {
        return StrUtil.isEmpty(str);
    }

    /** True for null or a collection without elements. */
    public static boolean isEmpty(Collection<?> collection) {
        return CollUtil.isEmpty(collection);
    }

    /** True for null, or an empty string, collection, map or array. */
    public static boolean isEmpty(Object obj) {
        return ObjectUtil.isEmpty(obj);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
