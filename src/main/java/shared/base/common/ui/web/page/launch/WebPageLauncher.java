package shared.base.common.ui.web.page.launch;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alnevia.webpage.WebActivity;

/**
 * Opens a URL in the app's web page (WebActivity), with its title.
 */
public final class WebPageLauncher {
    private WebPageLauncher() {
    }

    /**
     * Opens url in WebActivity. With forResult the page is started for requestCode, so the opener
     * hears when it closes (the commercial page hands its result back this way).
     */
    public static void open(Activity activity, int requestCode, String url, String title, Boolean forResult) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (Boolean.TRUE.equals(forResult)) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
}
