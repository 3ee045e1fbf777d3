// Stand-in for the platform's id generator.
package com.zenrelix.common.util;

import cn.hutool.core.util.IdUtil;

/**
 * Generates primary keys.
 */
public class RandomUtil {

    /** A new unique id (snowflake number as a string). */
    public static String uuId() {
        return IdUtil.getSnowflakeNextIdStr();
    }
}
