// Stand-in for the platform's emptiness checks (StringUtils variant, the same checks as StringUtil).
package com.zenrelix.common.util;

/**
 * Empty checks for strings, collections and other values.
 */
public class StringUtils extends StringUtil {
}
