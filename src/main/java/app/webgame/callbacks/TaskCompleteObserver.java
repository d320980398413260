/*
 * Forwards task completion events to the loaded page. For each non-null TaskCompleteBean with a
 * non-empty type, it builds a JSON object with that type and calls the page's "taskComplete"
 * bridge handler. NoOpCallback is passed, so any reply is ignored. Nothing is sent while mWebView
 * is null.
 */
package app.webgame.callbacks;

import androidx.lifecycle.Observer;

import app.norteria.status.TaskCompleteBean;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.WebFragment;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskCompleteObserver implements Observer {
    public final WebFragment fragment;

    public TaskCompleteObserver(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        WebFragment fragment = this.fragment;
        TaskCompleteBean bean = (TaskCompleteBean) obj;
        AppMethodBeat.i(50287);
        if (bean != null) {
            String type = bean.type;
            int count = bean.count;
            AppMethodBeat.i(50176);
            if (type != null && type.length() != 0 && fragment.mWebView != null) {
                JSONObject object = new JSONObject();
                try {
                    object.put("type", type);
                    // The count is sent only for this one type; for every other type it is
                    // dropped.
                    if ("ssss_taskcenter_university".equals(type)) {
                        object.put("completedCount", count);
                    }
                } catch (JSONException e) {
                    // If put throws, whatever was added so far is still sent below.
                    e.printStackTrace();
                }
                BridgeWebView webView = fragment.mWebView;
                if (webView != null) {
                    webView.callHandler("taskComplete", object.toString(), NoOpCallback.instance);
                }
                AppMethodBeat.o(50176);
            } else {
                AppMethodBeat.o(50176);
            }
        }
        AppMethodBeat.o(50287);
    }
}
