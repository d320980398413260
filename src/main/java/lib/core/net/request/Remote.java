package lib.core.net.request;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import app.model.ApiResponse;
import app.net.api.ApiClients;
import app.network.response.HttpResponse;
import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * One request to the app's server: a GET (type 0), a POST (type 1) or an upload (type 2) of
 * body to path, with params added to the query. With decode set, the reply is read as the
 * server's {head, data} envelope: code comes from the head and body is the data part.
 */
public class Remote {
    public static final int TYPE_GET = 0;
    public static final int TYPE_POST = 1;
    public static final int TYPE_UPLOAD = 2;

    public final int type;
    public String path;
    public RequestBody body;
    public boolean decode;
    public Map<String, String> params = new HashMap<>();

    public Remote(int type) {
        this.type = type;
    }

    public void setParams(Map<String, String> params) {
        this.params = params == null ? new HashMap<String, String>() : params;
    }

    /** The path with the params as its query. */
    public String buildUrl() {
        Uri.Builder builder = Uri.parse(path).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /** Sends the request; a failure is tried again up to times more times. */
    public Observable<HttpResponse> retry(int times) {
        return send().retry(times);
    }

    public Observable<HttpResponse> send() {
        String url = buildUrl();
        Observable<String> reply;
        switch (type) {
            case TYPE_UPLOAD:
                reply = ApiClients.INSTANCE.getUploadHttp().upload(url, body);
                break;
            case TYPE_POST:
                reply = ApiClients.INSTANCE.getRetryHttp().post(url, body);
                break;
            default:
                reply = ApiClients.INSTANCE.getRetryHttp().get(url);
                break;
        }
        return reply.map(this::toResponse);
    }

    private HttpResponse toResponse(String text) {
        if (!decode) {
            return new HttpResponse(200, 200, text);
        }
        ApiResponse envelope = ApiResponse.fromJson(text);
        if (envelope == null) {
            HttpResponse response = new HttpResponse(200, 0, text);
            response.errorCode = -1;
            return response;
        }
        return new HttpResponse(200, envelope.code, envelope.data);
    }
}
