/*
 * Contract for sending a named event with parameters and for supplying the shared parameters.
 */
package app.tracking;

import java.util.HashMap;
import java.util.Map;

public interface EventTracker {
    void trackEvent(String eventName, Map<String, ? extends Object> params);

    HashMap<String, String> getCommonParams();

}
