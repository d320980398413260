package app.video.effects.ui

import com.meicam.sdk.NvsTimeline

/**
 * Where the video being made came from (topic, effect, activity, audio, filter, collage, tool) and
 * the timeline being edited, shared between the recording, editing and publishing screens. A new
 * upload task copies the tags and then calls reset, so the next video starts clean.
 */
object EffectSourceReporter {
    @JvmField var source: String? = null
    @JvmField var subSource: String? = null
    @JvmField var sourceKey: String? = null
    @JvmField var effectTag: String? = null
    @JvmField var taskTag: String = ""
    @JvmField var activityTag: String = ""
    @JvmField var audioTag: String? = null
    @JvmField var filterTag: String? = null
    @JvmField var collageTag: String? = null
    @JvmField var toolSource: String? = null
    /** A tag the next upload task adds to its tags. */
    @JvmField var pendingTag: String? = null
    /** True when the user came back through the second publish popup. */
    @JvmField var secondPopup: Boolean = false

    /** The timeline of the current edit, for the share popup to export. */
    @JvmField var timeline: NvsTimeline? = null
    /** The timeline the publish page shares with its cover and title page and its preview. */
    @JvmField var sharedTimeline: NvsTimeline? = null
    /** The publish page's name for the same shared timeline. */
    @JvmStatic var sourceTimeline: NvsTimeline?
        get() = sharedTimeline
        set(value) {
            sharedTimeline = value
        }

    /** Forgets every source tag; the timelines stay, since the editor still holds them. */
    @JvmStatic
    fun reset() {
        source = null
        subSource = null
        sourceKey = null
        effectTag = null
        taskTag = ""
        activityTag = ""
        audioTag = null
        filterTag = null
        collageTag = null
        toolSource = null
        pendingTag = null
        secondPopup = false
    }

    @JvmStatic
    fun clear() {
        reset()
    }

    /** Key of the effect or music the video was started with (task-center videos). */
    @JvmField var effectKey: String = ""

    /**
     * Records where the video came from. A task-center source ("ssss_taskcenter_…") is recorded
     * as "task_center", with the full string kept as the task tag.
     */
    @JvmStatic
    fun setSource(newSource: String?) {
        if (newSource != null && newSource.startsWith("ssss_taskcenter_")) {
            source = "task_center"
            taskTag = newSource
        } else {
            source = newSource
        }
    }

    /** The task-center source the video was started from, "" for none. */
    @JvmStatic
    fun setTaskCenterSource(taskCenterSource: String?) {
        taskTag = taskCenterSource ?: ""
    }
}
