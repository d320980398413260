/*
 * Event bus listener that keeps the topic detail screen's favorite state in line with music
 * favorite events. An event applies only when its musicKey is non-empty, its position is 1 and the
 * activity's topicKey contains that key. The resulting favorited flag is stored on the topic as
 * status 2 for favorited or 1 otherwise, and the favorite view is then rebound.
 */
package f.a.i1.topicdetail;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.ui.TopicDetailActivity;
import com.alnevia.topic.ui.view.FavoriteView;

import kotlin.text.StringsKt;

import common.core.event.EventBus;

import topic.favorite.MusicFavorite;

public final class TopicFollowObserver<T> implements EventBus.ChangeListener {
    public final TopicDetailActivity activity;

    public TopicFollowObserver(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public void onChanged(Object obj) {
        boolean hasMusicKey;
        boolean favorited;
        int status;
        String topicKey;
        AppMethodBeat.i(29821);
        MusicFavorite musicFavorite = (MusicFavorite) obj;
        AppMethodBeat.i(29827);
        if (musicFavorite != null) {
            String musicKey = musicFavorite.musicKey;
            // Events without a key, or from any position other than 1, are ignored.
            if (musicKey != null && musicFavorite.position == 1) {
                if (musicKey.length() > 0) {
                    hasMusicKey = true;
                } else {
                    hasMusicKey = false;
                }
                // Case-sensitive substring match, since the third argument is ignoreCase. For
                // example, key "ab" matches topicKey "xaby", and a null topicKey skips the event.
                if (hasMusicKey && (topicKey = this.activity.topicKey) != null && StringsKt.contains(topicKey, musicKey, false)) {
                    // A failed request reverts to the opposite of the requested state
                    if (musicFavorite.success) {
                        // Example: success with favorited true gives true. A failure with
                        // favorited true gives false instead.
                        favorited = musicFavorite.favorited;
                    } else if (musicFavorite.favorited) {
                        favorited = false;
                    } else {
                        favorited = true;
                    }
                    TopicDetailActivity topicDetailActivity = this.activity;
                    Topic topic2 = topicDetailActivity.topic;
                    // With no topic loaded, no status is written, but the view below is still
                    // rebound with a null topic.
                    if (topic2 != null) {
                        if (favorited) {
                            status = 2;
                        } else {
                            status = 1;
                        }
                        topic2.status = status;
                    }
                    FavoriteView favoriteView = topicDetailActivity.favoriteView;
                    if (favoriteView != null) {
                        // The view is rebound from the activity's topicKey and topic, so it shows
                        // the status just written.
                        favoriteView.bindTopic(topicDetailActivity.topicKey, topic2);
                    }
                }
            }
        }
        AppMethodBeat.o(29827);
        AppMethodBeat.o(29821);
    }
}
