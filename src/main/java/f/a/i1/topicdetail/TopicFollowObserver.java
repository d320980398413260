package f.a.i1.topicdetail;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.ui.TopicDetailActivity;
import com.alnevia.topic.ui.view.FavoriteView;

import kotlin.text.StringsKt;

import common.core.event.EventBus;

import topic.favorite.MusicFavorite;

/**
 * Applies a posted MusicFavorite result to this topic's favorite state and redraws the favorite
 * view.
 */
public final class TopicFollowObserver<T> implements EventBus.ChangeListener {
    public final TopicDetailActivity activity;

    public TopicFollowObserver(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public void onChanged(Object obj) {
        boolean z;
        boolean z2;
        int i2;
        String str;
        AppMethodBeat.i(29821);
        MusicFavorite musicFavorite = (MusicFavorite) obj;
        AppMethodBeat.i(29827);
        if (musicFavorite != null) {
            String str2 = musicFavorite.musicKey;
            // Only results with position 1, a non-empty musicKey and an h.a match against topicKey
            // are handled. All others are ignored.
            if (str2 != null && musicFavorite.position == 1) {
                if (str2.length() > 0) {
                    z = true;
                } else {
                    z = false;
                }
                if (z && (str = this.activity.topicKey) != null && StringsKt.contains(str, str2, false)) {
                    // A failed request reverts to the opposite of the requested state
                    if (musicFavorite.success) {
                        z2 = musicFavorite.favorited;
                    } else if (musicFavorite.favorited) {
                        z2 = false;
                    } else {
                        z2 = true;
                    }
                    TopicDetailActivity topicDetailActivity = this.activity;
                    Topic topic2 = topicDetailActivity.topic;
                    if (topic2 != null) {
                        // Stored as the topic status: 2 when favorited, 1 when not.
                        if (z2) {
                            i2 = 2;
                        } else {
                            i2 = 1;
                        }
                        topic2.status = i2;
                    }
                    FavoriteView favoriteView = topicDetailActivity.favoriteView;
                    // bindTopic is still called when the topic is null.
                    if (favoriteView != null) {
                        favoriteView.bindTopic(topicDetailActivity.topicKey, topic2);
                    }
                }
            }
        }
        AppMethodBeat.o(29827);
        AppMethodBeat.o(29821);
    }
}
