/*
 * Lifecycle-bound singleton that holds back deep-link handling until the privacy notice is done,
 * and reports how detail-page requests for a deep link turned out. On create it records whether
 * privacy consent is pending and registers itself as the presenter's detail view; it shows the
 * notice on the first resume while consent is pending, and unregisters on destroy. Dismissing the
 * notice records consent for the activity held in activityRef. The presenter callbacks report
 * success, empty or error for pageUrl, with the time elapsed since startTime. activityRef, pageUrl
 * and startTime are read but not assigned in this class.
 */
package com.alnevia.utils.applink;

import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.config.ContentDetailPresenter;
import app.deeplink.data.DeeplinkVideoData;
import app.privacy.Dismissible;
import app.privacy.PrivacyUtils;
import app.push.report.PushReportHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class AppLinkHelper implements DefaultLifecycleObserver, ContentDetailPresenter.ContentDetailView, Dismissible {
    public static final AppLinkHelper INSTANCE;
    public static final Lazy lazyLinkManager;
    /**
     * Held weakly so the helper does not keep the activity alive; onResume and onDismiss do
     * nothing when the reference or its target is null.
     */
    public static WeakReference<AppCompatActivity> activityRef;
    public static boolean deepLinkEnabled;
    public static boolean firstResume;
    public static String pageUrl;
    /**
     * Zero means unset; setDetailView skips the timing report in that case.
     */
    public static long startTime;

    private AppLinkHelper() {
    }

    /**
     * The presenter is built on the first call through AppLinkHelper$a, and the same one is
     * returned afterward.
     */
    public final ContentDetailPresenter getLinkManager() {
        AppMethodBeat.i(44169);
        ContentDetailPresenter contentDetailPresenter = (ContentDetailPresenter)lazyLinkManager.getValue();
        AppMethodBeat.o(44169);
        return contentDetailPresenter;
    }

    @Override
    public void onDismiss() {
        AppMethodBeat.i(44207);
        WeakReference<AppCompatActivity> ref = activityRef;
        if (ref != null) {
            AppCompatActivity activity = ref.get();
            if (activity != null) {
                PrivacyUtils.onPrivacyAgree(activity);
            }
        }

        AppMethodBeat.o(44207);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        AppMethodBeat.i(44185);
        Intrinsics.checkNotNullParameter(owner, "owner");
        deepLinkEnabled = PrivacyUtils.isPrivacyPending(NewsApplication.ApplicationContextHolder.getContext());
        // This must be set before presenter results arrive, or the callbacks below would not reach
        // this instance.
        this.getLinkManager().detailView = this;
        AppMethodBeat.o(44185);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        AppMethodBeat.i(44180);
        Intrinsics.checkNotNullParameter(owner, "owner");
        ContentDetailPresenter linkManager = this.getLinkManager();
        linkManager.detachView(this);
        linkManager.detailView = null;
        AppMethodBeat.o(44180);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        c1.o.a.$default$onPause(this, owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        AppMethodBeat.i(44188);
        Intrinsics.checkNotNullParameter(owner, "owner");
        // The flag is cleared before the activity is checked, so the notice is tried at most once
        // per process, even if no activity was available.
        if (firstResume && deepLinkEnabled) {
            firstResume = false;
            WeakReference<AppCompatActivity> ref = activityRef;
            if (ref != null) {
                AppCompatActivity activity = ref.get();
                if (activity != null) {
                    // Passes INSTANCE as the Dismissible, so closing the notice calls onDismiss.
                    PrivacyUtils.showPrivacyNotice(activity, INSTANCE);
                }
            }
        }

        AppMethodBeat.o(44188);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        c1.o.a.$default$onStart(this, owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        c1.o.a.$default$onStop(this, owner);
    }

    @Override
    public void setDetailView(ZalsaViaItem data) {
        AppMethodBeat.i(44194);
        String url = pageUrl;
        if (url != null && url.length() > 0) {
            boolean isSuccess = true;
            // Reports the elapsed milliseconds. For example, startTime 1000 and now 1450 gives
            // 450.
            if (startTime != 0L) {
                PushReportHelper.reportDetailPageRequestResult(url, isSuccess, "", SystemClock.elapsedRealtime() - startTime);
            }
        }

        // Only a non-null item is wrapped in DeeplinkVideoData and posted under the key
        // deeplink_video_detail_item.
        if (data != null) {
            m1.a.e.a.a().b("deeplink_video_detail_item").postValue(new DeeplinkVideoData(data, null, null));
        }

        AppMethodBeat.o(44194);
    }

    @Override
    public void showDetailEmpty() {
        AppMethodBeat.i(44202);
        String url = pageUrl;
        if (url != null && url.length() > 0) {
            boolean isSuccess = false;
            // Reports a failure with reason detail_page_null and the time since startTime.
            PushReportHelper.reportDetailPageRequestResult(url, isSuccess, "detail_page_null", SystemClock.elapsedRealtime() - startTime);
        }

        AppMethodBeat.o(44202);
    }

    @Override
    public void showDetailError() {
        AppMethodBeat.i(44198);
        String url = pageUrl;
        if (url != null && url.length() > 0) {
            boolean isSuccess = false;
            // Same as the empty case, but with reason detail_page_error.
            PushReportHelper.reportDetailPageRequestResult(url, isSuccess, "detail_page_error", SystemClock.elapsedRealtime() - startTime);
        }

        AppMethodBeat.o(44198);
    }

    static {
        AppMethodBeat.i(44215);
        INSTANCE = new AppLinkHelper();
        lazyLinkManager = kotlin.LazyKt.lazy(AppLinkHelper$a.INSTANCE);
        // Starts true, so only the first resume after class loading can show the notice.
        firstResume = true;
        AppMethodBeat.o(44215);
    }
}
