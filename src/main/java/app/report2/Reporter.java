package app.report2;

import java.util.Map;

/**
 * Reporting sink that takes string maps, object maps, the event name, single fields, and sends
 * what it has gathered.
 */
public interface Reporter {
    void addCommonParams(Map<String, String> params);
    void addExtras(Map<String, Object> params);
    void removeTag(String name);
    void put(String key, Object value);
    void send();
}
