package com.news.app.editor;

import com.news.app.editor.video.cache.EditorState;

public final class TimelineUtils {
    /** True while the video editor holds a timeline, so the streaming context must stay open. */
    public static boolean isEditorActive() {
        return EditorState.timeline != null;
    }
}
