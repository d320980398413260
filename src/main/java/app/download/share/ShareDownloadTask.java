/*
 * Runs after a video download to hand the file to the waiting DownloadAndSaveFragment and, for
 * some downloads, to request and report the download. When the owner has a listener, it is cast to
 * DownloadFragmentRef. The fragment then either sets the file as a video wallpaper, or builds a
 * ShareInfo and a share config map and shares through an options dialog, the system share, or a
 * chosen app package. After that the fragment reports the download window and is marked as
 * confirmed. Separately, action 1 on an owner that is not ready posts a click_download event and
 * requests and reports the download.
 */
package app.download.share;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import app.account.AccountManager2;
import app.collage.edit.EffectTagHelper;
import app.content.JsonUtils2;
import app.coroutine.CoroutineProvider;
import common.core.event.EventBus;
import app.follow.Action;
import app.news.RequestDownloadCoroutineKt;
import app.share.ShareAppInfoHelper;
import app.share.ShareHelper;
import app.share.ShareOptionsDialog;
import app.share.ShareReportHelper;
import app.share.ShareStyleHelper;
import app.news.UserActionHelper;
import app.util.AppUtilsKt;
import app.alteno.share.AltenoShareManager;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.ShareInfo;
import com.alnevia.downloadAndSave.DownloadAndSaveFragment;
import com.alnevia.videowallpaper.VideoWallpaperService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShareDownloadTask implements Runnable {

    public final VideoDownloader owner;
    public final File file;
    /**
     * Only the value 1 triggers the event, request and report at the end of run.
     */
    public final int action;
    public final ZalsaViaItem item;

    public ShareDownloadTask(
            VideoDownloader videoDownloader,
            File file,
            int action,
            ZalsaViaItem item) {
        this.owner = videoDownloader;
        this.file = file;
        this.action = action;
        this.item = item;
    }

    @Override
    public void run() {
        AppMethodBeat.i(29347);
        // A null listener skips all fragment work, and only the action check at the end runs.
        VideoDownloader.DownloadListener frg = owner.listener;
        if (frg != null) {
            File downloadedFile = file;
            // The cast assumes the listener is a DownloadFragmentRef, and any other implementation
            // throws ClassCastException here.
            DownloadFragmentRef ref = (DownloadFragmentRef) frg;
            // Each AppMethodBeat.i below is matched by an o with the same number on every branch,
            // including the early else branches, so trace pairs stay balanced.
            AppMethodBeat.i(29319);
            DownloadAndSaveFragment fragment = ref.fragment;
            AppMethodBeat.i(29440);
            AppMethodBeat.i(29329);
            // DownloadDoneTask is queued for 100 ms later, before the activity check, so it is
            // posted even when no activity is attached.
            fragment.handler.postDelayed(new DownloadDoneTask(fragment), 100L);
            // Without an activity, no wallpaper or share step runs, but the window report and the
            // confirmed flag below still apply.
            if (fragment.getActivity() != null) {
                if (fragment.toWallpaper) {
                    int result = VideoWallpaperService.setVideoWallpaper(fragment.getActivity(), downloadedFile.getAbsolutePath());
                    // Only a return value of 3 shows the live photo tip; other results fall
                    // through silently.
                    if (result == 3) {
                        VideoWallpaperService.showLivePhotoTip(fragment.getActivity(), fragment.getFragmentManager());
                    }
                    AppMethodBeat.o(29329);
                } else {
                    // An empty item title is replaced by a localized fallback string, which later
                    // overrides the title copied from the item.
                    String title = TextUtils.isEmpty(fragment.downloadItem.title)
                            ? fragment.getResources().getString(R.string.share_tips_if_ugc_title_empty) : fragment.downloadItem.title;
                    app.video.effects.ui.EffectTags.EffectTagInfo firstShowTagInfo = fragment.downloadItem.getTagInfo().getFirstShowTagInfo();
                    // tagName stays null when the item has no first shown tag info.
                    String tagName = firstShowTagInfo != null ? firstShowTagInfo.getEffectName() : null;
                    ZalsaViaItem newsItem = fragment.downloadItem;
                    // Base share info built from the news item
                    AppMethodBeat.i(29752);
                    ShareInfo info = new ShareInfo();
                    info.title = newsItem.title;
                    // A non-empty ShareStyleHelper.shareLink takes precedence over the item's own
                    // share URL.
                    info.shareUrl = TextUtils.isEmpty(ShareStyleHelper.shareLink) ? newsItem.shareUrl : ShareStyleHelper.shareLink;
                    info.itemType = newsItem.getContentType();
                    info.docId = newsItem.docId;
                    info.cpId = newsItem.cpId;
                    info.isUgc = newsItem.isUgc;
                    info.eId = newsItem.eid;
                    info.source = newsItem.source;
                    AppMethodBeat.o(29752);
                    // This replaces the raw item title set a few lines above with the
                    // fallback-aware title.
                    info.title = title;
                    info.tagKey = JsonUtils2.toJson(fragment.downloadItem.tagKeys);
                    info.tagName = tagName;
                    info.filePath = downloadedFile.getAbsolutePath();
                    // Whether the logged-in user is the author of the item
                    AppMethodBeat.i(29397);
                    AccountManager2 accountManager;
                    boolean isMine;
                    // isMine needs all three checks to pass: a non-null item, a logged-in account
                    // and equal user ids; any failed check gives false.
                    if (fragment.downloadItem != null && (accountManager = AccountManager2.Holder.instance).isLoggedIn()
                            && TextUtils.equals(fragment.downloadItem.userId, accountManager.getUserId())) {
                        isMine = true;
                    } else {
                        isMine = false;
                    }
                    AppMethodBeat.o(29397);
                    info.isMyVideo = isMine;
                    info.isCollageVideo = fragment.downloadItem.getTagInfo().isCollage();
                    info.fromDownload = true;
                    info.altenoShareSource = fragment.shareSource;
                    // Every share path below uses this config map, which is built from the
                    // completed ShareInfo.
                    Map<String, String> map = ShareHelper.buildShareConfig(fragment.getActivity(), info);
                    app.alteno.share.AltenoShareHelper.INSTANCE.recordShareTime(fragment.downloadItem, fragment.shareSource);
                    // With no target package, toMore chooses between the in-app options dialog and
                    // the generic share; with a package, sharing happens only if
                    // ShareHelper.getAppInfo finds the normalized name, and otherwise nothing is
                    // shared.
                    if (TextUtils.isEmpty(fragment.sharedAppPackageName)) {
                        if (!fragment.toMore) {
                            app.follow.FollowGuideTask shareAction = fragment.downloadTask;
                            String string = fragment.getString(R.string.download_success_to_share);
                            AppMethodBeat.i(22070);
                            AppMethodBeat.i(22103);
                            ShareOptionsDialog dialog = new ShareOptionsDialog();
                            dialog.title = string;
                            AppMethodBeat.o(22103);
                            AppMethodBeat.o(22070);
                            FragmentManager supportFragmentManager = fragment.getActivity().getSupportFragmentManager();
                            ZalsaViaItem dialogItem = fragment.downloadItem;
                            // The item and select listener are assigned after show is called, and
                            // ShareActionListener wraps the fragment's downloadTask to handle the
                            // chosen option.
                            dialog.show(supportFragmentManager, map);
                            dialog.newsItem = dialogItem;
                            dialog.itemSelectListener = new ShareActionListener(shareAction);
                        } else {
                            ShareHelper.share(fragment.getActivity(), map);
                            ShareReportHelper.reportShare(fragment.getString(R.string.share_item_more), fragment.downloadItem, map);
                        }
                    } else if (ShareHelper.getAppInfo(fragment.getActivity().getPackageManager(),
                            ShareAppInfoHelper.normalizePackageName(fragment.sharedAppPackageName)) != null) {
                        // The cast to HashMap lets keys be added here, so buildShareConfig must
                        // return a HashMap, or this line throws.
                        HashMap<String, String> params = (HashMap<String, String>) map;
                        params.put("share_config_is_new_share", "true");
                        // For restricted packages, the share content is blanked to an empty
                        // string.
                        if (ShareStyleHelper.isRestrictedPackage(fragment.sharedAppPackageName)) {
                            params.put("share_config_content", "");
                        }
                        // The raw package name is passed here; the normalized name is used only
                        // for the lookup above.
                        ShareHelper.shareToPackage(fragment.getActivity(), fragment.sharedAppPackageName, map);
                        ShareReportHelper.reportShare(fragment.sharedAppTitle, fragment.downloadItem, map);
                    }
                    AppMethodBeat.o(29329);
                }
            } else {
                AppMethodBeat.o(29329);
            }
            AppMethodBeat.o(29440);
            DownloadAndSaveFragment resultFragment = ref.fragment;
            AppMethodBeat.i(29456);
            // This runs on every path with a non-null listener, whether or not a share took place.
            resultFragment.reportDownloadWindow("true");
            AppMethodBeat.o(29456);
            ref.fragment.downloadConfirmed = true;
            AppMethodBeat.o(29319);
        }
        // This check does not depend on the listener branch and runs even when no fragment was
        // notified.
        if (action == 1 && !owner.ready) {
            EventBus.get().with("click_download").postValue(item.docId);
            ZalsaViaItem newsItem = this.item;
            AppMethodBeat.i(39602);
            // A null item skips both the download request and the user action report.
            if (newsItem != null) {
                RequestDownloadCoroutineKt.requestDownload(newsItem);
                UserActionHelper.reportDownloadActionToBrivaTor(newsItem);
                AppMethodBeat.o(39602);
            } else {
                AppMethodBeat.o(39602);
            }
        }
        AppMethodBeat.o(29347);
    }

}
