/*
 * Process-wide state and helpers for the share sheet. Static setup reads three remote configs,
 * builds a date stamp and an encrypted signature, and prepares lazy holders for the main handler
 * and the stored share texts. buildShareUri turns a base API into a share URI carrying those
 * values and the account's A/B groups. createShortLink starts an asynchronous short-URL request
 * guarded by requestPending and posts a toast message and a timeout on the main handler. The
 * success, fallback and timeout paths each report to callback and call reset(). The channel
 * helpers match package names and short codes against the remote channel lists.
 */
package app.share;

import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.RemoteConfig;
import app.account.AccountGroup;
import app.crypto.AesUtil;
import app.crypto.RequestConstants;
import app.message.model.ShareText;
import app.share.shorturl.ShortUrlHelper;
import app.util.UserUtils;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ShareStyleHelper {
    /**
     * Held weakly, so keeping it here does not keep the toast alive; cancelToast copes with a
     * reference whose toast is already gone.
     */
    public static WeakReference<Toast> toastRef;
    /**
     * URL that the timeout message (what 1) delivers in place of a short link.
     */
    public static String fallbackUrl;
    /**
     * Set only by the timeout handler; the success actions and ShortLinkFallback check it and skip
     * delivery once it is true. reset() leaves it unchanged.
     */
    public static boolean fallbackTriggered;
    /**
     * True from the start of createShortLink until reset(). While it is set, further
     * createShortLink calls with a non-null API return without doing anything.
     */
    public static boolean requestPending;
    /**
     * Receiver of the final link: called with status true by the success actions and with false by
     * notifyResult, then cleared by reset().
     */
    public static ShareCallback callback;
    /**
     * Last link handed out, which may be null or the fallback URL.
     */
    public static String shareLink;
    /**
     * The three remote configs are read once in the static block. Any of them may be null, and
     * each reader below checks for that.
     */
    public static RemoteConfig.ShareStyleConfig shareStyleConfig;
    public static RemoteConfig.H5ShareStyleConfig h5ShareStyleConfig;
    public static RemoteConfig.ShortUrlConfig shortUrlConfig;
    /**
     * Fixed at class load, so every URI built during the process carries the same stamp.
     */
    public static String dateStamp;
    /**
     * Computed once at class load. When it is null or empty, buildShareUri adds no signature
     * segment.
     */
    public static String signature;
    public static final Lazy mainHandler$delegate;
    public static final Lazy shareTextInfo$delegate;

    public static final ShareStyleHelper INSTANCE;
    public static final Lazy defaultText$delegate;

    static {
        AppMethodBeat.i(29861);
        INSTANCE = new ShareStyleHelper();
        // This must be created before the signature is computed below, which reads its value.
        // Moved after that step, the field would still be null there.
        defaultText$delegate = kotlin.LazyKt.lazy(ShareTextFactory.INSTANCE);
        AppMethodBeat.i(31021);
        RemoteConfig.ShareStyleConfig styleConfig = RemoteConfig.Store.preferred("share_style", RemoteConfig.ShareStyleConfig.class);
        AppMethodBeat.o(31021);
        shareStyleConfig = styleConfig;
        AppMethodBeat.i(31024);
        RemoteConfig.H5ShareStyleConfig h5StyleConfig = RemoteConfig.Store.preferred("h5_share_style", RemoteConfig.H5ShareStyleConfig.class);
        AppMethodBeat.o(31024);
        h5ShareStyleConfig = h5StyleConfig;
        AppMethodBeat.i(33179);
        RemoteConfig.ShortUrlConfig urlConfig = RemoteConfig.Store.preferred("short_url", RemoteConfig.ShortUrlConfig.class);
        AppMethodBeat.o(33179);
        shortUrlConfig = urlConfig;
        AppMethodBeat.i(50895);
        Date date = new Date();
        String formatted = new SimpleDateFormat("", Locale.US).format(date);
        Intrinsics.checkNotNullExpressionValue(formatted, "formatter.format(currentTime)");
        AppMethodBeat.o(50895);
        dateStamp = formatted;
        AppMethodBeat.i(29750);
        String userId = UserUtils.getAnonymousId();
        String baseParam = RequestConstants.baseParam;
        AppMethodBeat.i(29738);
        String defaultText = (String) defaultText$delegate.getValue();
        AppMethodBeat.o(29738);
        // The anonymous user id, the base request parameter and the default text feed the
        // encryption. A null result leaves signature null.
        String encoded = AesUtil.encrypt(userId, baseParam, defaultText, 8);
        // line breaks are stripped so the value can be used as a path segment
        String cleaned = encoded != null ? kotlin.text.StringsKt.replace(encoded, "\n", "", false) : null;
        AppMethodBeat.o(29750);
        signature = cleaned;
        // Both holders are lazy, so the handler and the parsed share text are created on first
        // use, not at class load.
        mainHandler$delegate = kotlin.LazyKt.lazy(MainHandlerFactory.INSTANCE);
        shareTextInfo$delegate = kotlin.LazyKt.lazy(ShareTextInfoLoader.INSTANCE);
        AppMethodBeat.o(29861);
    }

    /**
     * Names the channel for an item. A null item gives an empty string, type 6 gives "copy_link",
     * and any other item gives its title lower-cased with Locale.US, so a title "Share" becomes
     * "share" on any device language. A null title throws from the not-null check.
     */
    public final String getChannelName(ShareItem item) {
        AppMethodBeat.i(29776);
        String str = "";
        if (item != null) {
            if (item.type == 6) {
                str = "copy_link";
            } else {
                String title = item.title;
                Intrinsics.checkNotNullExpressionValue(title, "getTitle()");
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
                String lowerCase = title.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
                str = lowerCase;
            }
        }
        AppMethodBeat.o(29776);
        return str;
    }

    /**
     * Returns null for a null or empty API. Otherwise it appends the date stamp, the channel and,
     * when present, the signature as path segments, in that order. It then adds query parameters:
     * group values only when the account has one, then h5_style_name and share_strategy.
     */
    public final String buildShareUri(String originalApi, String channel) {
        AppMethodBeat.i(29783);
        String getStyleValue;
        if (originalApi == null || originalApi.length() == 0) {
            AppMethodBeat.o(29783);
            return null;
        }

        Uri.Builder buildUpon = Uri.parse(originalApi).buildUpon();
        buildUpon.appendPath(dateStamp).appendPath(channel);


        if (!(signature == null || signature.length() == 0)) {
            buildUpon.appendPath(signature);
        }



        // A group of -1 means no group. For example, with share_style group 2 and h5_share_style
        // group -1, only share_style=2 is added here.
        if (AccountGroup.INSTANCE.getGroup("share_style") != -1)
            buildUpon.appendQueryParameter("share_style", String.valueOf(AccountGroup.INSTANCE.getGroup("share_style")));
        if (AccountGroup.INSTANCE.getGroup("h5_share_style") != -1)
            buildUpon.appendQueryParameter("h5_share_style", String.valueOf(AccountGroup.INSTANCE.getGroup("h5_share_style")));


        String h5StyleName;
        if(h5ShareStyleConfig != null)
            h5StyleName = h5ShareStyleConfig.getStyleName();
        else
            h5StyleName = null;
        buildUpon.appendQueryParameter("h5_style_name", h5StyleName);


        if(shareStyleConfig != null)
            getStyleValue = String.valueOf(shareStyleConfig.getShareStrategy());
        else
            getStyleValue = String.valueOf((Object) null);
        buildUpon.appendQueryParameter("share_strategy", getStyleValue);


        String str = buildUpon.toString();
        AppMethodBeat.o(29783);
        return str;
    }

    public final void createShortLink(String originalApi) {
        AppMethodBeat.i(29792);
        // A null API starts no request: notifyResult reports null with status false at once and
        // resets.
        if (originalApi == null) {
            notifyResult(originalApi);
            AppMethodBeat.o(29792);
            return;
        }
        // A request is already running, so this call returns without posting messages or starting
        // another request.
        if (requestPending) {
            AppMethodBeat.o(29792);
        } else {
            requestPending = true;
            Handler mainHandler = getMainHandler();
            RemoteConfig.ShortUrlConfig shortUrlConfig = ShareStyleHelper.shortUrlConfig;
            // Message 0 shows the toast after toastDelay (300 ms without config), and message 1
            // fires the timeout after getTimeout (5000 ms without config). If a result arrives
            // first, reset() removes both, so with the defaults a reply within 300 ms shows no
            // toast.
            mainHandler.sendEmptyMessageDelayed(0, shortUrlConfig != null ? shortUrlConfig.getToastDelay() : 300L);
            Handler mainHandler2 = getMainHandler();
            RemoteConfig.ShortUrlConfig shortUrlConfig2 = ShareStyleHelper.shortUrlConfig;
            mainHandler2.sendEmptyMessageDelayed(1, shortUrlConfig2 != null ? shortUrlConfig2.getTimeout() : 5000L);
            // Success goes to the shared ShortLinkSuccessAction. The fallback keeps the original
            // API so it can be delivered unshortened.
            ShortUrlHelper.INSTANCE.createShortUrl(originalApi, ShortLinkSuccessAction.INSTANCE, new ShortLinkFallback(originalApi));
            AppMethodBeat.o(29792);
        }
    }

    /**
     * Clears the callback and the pending flag and removes any queued toast and timeout messages,
     * so a finished request cannot later show a toast or deliver the fallback URL. A toast that is
     * already showing is left to cancelToast.
     */
    public final void reset() {
        AppMethodBeat.i(29807);
        callback = null;
        requestPending = false;
        AppMethodBeat.i(29806);
        getMainHandler().removeMessages(0);
        getMainHandler().removeMessages(1);
        AppMethodBeat.o(29806);
        AppMethodBeat.o(29807);
    }

    public final String getShareText() {
        AppMethodBeat.i(29857);
        // The info comes from a lazy holder, so the prefs value is read once per process and later
        // changes to share_text are not seen here. If there is no record, the method returns null.
        ShareText shareTextInfo = getShareTextInfo();
        String str = null;
        // The stored share_text holds video, topic and profile texts; this sheet shares videos.
        if (shareTextInfo != null)
            str = shareTextInfo.getVideo();
        AppMethodBeat.o(29857);
        return str;
    }

    // Returns 0, 1 or 2 depending on which remote lists contain the package's short code.
    public final int getPackageState(String pkgName) {
        // Maps the package to its short code first. pkgName must not be null, since a switch on a
        // null String throws NullPointerException. An unknown package, or one whose code has zero
        // length, gives 0.
        String fromShortCode;
        AppMethodBeat.i(29822);
        AppMethodBeat.i(29826);


        switch(pkgName) {
            case "com.google.android.youtube":
                fromShortCode = "";
                break;

            case "org.telegram.messenger":
                fromShortCode = "";
                break;

            case "com.whatsapp":
                fromShortCode = "whatsapp";
                break;

            case "in.mohalla.sharechat":
                fromShortCode = "";
                break;

            case "com.instagram.android":
                fromShortCode = "";
                break;

            case "com.whatsapp.status":
                fromShortCode = "was";
                break;

            case "com.instagram.android.story":
                fromShortCode = "ins_story";
                break;

            case "com.facebook.katana":
                fromShortCode = "";
                break;

            case "com.facebook.katana.story":
                fromShortCode = "fb_story";
                break;

            default:
                fromShortCode = "";
        }
        AppMethodBeat.o(29826);

        int b;
        if (!(fromShortCode.length() == 0)) {
            List styleChannels;

            Boolean contains;
            RemoteConfig.ShareStyleConfig shareStyleConfig = ShareStyleHelper.shareStyleConfig;
            if (shareStyleConfig != null) {
                styleChannels = shareStyleConfig.getStyleChannels();
                if (styleChannels != null) {
                    contains = styleChannels.contains(fromShortCode);
                }
                else
                    contains = null;
            }
            else
                contains = null;

            Boolean contains2;
            RemoteConfig.ShareStyleConfig shareStyleConfig2 = ShareStyleHelper.shareStyleConfig;
            if (shareStyleConfig2 != null) {
                List restrictedChannels = shareStyleConfig2.getRestrictedChannels();
                if (restrictedChannels != null)
                    contains2 = restrictedChannels.contains(fromShortCode);
                else
                    contains2 = null;
            }
            else
                contains2 = null;

            // Outcomes: listed in styleChannels and not restricted gives 1, except the two
            // ".story" packages, which give 0; listed only in restrictedChannels gives 2; listed
            // in both, in neither, or with no config gives 0. For example, a code found only in
            // restrictedChannels returns 2.
            if (Intrinsics.areEqual(contains, Boolean.TRUE) && !Intrinsics.areEqual(contains2, Boolean.TRUE)) {
                AppMethodBeat.i(29831);
                boolean z = Intrinsics.areEqual(pkgName, "com.facebook.katana.story") || Intrinsics.areEqual(pkgName, "com.instagram.android.story");
                AppMethodBeat.o(29831);
                if (z)
                    b = 0;
                else
                    b = 1;
            } else if (!Intrinsics.areEqual(contains, Boolean.TRUE) && Intrinsics.areEqual(contains2, Boolean.TRUE))
                b = 2;
            else
                b = 0;
        }
        else
            b = 0;

        AppMethodBeat.o(29822);
        return b;
    }

    /**
     * True only for state 2, meaning the package's code is restricted and not in styleChannels. A
     * null name throws from checkNotNullParameter.
     */
    public static final boolean isRestrictedPackage(String pkgName) {
        AppMethodBeat.i(29819);
        Intrinsics.checkNotNullParameter(pkgName, "pkgName");
        boolean z = INSTANCE.getPackageState(pkgName) == 2;
        AppMethodBeat.o(29819);
        return z;
    }

    public final boolean isDefaultChannelEnabled() {
        AppMethodBeat.i(29844);
        RemoteConfig.ShareStyleConfig shareStyleConfig = ShareStyleHelper.shareStyleConfig;
        List d;
        if(shareStyleConfig != null)
            d = shareStyleConfig.getEnabledChannels();
        else
            d = null;

        boolean contains;
        if(d != null)
            contains = d.contains("");
        else
            contains = false;

        AppMethodBeat.o(29844);
        return contains;
    }

    /**
     * Static, unlike the two sibling checks. It returns whether enabledChannels lists "copy", and
     * false when the config or its list is absent.
     */
    public static final boolean isCopyLinkEnabled() {
        AppMethodBeat.i(29847);
        RemoteConfig.ShareStyleConfig shareStyleConfig = ShareStyleHelper.shareStyleConfig;
        List d;
        if(shareStyleConfig != null)
            d = shareStyleConfig.getEnabledChannels();
        else
            d = null;

        boolean contains;
        if(d != null)
            contains = d.contains("copy");
        else
            contains = false;

        AppMethodBeat.o(29847);
        return contains;
    }

    /**
     * Same check for "fb_old"; a missing config or list gives false.
     */
    public final boolean isFbOldEnabled() {
        AppMethodBeat.i(29842);
        RemoteConfig.ShareStyleConfig shareStyleConfig = ShareStyleHelper.shareStyleConfig;
        List d;
        if(shareStyleConfig != null)
            d = shareStyleConfig.getEnabledChannels();
        else
            d = null;

        boolean contains;
        if(d != null)
            contains = d.contains("fb_old");
        else
            contains = false;

        AppMethodBeat.o(29842);
        return contains;
    }

    /**
     * Maps a remote short code to a package name, or to the copy_link id for "copy". Variant codes
     * share a target: "fb" and "fb_old" give the same package, and so do "ins" and "ins_old".
     * Story codes give the ".story" names that getPackageState also uses, and unknown codes give
     * an empty string. A null code throws from the switch.
     */
    public final String mapShortcodeToPackage(String shortCode) {
        String fromShortCode;
        AppMethodBeat.i(29840);

        switch (shortCode){
            case "copy":
                fromShortCode = "copy_link";
                break;

            case "fb":
                fromShortCode = "com.facebook.katana";
                break;

            case "fb_old":
                fromShortCode = "com.facebook.katana";
                break;

            case "fb_story":
                fromShortCode = "com.facebook.katana.story";
                break;

            case "ins":
                fromShortCode = "com.instagram.android";
                break;

            case "ins_old":
                fromShortCode = "com.instagram.android";
                break;

            case "ins_story":
                fromShortCode = "com.instagram.android.story";
                break;

            case "josh":
                fromShortCode = "com.eterno.shortvideos";
                break;

            case "moj":
                fromShortCode = "in.mohalla.video";
                break;

            case "mx":
                fromShortCode = "com.next.innovation.takatak";
                break;

            case "roposo":
                fromShortCode = "com.roposo.android";
                break;

            case "sc":
                fromShortCode = "in.mohalla.sharechat";
                break;

            case "tg":
                fromShortCode = "org.telegram.messenger";
                break;

            case "tiki":
                fromShortCode = "video.tiki";
                break;

            case "was":
                fromShortCode = "com.whatsapp.status";
                break;

            case "whatsapp":
                fromShortCode = "com.whatsapp";
                break;

            case "ytb":
                fromShortCode = "com.google.android.youtube";
                break;
            default:
                fromShortCode = "";
        }

        AppMethodBeat.o(29840);
        return fromShortCode;
    }

    /**
     * Stores the link, which may be null or the fallback URL, and reports it with status false,
     * then resets. The callback runs before reset() because reset() clears it.
     */
    public final void notifyResult(String str) {
        AppMethodBeat.i(29801);
        shareLink = str;
        ShareCallback shareCallback = callback;
        if (shareCallback != null) {
            shareCallback.onResult(str, false);
        }
        reset();
        AppMethodBeat.o(29801);
    }

    /**
     * A null helper throws from requireNonNull. The method cancels the toast if the weak reference
     * still holds one, and in every case drops the reference so the next toast message starts
     * fresh.
     */
    public static final void cancelToast(ShareStyleHelper helper) {
        Toast toast;
        AppMethodBeat.i(29873);
        Objects.requireNonNull(helper);
        AppMethodBeat.i(29797);
        WeakReference<Toast> weakReference = toastRef;
        if (!(weakReference == null || (toast = weakReference.get()) == null)) {
            toast.cancel();
        }
        toastRef = null;
        AppMethodBeat.o(29797);
        AppMethodBeat.o(29873);
    }


    /**
     * The first call creates the handler through MainHandlerFactory, and later calls return the
     * same instance. createShortLink and reset() rely on that to remove the messages they posted.
     */
    public final Handler getMainHandler() {
        AppMethodBeat.i(29742);
        Lazy lazy = mainHandler$delegate;
        Handler handler = (Handler) lazy.getValue();
        AppMethodBeat.o(29742);
        return handler;
    }

    /**
     * The first call loads and parses share_text through ShareTextInfoLoader. The result, even
     * null, is cached for the rest of the process.
     */
    public final ShareText getShareTextInfo() {
        AppMethodBeat.i(29745);
        Lazy lazy = shareTextInfo$delegate;
        ShareText shareText = (ShareText) lazy.getValue();
        AppMethodBeat.o(29745);
        return shareText;
    }


    /**
     * Static entry used by the timeout handler and both fallbacks; it reports with status false
     * through notifyResult.
     */
    public static final void deliverLink(ShareStyleHelper helper, String link) {
        AppMethodBeat.i(29890);
        helper.notifyResult(link);
        AppMethodBeat.o(29890);
    }

    /**
     * Returns the group number as text, or an empty string when the account has no group (-1); for
     * example, group 3 gives "3".
     */
    public final String getStyleValue(String key) {
        AppMethodBeat.i(29771);
        String str = AccountGroup.INSTANCE.getGroup(key) == -1 ? "" : String.valueOf(AccountGroup.INSTANCE.getGroup(key));
        AppMethodBeat.o(29771);
        return str;
    }

    /**
     * Receives the final link. Status is true only from the two success actions and false from
     * notifyResult (null API, fallback or timeout).
     */
    public interface ShareCallback {
        void onResult(String shareUrl, boolean status);
    }
}
