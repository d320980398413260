/*
 * Saves a downloaded app list. It reads the response body as text, checks that it parses as a list
 * of string maps, then stores it through CloudConfig.saveAppList and records its URL in
 * app_list_url, so that loadAppList skips that URL next time.
 */
package app.news;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.KvPrefs;
import app.content.JsonUtils2;
import app.glide.CrashReporter;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Type;

import miui.common.log.LogRecorder;

import okhttp3.ResponseBody;

public final class AppListConsumer implements io.reactivex.functions.Consumer<retrofit2.Response> {
    public final String listUrl;

    public AppListConsumer(String listUrl) {
        this.listUrl = listUrl;
    }

    @Override
    public final void accept(retrofit2.Response response) {
        String json;
        String listUrl = this.listUrl;
        AppMethodBeat.i(25379);
        String str3 = null;
        // With no body, nothing is saved and the URL is not recorded.
        if (response.body() == null) {
            LogRecorder.d(5, "CloudConfig", "appList response is null");
            AppMethodBeat.o(25379);
            return;
        }
        try {
            json = ((ResponseBody) response.body()).string();
            Type type = new AppListType().getType();
            AppMethodBeat.i(49595);
            // Parsed only to check that the downloaded list is valid JSON
            JsonUtils2.gson.fromJson(json, type);
            AppMethodBeat.o(49595);
        } catch (JsonSyntaxException e) {
            CrashReporter.recordException2(e);
            json = "";
        } catch (IOException e2) {
            LogRecorder.e(5, "CloudConfig", "appList read error", e2);
            json = null;
        }
        if (json != null) {
            str3 = json;
        }
        if (str3 != null) {
            CloudConfig.saveAppList(json);
            KvPrefs.putString("app_list_url", listUrl);
        }
        AppMethodBeat.o(25379);
    }
}
