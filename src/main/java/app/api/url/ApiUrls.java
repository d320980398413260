/*
 * Holds absolute endpoint URLs, each built once when the class initializes by appending a fixed
 * path to AppConfig.BASE_URL.
 */
package app.api.url;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.lifecycle.AppConfig;

public class ApiUrls {
    static {
        // The two static blocks carry matching trace ids and run in source order, so they bracket
        // the field initializers between them.
        AppMethodBeat.i(36085);
    }

    /**
     * These strings are fixed at initialization and do not follow later changes to BASE_URL.
     */
    public static final String USER_DETAIL_PATH = AppConfig.BASE_URL + "/user/v1/detail";
    public static final String LOGIN_PATH = AppConfig.BASE_URL + "/v2/user/login";
    public static final String USER_UPDATE_PATH = AppConfig.BASE_URL + "/user/v1/update";
    public static final String USER_LANG_PATH = AppConfig.BASE_URL + "/user/v1/lang";
    public static final String CLIENT_REPORT_PATH = AppConfig.BASE_URL + "/client/v1/report";
    public static final String FILE_UPLOAD_PATH = AppConfig.BASE_URL + "/file/v1/upload";

    static {
        AppMethodBeat.o(36085);
    }
}
