/*
 * Exposes the comment_open preference as a callable that re-reads it on each call and defaults to
 * true.
 */
package com.alnevia.video.playvideo.ui.model

import app.cloudconfig.KvPrefs as AppPrefs

object CommentOpenFlag : () -> Boolean by {
    AppPrefs.getBoolean("comment_open", true)
}
