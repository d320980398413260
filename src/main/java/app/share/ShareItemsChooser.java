/*
 * Builds the share menu for a Topic on top of ShareMenuBase: loadAppItems fills appItems with
 * installed share targets plus copy-link and more entries, createItems offers a report entry for
 * music-tag topics, and shareWithApp acts on a tapped item by its type. Type 6 copies the
 * configured share URL, and type 3 opens the DislikeManager report dialog, whose submit sends an
 * "audio_report" event carrying the topic key. topic must be set before createItems runs or a
 * report is submitted, as it is read without a null check.
 */
package app.share;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.dislike.DislikeManager;
import com.alnevia.topic.model.data.Topic;

import app.discover.TopicDetailHelper;
import app.report.ReportRequest;
import app.report.SensorsDataWrapper;
import app.trace.util.TracedHelpers;
import app.util.CoroutineUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public class ShareItemsChooser extends ShareMenuBase {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Decides whether a report entry is offered and which audio key a report names.
     */
    public Topic topic;

    @Override
    public List<ShareItem> createItems(Context context, Resources resources) {
        // The list is made through TracedHelpers with the same id that is closed at the end of
        // this method.
        List<ShareItem> newTracedArrayList = TracedHelpers.newTracedArrayList(32361);
        Topic currentTopic = this.topic;
        // Only a topic whose key passes isMusicTagKey gets the type 3 report entry; any other
        // topic gets an empty list.
        if (TopicDetailHelper.INSTANCE.isMusicTagKey(currentTopic, currentTopic.key)) {
            newTracedArrayList.add(new ShareItem(3, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_item_report), resources.getString(R.string.share_item_report)));
        }
        AppMethodBeat.o(32361);
        return newTracedArrayList;
    }

    @Override
    public void shareWithApp(Context context, ShareItem shareItem) {
        AppMethodBeat.i(32355);
        // Copying needs all three at once: a non-empty share_config_share_url value, a type 6 item
        // and an attached activity.
        String str = shareConfig.get("share_config_share_url");
        if (!TextUtils.isEmpty(str) && shareItem.type == 6 && getActivity() != null) {
            copyLink(str);
        } else if (shareItem.type == 3) {
            DislikeManager.getInstance().show(context, 3, new DislikeManager.ReportListener() {
                @Override
                public void onReportSubmit(String str) {
                    AppMethodBeat.i(32331);
                    // With an empty key the report request is skipped, and only the toast below
                    // runs.
                    if (!TextUtils.isEmpty(ShareItemsChooser.this.topic.key)) {
                        String musicKey = ShareItemsChooser.this.topic.key;
                        ShareReportHelper shareReportHelper = ShareReportHelper.INSTANCE;
                        AppMethodBeat.i(39869);
                        Intrinsics.checkNotNullParameter(str, "content");
                        Intrinsics.checkNotNullParameter(musicKey, "musicKey");
                        AppMethodBeat.i(35036);
                        // Event properties: reason is the submitted content string and
                        // reported_audio is the topic key, so content "spam" with key "k1" gives
                        // {reason=spam, reported_audio=k1}.
                        HashMap hashMap = new HashMap();
                        AppMethodBeat.o(35036);
                        AppMethodBeat.i(35042);
                        hashMap.put("reason", str);
                        AppMethodBeat.o(35042);
                        AppMethodBeat.i(35042);
                        hashMap.put("reported_audio", musicKey);
                        AppMethodBeat.o(35042);
                        AppMethodBeat.i(35051);
                        // The wrapper's current reportEnabled flag is copied into the request at
                        // build time.
                        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
                        AppMethodBeat.o(35051);
                        AppMethodBeat.i(35087);
                        ReportRequest reportRequest = new ReportRequest("audio_report", hashMap, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
                        // silent is set to false explicitly after construction.
                        reportRequest.silent = false;
                        // The request is passed on together with both ids opened above, 35087 and
                        // 39869.
                        TracedHelpers.flushTarget(35087, reportRequest, 39869);
                    }
                    CoroutineUtils.showToastRes(R.string.dislike_report_success);
                    AppMethodBeat.o(32331);
                }

                @Override
                public void onDismiss() {
                    AppMethodBeat.i(32333);
                    // The dialog is closed through the same DislikeManager singleton that showed
                    // it.
                    DislikeManager.getInstance().dismiss();
                    AppMethodBeat.o(32333);
                }
            });
        }
        AppMethodBeat.o(32355);
    }

    @Override
    public void loadAppItems() {
        AppMethodBeat.i(32349);
        String[] strArr = ShareHelper.basePackages;
        // Without an attached activity there is no PackageManager or resources, so nothing is
        // added, not even copy link and more.
        if (getActivity() == null) {
            AppMethodBeat.o(32349);
            return;
        }
        Context activity = getActivity();
        Resources resources = activity.getResources();
        PackageManager packageManager = getActivity().getPackageManager();
        // Entries keep the order of basePackages; a package that is not installed (null
        // ApplicationInfo) or is not one of the four matched names gets no entry.
        for (String str : strArr) {
            ApplicationInfo applicationInfoOrNull = ShareHelper.getApplicationInfoOrNull(packageManager, str);
            if (applicationInfoOrNull != null) {
                if (TextUtils.equals(str, "com.whatsapp")) {
                    // Each app entry is type 0, carries its package name, uses the installed app's
                    // own label and a bundled round icon.
                    String label = packageManager.getApplicationLabel(applicationInfoOrNull).toString();
                    appItems.add(new ShareItem(0, str, androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_share_round_whatsapp), label));
                } else if (TextUtils.equals(str, "com.facebook.katana")) {
                    String label = packageManager.getApplicationLabel(applicationInfoOrNull).toString();
                    appItems.add(new ShareItem(0, str, androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_share_round_fb), label));
                } else if (TextUtils.equals(str, "com.instagram.android")) {
                    String label = packageManager.getApplicationLabel(applicationInfoOrNull).toString();
                    appItems.add(new ShareItem(0, str, androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_share_round_ins), label));
                } else if (TextUtils.equals(str, "in.mohalla.sharechat")) {
                    String label = packageManager.getApplicationLabel(applicationInfoOrNull).toString();
                    appItems.add(new ShareItem(0, str, androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_share_round_sharechat), label));
                }
            }
        }
        // Copy link (type 6) and more (type 1) always come after the app entries, in that order,
        // once an activity exists.
        appItems.add(new ShareItem(6, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.icon_copy_link), resources.getString(R.string.share_item_copy_link)));
        appItems.add(new ShareItem(1, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_share_round_more), resources.getString(R.string.share_item_more)));
        AppMethodBeat.o(32349);
    }
}
