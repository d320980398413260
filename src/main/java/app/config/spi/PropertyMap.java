/*
 * String key/value properties, handed to AppComponentHolder.sharedMap by the Hilt entry point.
 */
package app.config.spi;

import java.util.Map;

public interface PropertyMap {
    Map<String, String> getProperties();
}
