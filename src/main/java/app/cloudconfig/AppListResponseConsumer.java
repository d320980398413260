/*
 * Handles a downloaded app-list response by reading the body as text and checking that it parses
 * as a list of string-to-string maps. It then stores that text through
 * CloudConfigManager.saveAppList and records the source URL under app_list_url, so loadAppListUrl
 * will not fetch the same URL again.
 */
package app.cloudconfig;

import com.google.gson.JsonSyntaxException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.error.ErrorReporter;

import app.status.PrefsHelper;

import app.util4.JsonUtils;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.lang.reflect.Type;

import miui.common.log.LogRecorder;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class AppListResponseConsumer implements Consumer<Response<ResponseBody>> {
    public final String url;

    public AppListResponseConsumer(String url) {
        this.url = url;
    }

    @Override
    public final void accept(Response<ResponseBody> response) {
        AppMethodBeat.i(35599);
        // A missing body leaves both the stored list and the recorded URL untouched, so a later
        // call with the same URL tries the download again.
        if (response.body() == null) {
            LogRecorder.d(5, "CloudConfig", "appList response is null");
            AppMethodBeat.o(35599);
            return;
        }

        String result = null;
        try {
            String body = response.body().string();
            Type type = new AppListTypeToken().getType();
            // Parsed only to validate the JSON; the raw text is what gets stored.
            AppMethodBeat.i(28929);
            JsonUtils.gson.fromJson(body, type);
            AppMethodBeat.o(28929);
            result = body;
        } catch (JsonSyntaxException e1) {
            ErrorReporter.report(e1);
            // Malformed JSON is reported and replaced by an empty string, which is still saved
            // below together with the URL.
            result = "";
        } catch (IOException e2) {
            // A read failure leaves result null, so nothing is saved and the URL is not recorded.
            LogRecorder.e(5, "CloudConfig", "appList read error", e2);
        }

        if (result != null) {
            CloudConfigManager.saveAppList(result);
            PrefsHelper.putString("app_list_url", this.url);
        }

        AppMethodBeat.o(35599);
    }
}
