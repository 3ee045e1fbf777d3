// Stand-in for the platform's configuration value holder.
package com.zenrelix.common.config;

import org.springframework.stereotype.Component;

/**
 * Injectable configuration bean; callers read no values from it.
 */
@Component
public class ConfigValueUtil {
}
