package app.video.editor.ui.effect.download.bean;

/**
 * One download state change as DownloadViewModel publishes it: which asset (category — the row
 * position the caller passed, -1 when it has none —, effect type, template id) and its status
 * (1 queued, 2 downloading, 3 failed, 4 done).
 */
public class DownloadProgress {
    public int category;
    public int effectType;
    public String templateId;
    public int status;
}
