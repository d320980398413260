/*
 * On a dialog-closed event, playback of the current item resumes, but only while the activity is
 * visible.
 */
package app.main.video.slide;

import android.text.TextUtils;

import com.alnevia.data.beans.ZalsaViaItem;

import app.comment.gif.CommentShowInfo;

import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

/**
 * When the comment dialog of the page that is showing closes, playback goes on.
 */
public final class CommentDismissObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public CommentDismissObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        // A value that is not a CommentShowInfo carries no docId, so it resumes whatever item is
        // showing. Only a CommentShowInfo for another video is ignored.
        CommentShowInfo info = value instanceof CommentShowInfo ? (CommentShowInfo) value : null;
        ZalsaViaItem item = controller.getCurrentItem();
        if (item == null || (info != null && !TextUtils.equals(info.docId, item.docId))) {
            return;
        }
        if (controller.isActivityVisible()) {
            controller.tryResumePlayback();
        }
    }
}
