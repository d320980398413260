package app.util;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
 * Guards this process's WebView data directory. Since API 28 two processes may not share one; the
 * main process uses the plain directory, every other process "app_webview_" + its name. A lock
 * file left behind by a crashed process of the same name is removed so WebView can start.
 */
public final class LoginManager {
    public static final LoginManager INSTANCE = new LoginManager();
    public String webViewSuffix = "";

    public final void init(Context context, String suffix) {
        this.webViewSuffix = suffix;
        File lockFile = new File(context.getApplicationInfo().dataDir, "app_webview" + suffix + "/webview_data.lock");
        if (!lockFile.exists()) {
            return;
        }
        try (RandomAccessFile file = new RandomAccessFile(lockFile, "rw")) {
            FileLock lock = file.getChannel().tryLock();
            if (lock != null) {
                lock.release();
            } else {
                lockFile.delete();
            }
        } catch (Exception e) {
            lockFile.delete();
        }
    }

    /**
     * Whether url is one of the app's own pages: an http(s) url whose host is the app's domain
     * (that of UrlConstants.H5_HOST, e.g. "clipstream.example") or one of its subdomains.
     */
    public static boolean isInternalUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        String host = android.net.Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        String ownHost = app.main.UrlConstants.H5_HOST;
        int dot = ownHost.lastIndexOf('.');
        int secondDot = dot > 0 ? ownHost.lastIndexOf('.', dot - 1) : -1;
        String domain = secondDot >= 0 ? ownHost.substring(secondDot + 1) : ownHost;
        host = host.toLowerCase(java.util.Locale.ROOT);
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /** Pages allowed to call the privileged bridge methods: the app's own pages. */
    public static boolean isWhitelistedUrl(String url) {
        return isInternalUrl(url);
    }

    /** Pages trusted with account and language data: the app's own pages. */
    public static boolean isTrustedUrl(String url) {
        return isInternalUrl(url);
    }

    /**
     * True when a user is signed in. Otherwise the login screen is opened from activity (when
     * there is one) and false is returned, so the caller stops until the user has logged in.
     */
    public static boolean checkLogin(android.app.Activity activity) {
        app.account.AccountManager2 manager = app.account.AccountManager2.getInstance();
        if (manager.isLoggedIn()) {
            return true;
        }
        if (activity != null && !activity.isFinishing()) {
            manager.startLogin(activity, "web", null);
        }
        return false;
    }

    /** The login checks of the web bridges. */
    public static final Checker checker = new Checker();

    public static final class Checker {
        public Boolean checkLogin(android.app.Activity activity) {
            return LoginManager.checkLogin(activity);
        }

        /** The signed-in user as a web page is told of it (see AccountManager2.buildUserInfo), "" for none. */
        public String getUserInfo() {
            String info = app.account.AccountManager2.buildUserInfo(String.valueOf(System.currentTimeMillis()));
            return info != null ? info : "";
        }
    }

    /** The same instance, under the name the web view client reads. */
    public static final LoginManager INSTANCE2 = INSTANCE;

    /**
     * Links a WebView can't load itself (another app's scheme such as intent:, market: or tel:)
     * are handed to the system; true when the url was such a link, so the page doesn't try it.
     */
    public boolean logoutOrThirdApp(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        String scheme = android.net.Uri.parse(url).getScheme();
        if (scheme == null) {
            return false;
        }
        scheme = scheme.toLowerCase(java.util.Locale.ROOT);
        if (scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                || scheme.equals("about") || scheme.equals("data") || scheme.equals("javascript")) {
            return false;
        }
        try {
            android.content.Intent intent = scheme.equals("intent")
                    ? android.content.Intent.parseUri(url, android.content.Intent.URI_INTENT_SCHEME)
                    : new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
            if (scheme.equals("intent")) {
                intent.addCategory(android.content.Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            }
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            com.alnevia.NewsApplication.getAppContext().startActivity(intent);
        } catch (Exception e) {
            // no app takes the link: it is still not one for the web view
        }
        return true;
    }

    /**
     * The accept attribute of a web file input ("image/*,.pdf") as MIME types, each with its kind
     * ("image/*" -> "image"), and whether a camera photo fits it (an image type, or no type at all).
     */
    public static kotlin.Pair<Boolean, java.util.Map<String, String>> getCallMimeTypeInfo(String acceptType) {
        java.util.Map<String, String> types = new java.util.LinkedHashMap<>();
        boolean anyType = true;
        boolean imageType = false;
        if (acceptType != null) {
            for (String part : acceptType.split(",")) {
                String type = part.trim().toLowerCase(java.util.Locale.ROOT);
                if (type.startsWith(".")) {
                    type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.substring(1));
                }
                if (type == null || type.isEmpty() || type.equals("*/*")) {
                    continue;
                }
                int slash = type.indexOf('/');
                String kind = slash > 0 ? type.substring(0, slash) : type;
                types.put(type, kind);
                anyType = false;
                imageType |= "image".equals(kind);
            }
        }
        return new kotlin.Pair<>(anyType || imageType, types);
    }
}
