/*
 * Static helpers for the profile area. getCompletionText counts how many profile fields the
 * current account has filled and appends the rounded percentage to the localized edit label.
 * getMPostProfile resolves a remote-config strategy through AbTestLazy, keyed by the property
 * reference built in the static block. setSource classifies an entry-source string and records it
 * on EffectSourceReporter, either unchanged, mapped to "task_center", or only by clearing the
 * task-center source. isSpecialWindow supplies one of the groups that setSource matches.
 */
package app.profile;

import android.content.Context;
import android.text.TextUtils;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.bind.AccountBindInfo;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.abtest2.AbTestLazy;
import app.abtest2.RemoteConfig;
import app.news.CloudConfig;
import app.util.AppUtilsKt;
import app.video.effects.ui.EffectSourceReporter;

import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class ProfileEntryHelper {
    /**
     * The static block fills this array before it creates postProfileConfig. getMPostProfile
     * passes index 0 to AbTestLazy on every call.
     */
    public static final KProperty[] delegatedProperties;
    public static final ProfileEntryHelper INSTANCE;
    public static boolean pendingFlag;
    public static final AbTestLazy postProfileConfig;

    static {
        AppMethodBeat.i(45817);
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(ProfileEntryHelper.class, "mPostProfile", "getMPostProfile()Lcom/alnevia/firebase/FirebaseRemoteConfigHelper$PostProfileStrategy;", 0);
        Reflection.property1(propertyReference);
        delegatedProperties = new KProperty[]{propertyReference};
        INSTANCE = new ProfileEntryHelper();
        postProfileConfig = new AbTestLazy<>(true, RemoteConfig.PostProfileStrategy.class);
        AppMethodBeat.o(45817);
    }

    public final String getCompletionText(Context context) {
        int filledWithYoutube;
        boolean hasIns;
        AppMethodBeat.i(45839);
        Intrinsics.checkNotNullParameter(context, "context");
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.edit_info));
        sb.append(" ");
        AppMethodBeat.i(45835);
        // These starting values cover a missing account: with no account the result is 0 of 8,
        // shown as "0%".
        int total = 8;
        int filled = 0;
        AccountManager2 accountManager = AccountManager2.getInstance();
        Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
        AccountInfo accountInfo = accountManager.getAccount();
        if (accountInfo != null) {
            // Eight fields are counted here: icon URL, nickName, ppId, a nonzero gender, birthday,
            // introduction, email and phone. Empty or null strings do not count.
            int count = !TextUtils.isEmpty(accountInfo.getIconUrl()) ? 1 : 0;
            if (!TextUtils.isEmpty(accountInfo.nickName)) {
                count++;
            }
            if (!TextUtils.isEmpty(accountInfo.ppId)) {
                count++;
            }
            if (accountInfo.gender != 0) {
                count++;
            }
            if (!TextUtils.isEmpty(accountInfo.getBirthday())) {
                count++;
            }
            if (!TextUtils.isEmpty(accountInfo.introduction)) {
                count++;
            }
            if (!TextUtils.isEmpty(accountInfo.email)) {
                count++;
            }
            if (!TextUtils.isEmpty(accountInfo.phone)) {
                count++;
            }
            Map<Integer, AccountBindInfo> bindInfos = accountInfo.accountBindInfos;
            // An INS_TYPE entry in the bind map adds a ninth field. A null bind map counts as not
            // bound.
            if (bindInfos == null || bindInfos.get(Integer.valueOf(AccountBindInfo.INS_TYPE)) == null) {
                hasIns = false;
            } else {
                hasIns = true;
            }
            if (hasIns) {
                count++;
            }
            // When CloudConfig.isYoutubeBind is true, the total becomes 10 and a YOUTUBE_TYPE bind
            // adds one; otherwise the total is 9. Inside this branch, filled briefly holds the
            // YouTube-bound flag before it takes the final count.
            if (CloudConfig.isYoutubeBind()) {
                Map<Integer, AccountBindInfo> youtubeBindInfos = accountInfo.accountBindInfos;
                if (youtubeBindInfos != null && youtubeBindInfos.get(Integer.valueOf(AccountBindInfo.YOUTUBE_TYPE)) != null) {
                    filled = 1;
                }
                if (filled != 0) {
                    filledWithYoutube = count + 1;
                } else {
                    filledWithYoutube = count;
                }
                total = 10;
                filled = filledWithYoutube;
            } else {
                total = 9;
                filled = count;
            }
        }
        // Rounds to the nearest whole percent. For example, 6 of 9 filled gives 600 / 9 = 66.67,
        // which is appended as "67%" after the label and a space.
        int percent = kotlin.math.MathKt.roundToInt((((float) filled) * 100.0f) / ((float) total));
        AppMethodBeat.o(45835);
        sb.append(percent);
        sb.append("%");
        String text = sb.toString();
        AppMethodBeat.o(45839);
        return text;
    }

    public final RemoteConfig.PostProfileStrategy getMPostProfile() {
        AppMethodBeat.i(45820);
        // Each call asks AbTestLazy for the value using the stored property reference and casts
        // the result to PostProfileStrategy.
        RemoteConfig.PostProfileStrategy strategy = (RemoteConfig.PostProfileStrategy) postProfileConfig.getValue(delegatedProperties[0]);
        AppMethodBeat.o(45820);
        return strategy;
    }

    public final String buildUserKey(String userId, int type) {
        AppMethodBeat.i(45830);
        Intrinsics.checkNotNullParameter(userId, "userId");
        // Joins the id and the decimal type with "&", so ("u42", 3) gives "u42&3". A null userId
        // throws first.
        String key = userId + "&" + type;
        AppMethodBeat.o(45830);
        return key;
    }

    /**
     * setSource stores any source in this list unchanged as EffectSourceReporter.source.
     */
    public final boolean isSpecialWindow(String source) {
        AppMethodBeat.i(45863);
        // Makes exact, case-sensitive matches against eight fixed names. A null source matches
        // none and returns false, because areEqual accepts null.
        boolean special = Intrinsics.areEqual("alteno_window", source) || Intrinsics.areEqual("alteno_center", source) || Intrinsics.areEqual("alteno_withdraw", source) || Intrinsics.areEqual("zduet_window", source) || Intrinsics.areEqual("zeffect_window", source) || Intrinsics.areEqual("zfollowshoot_window", source) || Intrinsics.areEqual("zactivity_window", source) || Intrinsics.areEqual("alteno_inform_page", source);
        AppMethodBeat.o(45863);
        return special;
    }

    public final void setSource(String source) {
        AppMethodBeat.i(46084);
        // A null source throws before any state changes.
        Intrinsics.checkNotNullParameter(source, "source");
        AppMethodBeat.i(45842);
        // Checks run in a fixed order. The four first-window names, "leadshoot", the special
        // windows, "reason_window", "follow_shoot", "post_my" and "profile_analysis" each fall
        // through to the end, where the source is stored unchanged.
        boolean isFirstWindow = Intrinsics.areEqual("my_first", source) || Intrinsics.areEqual("homepage_first", source) || Intrinsics.areEqual("my_badge_detail", source) || Intrinsics.areEqual("badge_page_window", source);
        AppMethodBeat.o(45842);
        if (!isFirstWindow) {
            AppMethodBeat.i(45847);
            boolean isLeadShoot = Intrinsics.areEqual("leadshoot", source);
            AppMethodBeat.o(45847);
            if (!isLeadShoot && !isSpecialWindow(source)) {
                AppMethodBeat.i(45866);
                boolean isReason = Intrinsics.areEqual("reason_window", source);
                AppMethodBeat.o(45866);
                if (!isReason) {
                    AppMethodBeat.i(45852);
                    boolean isFollowShoot = Intrinsics.areEqual("follow_shoot", source);
                    AppMethodBeat.o(45852);
                    if (!isFollowShoot) {
                        AppMethodBeat.i(45856);
                        boolean isPostMy = Intrinsics.areEqual("post_my", source);
                        AppMethodBeat.o(45856);
                        if (!isPostMy) {
                            AppMethodBeat.i(45877);
                            boolean isProfileAnalysis = Intrinsics.areEqual("profile_analysis", source);
                            AppMethodBeat.o(45877);
                            if (!isProfileAnalysis) {
                                AppMethodBeat.i(45871);
                                // The prefix match is case-sensitive, since ignoreCase is false.
                                // For example, "ssss_taskcenter_daily" stores "task_center" as the
                                // source and passes the full string to setTaskCenterSource.
                                boolean isTaskCenter = kotlin.text.StringsKt.startsWith(source, "ssss_taskcenter_", false);
                                AppMethodBeat.o(45871);
                                if (isTaskCenter) {
                                    NvsTimeline currentTimeline = EffectSourceReporter.timeline;
                                    AppMethodBeat.i(35639);
                                    Intrinsics.checkNotNullParameter("task_center", "<set-?>");
                                    EffectSourceReporter.source = "task_center";
                                    AppMethodBeat.o(35639);
                                    EffectSourceReporter.setTaskCenterSource(source);
                                    AppMethodBeat.o(46084);
                                    return;
                                }
                                // Other sources leave EffectSourceReporter.source as it was; only the
                                // task-center source is reset to empty.
                                EffectSourceReporter.setTaskCenterSource("");
                                AppMethodBeat.o(46084);
                                return;
                            }
                        }
                    }
                }
            }
        }
        NvsTimeline timeline = EffectSourceReporter.timeline;
        AppMethodBeat.i(35639);
        Intrinsics.checkNotNullParameter(source, "<set-?>");
        // Sources matched by the earlier checks are stored as given, and setTaskCenterSource is
        // not called for them.
        EffectSourceReporter.source = source;
        AppMethodBeat.o(35639);
        AppMethodBeat.o(46084);
    }
}
