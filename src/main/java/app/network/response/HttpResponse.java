package app.network.response;

/**
 * The plain result of one upload-service request: the HTTP status, the service's own result code
 * (e.g. 403 for the upload limit, -466 for a banned account), the error code when the request
 * failed, and the body text.
 */
public class HttpResponse {
    public int statusCode;
    public int code;
    public int errorCode;
    public String body;

    public HttpResponse() {
    }

    public HttpResponse(int statusCode, int code, String body) {
        this.statusCode = statusCode;
        this.code = code;
        this.body = body;
    }

    public boolean isSuccess() {
        return statusCode == 200;
    }
}
