package lib.web.page.launch.util.common.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alnevia.NewsApplication;
import com.alnevia.webpage.WebActivity;

/**
 * Opens a web page of the app in its web screen.
 */
public final class WebPageLauncher {
    private WebPageLauncher() {
    }

    /**
     * @param title unused: the web screen shows the page's own title
     * @param extras more extras for the web screen, or null
     */
    public static void open(String url, String title, Bundle extras) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = NewsApplication.getAppContext();
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
