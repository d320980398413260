package common.scheme;

import android.os.Bundle;
import android.widget.Toast;

import com.alnevia.NewsApplication;
import com.funnypuri.client.R;

import app.download.task.AppUtils;
import lib.web.page.launch.util.common.helper.WebPageLauncher;

/**
 * Where a tap on a video's page leads: a web page, a topic or music tag page, or a user's
 * profile.
 */
public final class SchemeHandler {
    private SchemeHandler() {
    }

    public static void openWebPage(String url, String title, Bundle extras) {
        WebPageLauncher.open(url, title, extras);
    }

    /**
     * @param topic     the topic object when the caller has one, else null
     * @param enterType how the tag page was entered, for its reports (0x6C for music)
     */
    public static void openTagPage(com.alnevia.topic.model.data.Topic topic, String tagId, String tagName, String language,
            int enterType, String channel) {
        AppUtils.navigateToTopicDetailChannel(topic, tagId, tagName, language, enterType, channel);
    }

    public static void openProfile(String userId, String userName, String userIcon, int followStatus,
            String source, int profileType) {
        AppUtils.navigateToAccountPageWithType(userId, userName, userIcon, followStatus, source, profileType);
    }

    /** The tag behind the tap is gone: says so. type "music" names the music tag. */
    public static void showTagMissing(String type) {
        int message = "music".equals(type) ? R.string.video_effect_music_temporarily_unavailable : R.string.tag_missing;
        Toast.makeText(NewsApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
