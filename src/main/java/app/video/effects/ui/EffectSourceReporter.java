package app.video.effects.ui;

import com.meicam.sdk.NvsTimeline;

/**
 * Where the video being made came from (topic, effect, activity, audio, filter, collage, tool) and
 * the timeline being edited, shared between the recording, editing and publishing screens. A new
 * upload task copies the tags and then calls reset, so the next video starts clean.
 */
public final class EffectSourceReporter {
    public static final EffectSourceReporter INSTANCE = new EffectSourceReporter();

    public static String source;
    public static String subSource;
    public static String sourceKey;
    public static String effectTag;
    public static String taskTag = "";
    public static String activityTag = "";
    public static String audioTag;
    public static String filterTag;
    public static String collageTag;
    public static String toolSource;
    /** A tag the next upload task adds to its tags. */
    public static String pendingTag;
    /** True when the user came back through the second publish popup. */
    public static boolean secondPopup;

    /**
     * The timeline of the current edit: the editor hands it to the publish page, which hands it on
     * to its preview and its cover page; the share popup exports it.
     */
    public static NvsTimeline timeline;

    private EffectSourceReporter() {
    }

    /** Forgets every source tag; the timelines stay, since the editor still holds them. */
    public static void reset() {
        source = null;
        subSource = null;
        sourceKey = null;
        effectTag = null;
        taskTag = "";
        activityTag = "";
        audioTag = null;
        filterTag = null;
        collageTag = null;
        toolSource = null;
        pendingTag = null;
        secondPopup = false;
        effectKey = "";
    }

    public static void clear() {
        reset();
    }

    /** Key of the effect or music the video was started with (task-center videos). */
    public static String effectKey = "";

    /**
     * Records where the video came from. A task-center source ("ssss_taskcenter_…") is recorded
     * as "task_center", with the full string kept as the task tag.
     */
    public static void setSource(String newSource) {
        if (newSource != null && newSource.startsWith("ssss_taskcenter_")) {
            source = "task_center";
            taskTag = newSource;
        } else {
            source = newSource;
        }
    }

    /** The task-center source the video was started from, "" for none. */
    public static void setTaskCenterSource(String taskCenterSource) {
        taskTag = taskCenterSource != null ? taskCenterSource : "";
    }
}
