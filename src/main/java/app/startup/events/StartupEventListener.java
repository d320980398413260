/*
 * Callbacks for a whole startup run: begin, end, pause, resume, cancel and per-task results.
 */
package app.startup.events;

/**
 * Startup事件接口
 */
public interface StartupEventListener {
    void onStartBegin();
    void onStartEnd();
    void onStartPause();
    void onStartResume();
    void onStartTask(Integer id, String result);
    void onStartCancel();
}
