package common.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alnevia.topic.ui.TopicDetailActivity;

/**
 * Opens the app's own pages from code that has only a key.
 */
public final class PageRouter {
    private PageRouter() {
    }

    /**
     * Opens the tag (topic) page of tagKey, titled name when given; without an activity the page
     * starts in a new task.
     */
    public static void openTagPage(Context context, String name, String tagKey) {
        if (context == null || TextUtils.isEmpty(tagKey)) {
            return;
        }
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topicKey", tagKey);
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra("topicName", name);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
