/*
 * Builds H5 page URLs and opens them through AppUtils.navigateToWeb. buildUrl picks the host in a
 * fixed priority: preview mode, then sandbox developer mode, then a cloud-configured host when the
 * H5 optimize job is enabled, then the built-in base URL. The open helpers append extra query text
 * to the built URL. The class also caches the anonymous id produced by AnonymousIdGenerator.
 */
package app.util;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Collection;
import java.util.List;

import app.abtest.DeveloperModeFragment;
import app.cloudconfig.KvPrefs;
import app.download.task.AppUtils;
import app.job.H5OptimizeJob;
import app.main.UrlConstants;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UrlUtils {
    public static final UrlUtils INSTANCE;
    public static final Lazy anonymousIdLazy;

    static {
        AppMethodBeat.i(44242);
        INSTANCE = new UrlUtils();
        // The lazy runs the generator at most once per process, on the first getAnonymousId call.
        anonymousIdLazy = LazyKt.lazy(AnonymousIdGenerator.INSTANCE);
        AppMethodBeat.o(44242);
    }

    public static final String buildUrl(String urlPath, String source) {
        AppMethodBeat.i(44209);
        Intrinsics.checkNotNullParameter(urlPath, "urlPath");
        boolean isDevModeEnabled = DeveloperModeFragment.Companion.isSandboxDomainEnabled();
        String h5_host_url;
        // Preview wins over sandbox: with both enabled, the preview host is used.
        if (PreviewPrefsKt.isZiliPreviewEnabled()) {
            h5_host_url = UrlConstants.PREVIEW_H5_PAGE_URL;
        } else if (isDevModeEnabled) {
            h5_host_url = UrlConstants.SANDBOX_H5_PAGE_URL;
        } else {
            boolean cloudHostEnabled = H5OptimizeJob.INSTANCE.getSettings().isEnabled();
            h5_host_url = "";
            // The cloud host is read only while the optimize job's settings are enabled.
            if (cloudHostEnabled) {
                AppMethodBeat.i(25363);
                h5_host_url = KvPrefs.getString("h5_host_url", "");
                AppMethodBeat.o(25363);
                Intrinsics.checkNotNullExpressionValue(h5_host_url, "CloudConfig.getH5HostUrl()");
            }
            // An empty cloud value falls back to the built-in host; for example, enabled with
            // nothing stored yields H5_BASE_URL.
            if (h5_host_url.length() == 0) {
                h5_host_url = UrlConstants.H5_BASE_URL;
                Intrinsics.checkNotNullExpressionValue(h5_host_url, "Constants.URL.H5_HOST_URL");
            }
        }
        // Host and path are joined with no separator added, so a slash must come from one of them.
        Uri.Builder builder = Uri.parse(h5_host_url + urlPath).buildUpon();
        // A null or empty source adds nothing; otherwise appendQueryParameter encodes the value as
        // a "source" parameter.
        if (!TextUtils.isEmpty(source)) {
            builder.appendQueryParameter("source", source);
        }
        String uri = builder.toString();
        Intrinsics.checkNotNullExpressionValue(uri, "builder.toString()");
        AppMethodBeat.o(44209);
        return uri;
    }

    public static final boolean isNullOrEmpty(Collection<?> collection) {
        boolean empty;
        AppMethodBeat.i(44235);
        // True for null as well as for an empty collection.
        if (collection == null || collection.isEmpty()) {
            empty = true;
        } else {
            empty = false;
        }
        AppMethodBeat.o(44235);
        return empty;
    }

    public static final void openUrl(String urlPath, String source) {
        AppMethodBeat.i(44217);
        Intrinsics.checkNotNullParameter(urlPath, "urlPath");
        AppUtils.navigateToWeb(buildUrl(urlPath, source), "", null);
        AppMethodBeat.o(44217);
    }

    public final String getAnonymousId() {
        AppMethodBeat.i(44196);
        String anonymousId = (String) anonymousIdLazy.getValue();
        AppMethodBeat.o(44196);
        return anonymousId;
    }

    /**
     * Doubles every percent sign so the text can serve as a format string and print literally:
     * "50%" becomes "50%%", which String.format prints as "50%".
     */
    public final String escapePercent(String origin) {
        AppMethodBeat.i(44231);
        Intrinsics.checkNotNullParameter(origin, "origin");
        if (!TextUtils.isEmpty(origin)) {
            origin = origin.replace("%", "%%");
        }
        AppMethodBeat.o(44231);
        return origin;
    }

    public final void openUrlWithCategories(String urlPath, String source, List<String> categories) {
        String categoryText;
        AppMethodBeat.i(44228);
        Intrinsics.checkNotNullParameter(urlPath, "urlPath");
        if (categories == null || categories.isEmpty()) {
            // A null or empty categories list sends the literal text "null".
            categoryText = "null";
        } else {
            // Joined with commas and appended unencoded; ["a","b"] gives "&category=a,b".
            categoryText = String.join(",", categories);
        }
        AppUtils.navigateToWeb(buildUrl(urlPath, source) + "&category=" + categoryText, "", null);
        AppMethodBeat.o(44228);
    }

    public static final void openUrlWithUserId(String urlPath, String source, String userId) {
        AppMethodBeat.i(44219);
        Intrinsics.checkNotNullParameter(urlPath, "urlPath");
        Intrinsics.checkNotNullParameter(userId, "userId");
        // userId is appended as raw text after the built URL, with no encoding.
        AppUtils.navigateToWeb(buildUrl(urlPath, source) + "&userId=" + userId, "", null);
        AppMethodBeat.o(44219);
    }

    /** Whether url is one of the app's own pages (see LoginManager.isInternalUrl). */
    public static final boolean isInnerUrl(String url) {
        return LoginManager.isInternalUrl(url);
    }
}
