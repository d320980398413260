package app.topic.detail2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.ui.TopicDetailActivity;
import com.alnevia.topic.ui.view.FavoriteView;

import app.topic.detail.event.FavoriteChangeEvent;
import core.event.bus.EventObserver;

/**
 * Keeps the favorite button in step with favorite change events for the topic this screen shows.
 */
public final class FavoriteStateObserver implements EventObserver {
    public final TopicDetailActivity activity;

    public FavoriteStateObserver(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        FavoriteChangeEvent event = (FavoriteChangeEvent) obj;
        TopicDetailActivity topicDetailActivity = this.activity;
        int ignored = TopicDetailActivity.onRefresh;
        AppMethodBeat.i(40205);
        t.w.c.k_2.e(topicDetailActivity, "this$0");
        // Only type 1 events with a non-null key are handled; anything else is ignored.
        if (!(event == null || event.key == null || event.type != 1)) {
            String key = event.key;
            if (key.length() > 0) {
                String currentKey = topicDetailActivity.topicKey;
                // Events for other topics leave this screen untouched.
                if (currentKey != null && t.c0.h.a(currentKey, key, false, 2)) {
                    // A failed change keeps the opposite of the requested state
                    boolean favorite = event.success ? event.favorite : !event.favorite;
                    Topic topic = topicDetailActivity.topicItem;
                    if (topic != null) {
                        // favoriteState 2 marks a favorite and 1 marks a non-favorite.
                        topic.favoriteState = favorite ? 2 : 1;
                    }
                    FavoriteView favoriteView = topicDetailActivity.favoriteView;
                    if (favoriteView != null) {
                        // Rebinds even when topicItem is null, passing null as the topic.
                        favoriteView.bindTopic(topicDetailActivity.topicKey, topic);
                    }
                }
            }
        }
        AppMethodBeat.o(40205);
    }
}
