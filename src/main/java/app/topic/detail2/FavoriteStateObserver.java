/*
 * Listens for MusicFavorite events and, when one matches the open topic, writes the resulting
 * favorite state into the activity's topic and redraws its favorite view.
 */
package app.topic.detail2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.ui.TopicDetailActivity;
import com.alnevia.topic.ui.view.FavoriteView;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import topic.favorite.MusicFavorite;

public final class FavoriteStateObserver implements Observer {
    public final TopicDetailActivity activity;

    public FavoriteStateObserver(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MusicFavorite event = (MusicFavorite) obj;
        TopicDetailActivity topicDetailActivity = this.activity;
        AppMethodBeat.i(40205);
        Intrinsics.checkNotNullParameter(topicDetailActivity, "this$0");
        // The event is handled only when it is non-null, has a non-null key and has position
        // exactly 1; every other event is ignored.
        if (!(event == null || event.musicKey == null || event.position != 1)) {
            String key = event.musicKey;
            // An empty key is skipped because the substring test below would match every topic.
            if (key.length() > 0) {
                String currentKey = topicDetailActivity.topicKey;
                // The match is a case-sensitive substring test, so a topicKey of "zzz_abc" accepts
                // an event keyed "abc".
                if (currentKey != null && kotlin.text.StringsKt.contains(currentKey, key, false)) {
                    // A failed change keeps the opposite of the requested state
                    boolean favorite = event.success ? event.favorited : !event.favorited;
                    Topic topic = topicDetailActivity.topic;
                    if (topic != null) {
                        // status (the favorite state) 2 marks a favorite and 1 marks a non-favorite.
                        topic.status = favorite ? 2 : 1;
                    }
                    FavoriteView favoriteView = topicDetailActivity.favoriteView;
                    if (favoriteView != null) {
                        // The view is rebound even when topic is null, in which case only the key
                        // is passed.
                        favoriteView.bindTopic(topicDetailActivity.topicKey, topic);
                    }
                }
            }
        }
        AppMethodBeat.o(40205);
    }
}
