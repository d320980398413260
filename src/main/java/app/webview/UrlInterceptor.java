package app.webview;

import android.webkit.WebView;

/**
 * 拦截器，用于拦截URL加载，根据预定规则处理，例如在需加载网页前处理指定格式的URL加载特定逻辑或直接启动系统组件等
 */
public interface UrlInterceptor {
    /**
     * Each prefix includes the colon; DefaultUrlInterceptor matches them case-sensitively with
     * startsWith.
     */
    String[] KNOWN_SCHEMES = new String[]{"http:", "https:", "ftp:", "about:", "file:", "javascript:", "inline:", "data:"};

    /**
     * @return True if handled, false for not handled
     *
     */
    boolean handleUrl(WebView webView, String url);
}
