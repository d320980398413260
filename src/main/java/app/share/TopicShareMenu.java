/*
 * Share menu for a Topic, built on ShareOptionsDialog. loadShareApps fills appItems with installed
 * apps from a fixed package list plus copy-link and more entries, getShareItems adds a report
 * entry for music tag topics, and shareToApp acts on a tapped entry by its type: 6 copies the
 * share URL and 3 opens a report dialog. topic must be set before items are built or a report is
 * submitted.
 */
package app.share;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.dislike.DislikeManager;
import com.alnevia.topic.model.data.Topic;

import app.discover.TopicDetailHelper;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;

import java.util.List;

public class TopicShareMenu extends ShareOptionsDialog {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Read without a null check by getShareItems and by the report listener.
     */
    public Topic topic;

    @Override
    public List<ShareItem> getShareItems(Context context, Resources resources) {
        List<ShareItem> newArrayList = TraceHelper.newArrayList(22092);
        // The report entry (type 3) is the only extra action, shown only when TopicDetailHelper
        // treats the topic's key as a music tag; otherwise the returned list is empty.
        if (TopicDetailHelper.INSTANCE.isMusicTagKey(topic, topic.key)) {
            newArrayList.add(new ShareItem(3, null, AppCompatResources.getDrawable(context, R.drawable.ic_share_item_report), resources.getString(R.string.share_item_report)));
        }
        AppMethodBeat.o(22092);
        return newArrayList;
    }

    @Override
    public void shareToApp(Context context, ShareItem shareItem) {
        AppMethodBeat.i(22083);
        String str = shareConfig.get("share_config_share_url");
        // Copy link needs a non-empty share_config_share_url and an attached activity; a type 6
        // tap that fails these checks does nothing, as do types other than 6 and 3.
        if (!TextUtils.isEmpty(str) && shareItem.type == 6 && getActivity() != null) {
            copyLink(str);
        } else if (shareItem.type == 3) {
            // The report listener sends the chosen reason with the topic key only when the key is
            // non-empty, but shows the success toast either way.
            DislikeManager.getInstance().show(context, 3, new DislikeManager.ReportListener() {
                @Override
                public void onReportSubmit(String str) {
                    AppMethodBeat.i(22071);
                    if (!TextUtils.isEmpty(topic.key)) {
                        ShareReportHelper.reportAudioReport(str, topic.key);
                    }
                    AppUtilsKt.showShortToastRes(R.string.dislike_report_success);
                    AppMethodBeat.o(22071);
                }

                @Override
                public void onDismiss() {
                    AppMethodBeat.i(22075);
                    DislikeManager.getInstance().dismiss();
                    AppMethodBeat.o(22075);
                }
            });
        }
        AppMethodBeat.o(22083);
    }

    @Override
    public void loadShareApps() {
        AppMethodBeat.i(22079);
        String[] strArr = ShareHelper.primaryPackages;
        // Without an activity appItems is left untouched, not even getting the copy-link and more
        // entries.
        if (getActivity() == null) {
            AppMethodBeat.o(22079);
            return;
        }
        Context activity = getActivity();
        Resources resources = activity.getResources();
        PackageManager packageManager = getActivity().getPackageManager();
        // Packages are checked in primaryPackages order, so installed apps appear in that order; a
        // package that ShareHelper.getAppInfo cannot find, or one other than the four handled
        // below, gets no entry.
        for (String str : strArr) {
            ApplicationInfo appInfo = ShareHelper.getAppInfo(packageManager, str);
            if (appInfo != null) {
                // Each known package gets its own round icon and the label the system reports for
                // the installed app; every app entry uses type 0.
                if (TextUtils.equals(str, "com.whatsapp")) {
                    appItems.add(new ShareItem(0, str, AppCompatResources.getDrawable(activity, R.drawable.ic_share_round_whatsapp), packageManager.getApplicationLabel(appInfo).toString()));
                } else if (TextUtils.equals(str, "com.facebook.katana")) {
                    appItems.add(new ShareItem(0, str, AppCompatResources.getDrawable(activity, R.drawable.ic_share_round_fb), packageManager.getApplicationLabel(appInfo).toString()));
                } else if (TextUtils.equals(str, "com.instagram.android")) {
                    appItems.add(new ShareItem(0, str, AppCompatResources.getDrawable(activity, R.drawable.ic_share_round_ins), packageManager.getApplicationLabel(appInfo).toString()));
                } else if (TextUtils.equals(str, "in.mohalla.sharechat")) {
                    appItems.add(new ShareItem(0, str, AppCompatResources.getDrawable(activity, R.drawable.ic_share_round_sharechat), packageManager.getApplicationLabel(appInfo).toString()));
                }
            }
        }
        // Copy link (6) and more (1) are always appended last, whatever apps were found.
        appItems.add(new ShareItem(6, null, AppCompatResources.getDrawable(activity, R.drawable.icon_copy_link), resources.getString(R.string.share_item_copy_link)));
        appItems.add(new ShareItem(1, null, AppCompatResources.getDrawable(activity, R.drawable.ic_share_round_more), resources.getString(R.string.share_item_more)));
        AppMethodBeat.o(22079);
    }
}
