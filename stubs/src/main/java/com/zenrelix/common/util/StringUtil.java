// Stand-in for the platform's emptiness checks (StringUtil variant).
package com.zenrelix.common.util;

import cn.hutool.core.util.ObjectUtil;

/**
 * Empty checks for strings, collections and other values.
 */
public class StringUtil {

    /** True for null, or an empty string, collection, map or array. */
    public static boolean isEmpty(Object obj) {
        return ObjectUtil.isEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
