/*
 * Dispatches clicks from a topic detail screen, where one listener class serves several buttons
 * and an integer action code chosen at construction picks the behaviour: following the topic's
 * owner, opening the owner's account page, starting a duet or upload, starting a shoot, or opening
 * the share menu. Every branch casts the stored target to TopicDetailActivity and reads its topic,
 * duet flag, source key or view model. Each branch then reports the click to the Sensors Data
 * auto-tracker. Each branch wraps its work in paired AppMethodBeat.i and AppMethodBeat.o calls, so
 * every entry marker is closed on every path.
 */
package unnamed;

import android.view.View;

import app.download.task.AppUtils;
import app.account.AccountManager2;
import app.share.ShareHelper;
import app.share.TopicShareMenu;
import f.a.i1.topicdetail.TopicLoginRefreshListener;
import app.topic.TopicTracker;
import app.follow.UserInfo;
import app.video.duet.DuetRecordHelper;
import app.collage.edit.EffectTagHelper;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ShareInfo;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.ui.TopicDetailActivity;
import com.alnevia.topic.viewmodel.TopicVideoViewModel;

import java.util.Map;

/**
 * The same class is built once per button, and only the action value differs between instances.
 */
public final class TopicDetailClickListener implements View.OnClickListener {
    /**
     * Must be 0 to 5; any other value reaches the default branch and throws a NullPointerException
     * when clicked.
     */
    public final int action;
    /**
     * Held as Object but cast to TopicDetailActivity in every branch, so any other type fails with
     * a ClassCastException on click.
     */
    public final Object target;

    public TopicDetailClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                AppMethodBeat.i(29895);
                TopicDetailActivity followActivity = (TopicDetailActivity) target;
                AppMethodBeat.i(31208);
                AppMethodBeat.i(29889);
                Topic followTopic = followActivity.topic;
                // Follow needs the owner's user id; with no topic, no extra user info or a null
                // id, the click does nothing beyond tracking.
                String followUserId = followTopic != null && followTopic.extra != null ? followTopic.extra.userId : null;
                if (followUserId != null) {
                    AccountManager2 accountManager = AccountManager2.getInstance();
                    // A logged-in user follows at once; otherwise login is started with the
                    // owner's id and nickname, and the refresh listener is handed the activity so
                    // the screen can update after login.
                    if (accountManager.isLoggedIn()) {
                        followActivity.doFollow();
                    } else {
                        Topic loginTopic = followActivity.topic;
                        String loginUserId = loginTopic != null && loginTopic.extra != null ? loginTopic.extra.userId : null;
                        String loginNickname = loginTopic != null && loginTopic.extra != null ? loginTopic.extra.nickname : null;
                        accountManager.login(followActivity, loginUserId, loginNickname,
                                followActivity.getString(R.string.login_desc_follow), "", 0,
                                new TopicLoginRefreshListener(followActivity), "follow_button");
                    }
                }
                // Inner markers close in reverse order of opening, before the tracker call,
                // keeping the nesting balanced.
                AppMethodBeat.o(29889);
                AppMethodBeat.o(31208);
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(29895);

                break;
            case 1:
                AppMethodBeat.i(29972);
                UserInfo userInfo;
                TopicDetailActivity topicDetailActivity = (TopicDetailActivity) target;
                Topic topic = topicDetailActivity.topic;
                // Assigns userInfo inside the condition, so navigation runs only when both the
                // topic and its extra user info are present.
                if (!(topic == null || (userInfo = topic.extra) == null)) {
                    AppUtils.navigateToAccountPage(userInfo.userId, userInfo.nickname, userInfo.icon, userInfo.followStatus, "topic");
                }

                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(29972);

                break;
            case 2:
                AppMethodBeat.i(29833);
                TopicDetailActivity topicDetailActivity2 = (TopicDetailActivity) target;
                // The nickname click is reported before any null checks, so it is counted even
                // when no user info exists.
                TopicTracker.INSTANCE.reportClick(topicDetailActivity2.topic, "nickname");
                Topic nicknameTopic = ((TopicDetailActivity) target).topic;
                UserInfo info = nicknameTopic != null ? nicknameTopic.extra : null;
                // Falls back to empty strings for id and icon, but the nickname may stay null, and
                // navigation happens even when all three are missing.
                String userId = info != null && info.userId != null ? info.userId : "";
                String nickname = info != null ? info.nickname : null;
                String icon = info != null && info.icon != null ? info.icon : "";

                AppUtils.navigateToAccountPageNoType(userId, nickname, icon, "duet_page");
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(29833);

                break;
            case 3:
                AppMethodBeat.i(29979);
                TopicDetailActivity topicDetailActivity3 = (TopicDetailActivity) target;
                // Duet topics start duet recording; other topics show an upload login prompt with
                // the no-videos guide text.
                if (topicDetailActivity3.isDuet) {
                    String sourceKey = topicDetailActivity3.sourceKey;
                    String originKey = "";
                    AppMethodBeat.i(35554);
                    // Duet source keys carry a "yyyy_vduet" prefix plus a separator before the original key
                    if (sourceKey != null && sourceKey.startsWith("yyyy_vduet")) {
                        // The original key stays empty unless the prefix matches, so a key such as
                        // "yyyy_vduet_abc" yields "abc" while a null or unprefixed key passes "".
                        originKey = sourceKey.substring(11);
                        AppMethodBeat.o(35554);
                    } else {
                        AppMethodBeat.o(35554);
                    }
                    TopicVideoViewModel model = ((TopicDetailActivity) target).viewModel;
                    // The first news item comes from the activity's view model and is passed as
                    // null when that model is absent.
                    DuetRecordHelper.INSTANCE.checkLoginAndDuet(topicDetailActivity3, originKey,
                            model != null ? model.getFirstNewsItem() : null,
                            "duet_page", false, 16);
                } else {
                    String guideDesc = topicDetailActivity3.getString(R.string.no_videos_guide);
                    TopicDetailActivity.showLoginTips(topicDetailActivity3, "upload", guideDesc, "topic_post");
                }

                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(29979);

                break;
            case 4:
                AppMethodBeat.i(29813);
                String shootLoginGuide;
                // Effect keys get a prompt whose source and tag are built from the effect category
                // returned for the key.
                if (EffectTagHelper.isEffectKey(((TopicDetailActivity) target).sourceKey)) {
                    String sessionId = EffectTagHelper.getEffectCategory(((TopicDetailActivity) target).sourceKey);
                    TopicDetailActivity shootActivity = (TopicDetailActivity) target;
                    // For a category "x" this gives source "x_shoot" and tag "use_same_x", and the
                    // category is also substituted into the shoot prompt text.
                    String shootSource = sessionId + "_shoot";
                    String shootLoginGuide2 = ((TopicDetailActivity) target).getString(R.string.login_desc_shoot_start, sessionId);
                    TopicDetailActivity.showLoginTips(shootActivity, shootSource, shootLoginGuide2, "use_same_" + sessionId);
                } else {
                    String shootLoginGuide3;
                    TopicDetailActivity topicDetailActivity4 = (TopicDetailActivity) target;
                    Topic shootTopic = topicDetailActivity4.topic;
                    // Pinned and unpinned topics use the same prompt text, and only the source
                    // label passed to showLoginTips differs.
                    if (shootTopic != null && shootTopic.pinned) {
                        shootLoginGuide3 = topicDetailActivity4.getString(R.string.topic_music_login_tips);
                        TopicDetailActivity.showLoginTips(topicDetailActivity4, "followable_shoot", shootLoginGuide3, "topic_post");
                    } else {
                        shootLoginGuide = topicDetailActivity4.getString(R.string.topic_music_login_tips);
                        TopicDetailActivity.showLoginTips(topicDetailActivity4, "unfollowable_shoot", shootLoginGuide, "topic_post");
                    }
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(29813);

                break;
            case 5:
                AppMethodBeat.i(29961);
                TopicDetailActivity topicDetailActivity5 = (TopicDetailActivity) target;
                AppMethodBeat.i(31206);
                AppMethodBeat.i(29901);
                Topic shareTopic = topicDetailActivity5.topic;
                String topicShareUrl = shareTopic != null ? shareTopic.shareUrl : null;
                // Sharing needs a non-empty share URL, and without one the branch closes its
                // marker and skips the menu.
                if (topicShareUrl == null || topicShareUrl.length() == 0) {
                    AppMethodBeat.o(29901);
                } else {
                    ShareInfo shareInfo = new ShareInfo(null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, null, false, null, 2097151);
                    Topic localTopic = topicDetailActivity5.topic;
                    // The topic is read again here, so each field is null-guarded separately even
                    // though the URL check above succeeded.
                    shareInfo.shareUrl = localTopic == null ? null : localTopic.shareUrl;
                    shareInfo.tagKey = localTopic == null ? null : localTopic.key;
                    if (topicDetailActivity5.isDuet) {
                        String ownerNickname = localTopic != null && localTopic.extra != null ? localTopic.extra.nickname : null;
                        String tagName;
                        // A duet topic whose owner has no nickname gets the tag name "duet";
                        // otherwise the tag becomes the nickname plus "'s video", e.g. "Mia" gives
                        // "Mia's video".
                        if (ownerNickname == null || ownerNickname.length() == 0) {
                            tagName = "duet";
                        } else {
                            Topic currentTopic = topicDetailActivity5.topic;
                            String currentNickname = currentTopic != null && currentTopic.extra != null ? currentTopic.extra.nickname : null;
                            tagName = new StringBuilder().append(currentNickname).append("'s video").toString();
                        }

                        shareInfo.tagName = tagName;
                    } else {
                        shareInfo.tagName = localTopic == null ? null : localTopic.name;
                    }

                    // Marks the payload as a topic share before the config map is built from it.
                    shareInfo.isTopic = true;
                    Map<String, String> shareConfig = ShareHelper.buildShareConfig(topicDetailActivity5, shareInfo);
                    Topic menuTopic = topicDetailActivity5.topic;
                    AppMethodBeat.i(22081);
                    AppMethodBeat.i(22074);
                    // The menu receives the current topic directly and the share settings through
                    // the config map passed to show.
                    TopicShareMenu topicShareMenu = new TopicShareMenu();
                    topicShareMenu.topic = menuTopic;
                    AppMethodBeat.o(22074);
                    AppMethodBeat.o(22081);
                    // Uses the activity's support fragment manager, so the menu is shown as a
                    // fragment of that activity.
                    topicShareMenu.show(topicDetailActivity5.getSupportFragmentManager(), shareConfig);
                    // The share click is reported only after the menu is shown, and never when the
                    // URL is missing.
                    TopicTracker.INSTANCE.reportClick(topicDetailActivity5.topic, "share");
                    AppMethodBeat.o(29901);
                }
                // Closed after both URL branches, pairing with the marker opened before the
                // share-URL check.
                AppMethodBeat.o(31206);

                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(29961);
                break;
            default:
                // Throwing null raises a NullPointerException, so an unknown action fails loudly
                // instead of being ignored.
                throw null;
        }
    }
}
