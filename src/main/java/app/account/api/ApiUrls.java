/*
 * Holds the account endpoint URLs as constants. Each one is built once, when the class is
 * initialized, by appending a fixed path to UrlConstants.PURI_PATH.
 */
package app.account.api;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.main.UrlConstants;

public class ApiUrls {
    public static final String langUrl;
    public static final String loginUrl;
    public static final String reportUrl;
    public static final String updateUrl;
    public static final String uploadUrl;
    public static final String userDetailUrl;

    static {
        AppMethodBeat.i(25825);
        // Each value is PURI_PATH followed by a path, with no separator added, so a trailing slash
        // on PURI_PATH would give a double slash. loginUrl alone has the "/v2/user/..." shape
        // rather than "/user/v1/...".
        userDetailUrl = new StringBuilder().append(UrlConstants.PURI_PATH).append("/user/v1/detail").toString();
        loginUrl = new StringBuilder().append(UrlConstants.PURI_PATH).append("/v2/user/login").toString();
        updateUrl = new StringBuilder().append(UrlConstants.PURI_PATH).append("/user/v1/update").toString();
        langUrl = new StringBuilder().append(UrlConstants.PURI_PATH).append("/user/v1/lang").toString();
        uploadUrl = new StringBuilder().append(UrlConstants.PURI_PATH).append("/file/v1/upload").toString();
        reportUrl = new StringBuilder().append(UrlConstants.PURI_PATH).append("/client/v1/report").toString();
        AppMethodBeat.o(25825);
    }
}
