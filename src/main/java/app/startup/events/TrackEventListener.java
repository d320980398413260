/*
 * Callbacks for one tagged tracked event: start, results, errors, keyed details and end, all
 * carrying text.
 */
package app.startup.events;

/**
 * 事件接口
 */
public interface TrackEventListener {
    void onEventStart(String tag);
    void onEventResult(String tag, String result, boolean isAdd);
    void onEventError(String tag, String result);
    void onEventDetail(String tag, String key, boolean isAdd, String result);
    void onEventEnd(String tag, String result);
}
