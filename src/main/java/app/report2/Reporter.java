package app.report2;

import java.util.Map;

/**
 * Reporting sink that takes string maps, object maps, single events or single fields.
 */
public interface Reporter {
    void reportStringParams(Map<String, String> params);
    void reportObjectParams(Map<String, Object> params);
    void reportEvent(String eventContent);
    void reportField(String fieldName, Object fieldValue);
    void flush();
}
