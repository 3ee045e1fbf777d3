// Stand-in for the platform's servlet request helper.
package com.zenrelix.common.util;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Access to the current HTTP request.
 */
public class ServletUtil {

    /** The current request's header value, or "" when absent or outside a request. */
    public static String getHeader(String name) {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (!(attributes instanceof ServletRequestAttributes)) {
            return "";
        }
        String value = ((ServletRequestAttributes) attributes).getRequest().getHeader(name);
        return value == null ? "" : value;
    }
}
