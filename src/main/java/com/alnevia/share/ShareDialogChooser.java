/*
 * Shows a share chooser as a dialog fragment and routes the picked target to a share action. A
 * caller passes a map of string flags and URLs to show, which dismisses any dialog under the same
 * tag and keeps the map in shareConfig. onCreate asks the subclass for option items. initViews
 * builds the rows and starts target loading on an IO thread, and bindAdapters attaches the item
 * lists. A tap reaches onShareItemSelected, which checks upload state and the share URL, may
 * rewrite the URL, then either prepares a link through ShareStyleHelper or calls handleItemClick,
 * which picks the share path from the flags, notifies listeners and dismisses.
 */
package com.alnevia.share;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.alnevia.data.beans.ZalsaViaItem;

import app.util3.AppUtils;
import app.abtest2.RemoteConfig;
import app.core.deeplink.google.DynamicLinkCompleteListener;
import app.share.ShareTargetLoader;
import app.share.ShareDialogCloseConsumer;
import app.share.ShareDialogErrorConsumer;
import app.share.ShareDialogObserver;
import app.share.ShareHelper;
import app.share.ShareItem;
import app.share.ShareItemListener;
import app.share.ShareListAdapter;
import app.share.ShareReportHelper;
import app.share.ShareStyleHelper;
import app.share.ShareUrlCallback;
import app.share.DynamicLinkFallback;
import app.share.DynamicLinkSuccessAction;
import app.dialog.BaseDialogFragment;
import app.util.CoroutineUtils;
import app.norteria.ShareRequestListener;
import app.video.upload.VideoUploadManager;
import app.alteno.share.AltenoShareHelper;
import common.core.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import miui.common.log.LogRecorder;

/*
初始化时：

1.需要传入shareConfig。其中传入shareCallback时，以此为跳转回调
 */
public abstract class ShareDialogChooser extends BaseDialogFragment implements ShareItemListener {
    public RecyclerView optsRecycler;
    public RecyclerView appsRecycler;
    public RecyclerView rivalAppsRecycler;
    /**
     * Filled by loadAppItems with one entry per installed base package, followed by a single
     * "more" entry of type 1.
     */
    public ArrayList<ShareItem> appItems = new ArrayList<>();
    /**
     * Second row of targets; its recycler is made visible and bound only when this list is
     * non-empty.
     */
    public List<ShareItem> rivalAppItems = new ArrayList<>();
    /**
     * Option items supplied by createItems in onCreate; initViews shows the options row and
     * divider only when this list is non-empty.
     */
    public List<ShareItem> optItems = new ArrayList<>();
    /**
     * An empty or null title hides the title view in initViews.
     */
    public String title;
    /**
     * Type of the most recently selected item, set at the start of onShareItemSelected.
     */
    public int shareType;

    /**
     * When still null at selection time, it is replaced by createDefaultItem so the share and
     * report calls get an item.
     */
    public ZalsaViaItem newsItem;
    /**
     * Flags in this map are matched against the exact string "true". It is the same map the caller
     * passed to show, and sharing writes into it (URL, content, new-share flag).
     */
    public Map<String, String> shareConfig;
    /**
     * Set only by handleItemClick for item types 0 and 1; shareResultListener is called only while
     * it is true.
     */
    public boolean shared = false;
    /**
     * When set, shareToApp casts it to ShareRequestListener, so the object must implement that
     * interface as well.
     */
    public ShareCallback shareCallback;

    /**
     * Share callback
     */
    public interface ShareCallback {
    }

    /**
     * Item selected callback
     */
    public interface ItemSelectListener {
        /**
         * Item selected
         *
         * @param type the item type
         */
        void onItemSelected(int type, String pkgName);
    }

    /**
     * Told the selected type after every handled click; the package name is passed only for type
     * 0, otherwise an empty string.
     */
    public ItemSelectListener itemSelectListener;

    public String getShareSource() {
        // Returns null when no config has been set yet, as well as when the key is absent.
        return shareConfig != null ? shareConfig.get("alteno_share_source") : null;
    }

    public void dismissDialog() {
        // Allowing state loss lets the cancel button close the dialog even after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * Appends to appItems rather than replacing them, so a second call before onDestroy adds
     * duplicate entries.
     */
    public void loadAppItems() {
        String[] baseApps = ShareHelper.basePackages;
        Context ctx = getActivity();
        if (ctx == null) {
            // Without an activity nothing is added, not even the "more" entry.
            LogRecorder.d(6, "ShareDialogChooser", "should not be happen!");
            return;
        }
        Resources res = ctx.getResources();
        PackageManager pm = ctx.getPackageManager();

        ApplicationInfo appInfo;
        for (String app : baseApps) {
            appInfo = ShareHelper.getApplicationInfoOrNull(pm, app);
            // A null result means the package cannot be resolved, so that target is skipped and
            // the list shows only what is present.
            if (appInfo == null) continue;
            if (TextUtils.equals(app, "com.whatsapp")) {
                appItems.add(new ShareItem(
                        0,
                        app,
                        AppCompatResources.getDrawable(ctx, R.drawable.ic_share_round_whatsapp),
                        pm.getApplicationLabel(appInfo).toString()
                ));
            } else if (TextUtils.equals(app, "com.facebook.katana")) {
                appItems.add(new ShareItem(
                        0,
                        app,
                        AppCompatResources.getDrawable(ctx, R.drawable.ic_share_round_fb),
                        pm.getApplicationLabel(appInfo).toString()
                ));
            } else if (TextUtils.equals(app, "com.instagram.android")) {
                appItems.add(new ShareItem(
                        0,
                        app,
                        AppCompatResources.getDrawable(ctx, R.drawable.ic_share_round_ins),
                        pm.getApplicationLabel(appInfo).toString()
                ));
            } else if (TextUtils.equals(app, "in.mohalla.sharechat")) {
                appItems.add(new ShareItem(
                        0,
                        app,
                        AppCompatResources.getDrawable(ctx, R.drawable.ic_share_round_sharechat),
                        pm.getApplicationLabel(appInfo).toString()
                ));
            } else {
                // Packages without a bundled round icon use the icon the installed app reports.
                appItems.add(new ShareItem(
                        0,
                        app,
                        appInfo.loadIcon(pm),
                        pm.getApplicationLabel(appInfo).toString()
                ));
            }

        }
        // The trailing "more" entry has type 1 and no package; handleItemClick sends that type to
        // the default share target.
        appItems.add(new ShareItem(
                1,
                null,
                AppCompatResources.getDrawable(ctx, R.drawable.ic_share_round_more),
                res.getString(R.string.share_item_more)));
    }

    /**
     * Subclass hook for the option row; returning null or an empty list leaves that row hidden.
     */
    public abstract List<ShareItem> createItems(Context context, Resources res);

    /**
     * Item types 0 (a specific app) and 1 ("more") are handled here, and any other type goes to
     * the subclass's shareWithApp. shareConfig must already be set, since both share cases read
     * it. Example: a WhatsApp item of type 0 with share_config_is_feed set to "true" goes through
     * shareToApp(item, false) and is reported as a video share.
     */
    public final void handleItemClick(ShareItem item, final int itemType, Context context) {
        if (context == null) {
            return;
        }
        // The platform listener hears about the choice before any share starts, and only for types
        // 0 and 1.
        if (platformClickListener != null && (itemType == 0 || itemType == 1)) {
            platformClickListener.onPlatformClick(itemType, itemType == 0 ? item.packageName : "");
        }
        switch (itemType) {
            case 0:
                // Topic, activity and profile shares go straight to the package and then run the
                // onExtraShare hook instead of the normal share report.
                if ("true".equals(shareConfig.get("share_config_is_topic")) || "true".equals(shareConfig.get("share_config_is_activity"))
                        || "true".equals(shareConfig.get("share_config_is_profile"))) {
                    ShareHelper.shareToPackage(getActivity(), item.packageName, shareConfig);
                    onExtraShare(context, item);
                } else if ("true".equals(shareConfig.get("share_config_is_feed"))) {
                    shareToApp(item, false);
                    ShareReportHelper.reportVideoShareDetail(item.source);
                } else {
                    ShareHelper.shareToPackage(getActivity(), item.packageName, shareConfig);
                    ShareReportHelper.reportShare(item.source, newsItem, shareConfig);
                }
                shared = true;
                break;
            case 1:
                if ("true".equals(shareConfig.get("share_config_is_topic")) || "true".equals(shareConfig.get("share_config_is_activity"))
                        || "true".equals(shareConfig.get("share_config_is_profile"))) {
                    ShareHelper.shareWithDefaultTarget(context, shareConfig);
                    onExtraShare(context, item);
                } else if ("true".equals(shareConfig.get("share_config_is_feed"))) {
                    shareToApp(item, true);
                    ShareReportHelper.reportVideoShareDetail(item.source);
                } else {
                    ShareHelper.shareWithDefaultTarget(getActivity(), shareConfig);
                    ShareReportHelper.reportShare(getString(R.string.share_item_more), newsItem, shareConfig);
                }
                shared = true;
                break;
            default:
                // Subclass-handled types leave shared unchanged, so shareResultListener is not
                // told about them here.
                shareWithApp(context, item);
                break;
        }

        if (itemSelectListener != null) {
            if (itemType == 0) {
                itemSelectListener.onItemSelected(itemType, item.packageName);
            } else {
                itemSelectListener.onItemSelected(itemType, "");
            }
        }
        if (shared && shareResultListener != null && (itemType == 0 || itemType == 1)) {
            shareResultListener.onShareResult(itemType, itemType == 0 ? item.packageName : "");
        }
        // The dialog closes after every handled click, whichever branch ran.
        dismissAllowingStateLoss();
    }

    /**
     * Empty by default; called after a direct share of a topic, activity or profile so subclasses
     * can add extra work.
     */
    public void onExtraShare(Context context, ShareItem item) {
    }

    /**
     * shareToMore selects the default-target path used by the "more" entry. Otherwise the package
     * state decides: a state other than 1 uses the new share flow, and state 1 shares plainly. In
     * both flows a non-empty share_config_file means a file is shared now; without one, the
     * request is handed to shareCallback or to AppUtils.openNewsItemShort with mode 2 (more) or 3
     * (specific app).
     */
    public final void shareToApp(ShareItem item, boolean shareToMore) {
        if (shareToMore) {
            if (!TextUtils.isEmpty(shareConfig.get("share_config_file"))) {
                //分享到更多应用
                ShareHelper.shareWithDefaultTarget(getActivity(), shareConfig);
                ShareReportHelper.reportShare(getString(R.string.share_item_more), newsItem, shareConfig);
                if (shareConfig != null) {
                    String source = shareConfig.get("alteno_share_source");
                    AltenoShareHelper.INSTANCE.recordShareTime(newsItem, source);
                }
            } else {
                if (shareCallback != null) {
                    ((ShareRequestListener) shareCallback).onShareRequested(null, null, 2, getShareSource());
                } else {
                    AppUtils.openNewsItemShort(getActivity(), newsItem, null, null, 2, getShareSource(), null);
                }
            }
        } else if (ShareStyleHelper.INSTANCE.getPackageState(item.packageName) != 1) {
            if (!TextUtils.isEmpty(shareConfig.get("share_config_file"))) {
                // Marks the config as a new-style share; this write stays in the caller's map for
                // later shares.
                shareConfig.put("share_config_is_new_share", "true");
                if (ShareStyleHelper.isRestrictedPackage(item.packageName)) {
                    // Restricted packages receive an empty text body, so only the file is sent.
                    shareConfig.put("share_config_content", "");
                }
                ShareHelper.shareToPackage(getActivity(), item.packageName, shareConfig);
                ShareReportHelper.reportShare(item.source, newsItem, shareConfig);
                if (shareConfig != null) {
                    String source = shareConfig.get("alteno_share_source");
                    AltenoShareHelper.INSTANCE.recordShareTime(newsItem, source);
                }
            } else {
                if (shareCallback != null) {
                    ((ShareRequestListener) shareCallback).onShareRequested(item.source, item.packageName, 3, getShareSource());
                } else {
                    AppUtils.openNewsItemShort(getActivity(), newsItem, item.source, item.packageName, 3, getShareSource(), null);
                }
            }
        } else {
            ShareHelper.shareToPackage(getActivity(), item.packageName, shareConfig);
            ShareReportHelper.reportShare(item.source, newsItem, shareConfig);
        }
    }

    /**
     * Handles every item type other than 0 and 1; it is called only from handleItemClick, which
     * dismisses the dialog afterwards.
     */
    public abstract void shareWithApp(Context context, ShareItem item);

    /**
     * Does nothing when there is no manager, its state is already saved, or the params are null or
     * empty. The commit is scheduled rather than run at once, so assigning shareConfig after it
     * still happens before onCreate reads the config. If this instance is already added, only the
     * config is replaced.
     */
    public void show(FragmentManager fm, Map<String, String> params) {
        if (fm == null || fm.isStateSaved() || params == null || params.isEmpty()) return;
        // Flushes queued transactions so a dialog committed a moment ago can be found by its tag
        // and dismissed.
        fm.executePendingTransactions();
        androidx.fragment.app.DialogFragment df = (androidx.fragment.app.DialogFragment) fm.findFragmentByTag("ShareDialogChooser");
        if (df != null) {
            df.dismissAllowingStateLoss();
        }
        if (!isAdded()) {
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(0, this, "ShareDialogChooser");
            transaction.commitAllowingStateLoss();
        }
        shareConfig = params;
    }

    /**
     * Requires appsRecycler from initViews. The options adapter is attached only when optItems is
     * non-empty, which is also the only case where initViews looks up optsRecycler. Every adapter
     * reports taps back to this chooser.
     */
    public void bindAdapters() {

        final ShareListAdapter appAdapter = new ShareListAdapter(appItems);
        appAdapter.callback = this;
        appsRecycler.setAdapter(appAdapter);
        if (!rivalAppItems.isEmpty() && rivalAppsRecycler != null) {
            final ShareListAdapter rivalAppAdapter = new ShareListAdapter(rivalAppItems);
            rivalAppAdapter.callback = this;
            rivalAppsRecycler.setVisibility(View.VISIBLE);
            rivalAppsRecycler.setAdapter(rivalAppAdapter);
        }
        if (!optItems.isEmpty() && optsRecycler != null) {
            final ShareListAdapter optsAdapter = new ShareListAdapter(optItems);
            optsAdapter.callback = this;
            optsRecycler.setAdapter(optsAdapter);
        }
    }

    /**
     * A restored instance is dismissed at once, because shareConfig and the listeners live only in
     * fields filled by show and the caller. The option items are collected here so they exist
     * before initViews decides whether to show the options row.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissSafely();
            return;
        }
        Context ctx = getActivity();
        if (ctx == null) {
            dismissSafely();
            return;
        }
        List<ShareItem> opts = createItems(ctx, getResources());
        if (opts != null && !opts.isEmpty()) {
            optItems.addAll(opts);
        }

        // The observer is bound to this fragment's lifecycle, so it stops receiving deeplink video
        // items once the fragment is destroyed.
        EventBus.getDefault().<app.deeplink.model.DeeplinkVideoData>get("deeplink_video_detail_item")
                .observe(this, new ShareDialogObserver(this));
    }

    /**
     * The title view is hidden or filled from the title field. Each row gets a horizontal layout.
     * Target loading then starts as a Single that runs on an IO thread and delivers on the main
     * thread.
     */
    @Override
    public void initViews(View contentView) {
        TextView titleTV = contentView.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setText(title);
        }
        appsRecycler = contentView.findViewById(R.id.rcv_apps);

        contentView.findViewById(R.id.iv_cancel).setOnClickListener(v -> dismissDialog());

        appsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        rivalAppsRecycler = contentView.findViewById(R.id.rcv_rival_apps);
        if (rivalAppsRecycler != null) {
            rivalAppsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        }

        if (!optItems.isEmpty()) {
            optsRecycler = contentView.findViewById(R.id.rcv_opts);
            optsRecycler.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            optsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        }
        Single<Boolean> dynamicLinkObservable = Single.create(new ShareTargetLoader(this)::loadTargets);

        Single observable = dynamicLinkObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // The converter ties the subscription to this fragment's lifecycle, so it is disposed
        // automatically and the consumers are not called after that point.
        AutoDisposeConverter converter = (AutoDisposeConverter) AppUtils.createSingle(AndroidLifecycleScopeProvider.from(getLifecycle()));
        SingleSubscribeProxy subscriber = (SingleSubscribeProxy) converter.apply(observable);

        // A successful load goes to ShareDialogCloseConsumer and any error to
        // ShareDialogErrorConsumer, both holding this chooser.
        subscriber.subscribe(new ShareDialogCloseConsumer(this), new ShareDialogErrorConsumer(this));

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_share_dialog;
    }

    /**
     * The lists are emptied because loadAppItems and onCreate only append; reusing this instance
     * would otherwise repeat entries.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        appItems.clear();
        rivalAppItems.clear();
        optItems.clear();
    }

    /**
     * Entry point for a tap. The checks stop early without dismissing the dialog. Types 0, 1 and 8
     * are refused while a video upload runs. Types 0, 1 and 6 need a share URL. Profile shares get
     * a source query parameter and a content string. When share style is on, the link is prepared
     * through ShareStyleHelper instead of handleItemClick being called here.
     */
    @Override
    public void onShareItemSelected(ShareItem item) {
        shareType = item.type;
        Context context = getActivity();
        if (context == null) {
            return;
        }

        if (newsItem == null) {
            newsItem = createDefaultItem();
        }
        if (shareType == 0 ||
                shareType == 1 ||
                shareType == 8) {
            if (VideoUploadManager.Companion.getInstance().isUploading()) {
                CoroutineUtils.showToastRes(R.string.video_upload_error_exist_task);
                return;
            }
        }

        boolean needShareLink = shareType == 0
                || shareType == 1
                || shareType == 6;

        if (needShareLink && TextUtils.isEmpty(shareConfig.get("share_config_share_url"))) {
            CoroutineUtils.showToastRes(R.string.toast_share_url_empty);
            return;
        }

        boolean shareToProfile = needShareLink
                && "true".equals(shareConfig.get("share_config_is_profile"));
        if (shareToProfile) {
            String shareUrl = shareConfig.get("share_config_share_url");
            if (!TextUtils.isEmpty(shareUrl)) {
                String source = Uri.parse(shareUrl).getQueryParameter("source");
                if (source == null) {
                    Uri.Builder b = Uri.parse(shareUrl).buildUpon();
                    if (item.type == 6) {
                        b.appendQueryParameter("source", "copy_link");
                    } else {
                        b.appendQueryParameter("source", item.source);
                    }
                    shareUrl = b.toString();
                }
            }
            shareConfig.put("share_config_share_url", shareUrl);
            // Every package except Facebook gets the share title, a space and the URL as content;
            // Facebook gets the URL alone.
            if (!"com.facebook.katana".equals(item.packageName)) {
                String title = shareConfig.get("share_config_title");
                shareUrl = new StringBuilder(title).append(" ").append(shareUrl).toString();
            }
            shareConfig.put("share_config_content", shareUrl);
        }

        String share = shareConfig.get("share_config_share_url");
        boolean needShare = needShareLink && "true".equals(shareConfig.get("share_config_is_share_style")) && !TextUtils.isEmpty(share);
        // Cleared on each selection so a link prepared for an earlier item cannot be used for this
        // one.
        ShareStyleHelper.shareLink = null;
        if (needShare) {
            ShareUrlCallback callback = new ShareUrlCallback(this, share, item, shareType);
            ShareStyleHelper helper = ShareStyleHelper.INSTANCE;
            ShareStyleHelper.callback = callback;
            ShareStyleHelper.fallbackUrl = share;
            Integer linkType = null;
            RemoteConfig.ShareStyleConfig styleSwitch = ShareStyleHelper.shareStyleConfig;
            // With the style switch on, link types 1 and 2 both get the long channel-tagged link
            // built locally, and any other value uses the plain URL.
            if (styleSwitch != null && styleSwitch.isEnabled()) {
                RemoteConfig.ShortUrlConfig linkConfig = ShareStyleHelper.shortUrlConfig;
                if (linkConfig != null) {
                    linkType = linkConfig.getLinkType();
                }
                if (linkType != null && (linkType.intValue() == 1 || linkType.intValue() == 2)) {
                    helper.notifyResult(helper.buildShareUri(share, helper.getChannelName(item)));
                } else {
                    helper.notifyResult(share);
                }
            } else {
                RemoteConfig.ShortUrlConfig linkConfig = ShareStyleHelper.shortUrlConfig;
                if (linkConfig != null) {
                    linkType = linkConfig.getLinkType();
                }
                if (linkType != null && linkType.intValue() == 0) {
                    helper.notifyResult(share);
                } else if (linkType != null && linkType.intValue() == 1) {
                    helper.notifyResult(helper.buildShareUri(share, helper.getChannelName(item)));
                } else if (linkType != null && linkType.intValue() == 2) {
                    // Only one short link request may run at a time
                    if (!ShareStyleHelper.requestPending) {
                        ShareStyleHelper.requestPending = true;
                        // Instagram skips the network request and gets the long link straight
                        // away.
                        if (TextUtils.equals("com.instagram.android", item.packageName)) {
                            helper.notifyResult(helper.buildShareUri(share, helper.getChannelName(item)));
                        } else {
                            Handler handler = helper.getMainHandler();
                            RemoteConfig.ShortUrlConfig delayConfig = ShareStyleHelper.shortUrlConfig;
                            // Message 0 is posted after the configured toast delay, 300 ms without
                            // config. Message 1 is posted after the timeout, 5000 ms without
                            // config; both go to the helper's main handler.
                            handler.sendEmptyMessageDelayed(0, delayConfig != null ? delayConfig.getToastDelay() : 300L);
                            Handler timeoutHandler = helper.getMainHandler();
                            RemoteConfig.ShortUrlConfig timeoutConfig = ShareStyleHelper.shortUrlConfig;
                            timeoutHandler.sendEmptyMessageDelayed(1, timeoutConfig != null ? timeoutConfig.getTimeout() : 5000L);
                            String longLink = helper.buildShareUri(share, helper.getChannelName(item));
                            DynamicLinkSuccessAction onSuccess = DynamicLinkSuccessAction.INSTANCE;
                            DynamicLinkFallback onError = new DynamicLinkFallback(share);
                            // A long link that is not an http or https URL goes straight to the
                            // fallback, which holds the original share URL, without calling
                            // Firebase.
                            if (!URLUtil.isNetworkUrl(longLink)) {
                                onError.invoke();
                                return;
                            }
                            // The result comes back through DynamicLinkCompleteListener, which
                            // holds the success action and the fallback.
                            FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse(longLink))
                                    .setDomainUriPrefix("https://links.example")
                                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder()
                                            .setFallbackUrl(Uri.parse(longLink)).build())
                                    .buildShortDynamicLink(2)
                                    .addOnCompleteListener(new DynamicLinkCompleteListener(onSuccess, onError));
                        }
                    }
                } else {
                    // Any link type other than 0, 1 or 2, including a missing config, uses the
                    // plain URL.
                    helper.notifyResult(share);
                }
            }
        } else {
            // Without share style, the click is handled at once with the type chosen above.
            handleItemClick(item, shareType, context);
        }
    }

    /**
     * Supplies the item used for sharing and reporting when none was set before a selection.
     */
    public abstract ZalsaViaItem createDefaultItem();

    /** Told which target (package name, "" for "more") a share goes to, before it starts. */
    public interface PlatformClickListener {
        void onPlatformClick(int type, String packageName);
    }

    /** Told after the share was handed to the chosen target. */
    public interface ShareResultListener {
        void onShareResult(int type, String packageName);
    }

    /** Told when the item is shared again (reposted) from the chooser. */
    public interface ReShareListener {
        void onReShare();
    }

    /**
     * Called from handleItemClick before the share starts, for types 0 and 1 only.
     */
    public PlatformClickListener platformClickListener;
    /**
     * Called from handleItemClick after the share, only when shared is true and the type is 0 or
     * 1.
     */
    public ShareResultListener shareResultListener;
    public ReShareListener reShareListener;
}
