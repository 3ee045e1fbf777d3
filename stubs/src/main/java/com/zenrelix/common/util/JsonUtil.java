// Stand-in for the platform's JSON conversion helper.
package com.zenrelix.common.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Copies objects between classes by field name, through a JSON round trip. Dates are written as
 * "yyyy-MM-dd HH:mm:ss", so they land in Date fields as dates and in String fields as readable text.
 */
public class JsonUtil {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** The object as an instance of the given class; null for null input. */
    public static <T> T getJsonToBean(Object obj, Class<T> clazz) {
        if (obj == null) {
            return null;
        }
        return JSON.parseObject(JSON.toJSONStringWithDateFormat(obj, DATE_FORMAT), clazz);
    }

    /** The list (or array) as a list of the given class; null for null input. */
    public static <T> List<T> getJsonToList(Object obj, Class<T> clazz) {
        if (obj == null) {
            return null;
        }
        return JSON.parseArray(JSON.toJSONStringWithDateFormat(obj, DATE_FORMAT), clazz);
    }
}
