package com.news.app.editor.video.cache;

import com.meicam.sdk.NvsTimeline;

/** The video editor's open timeline and the project it edits; both null when no editor is open. */
public final class EditorState {
    public static NvsTimeline timeline;
    public static Object project;
}
