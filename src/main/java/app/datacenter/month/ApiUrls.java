/*
 * Builds two endpoint URLs once, in the static initializer, by appending fixed paths to the user
 * API base URL; the single instance is created there too, with Matrix trace markers bracketing the
 * work.
 */
package app.datacenter.month;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.main.UrlConstants;
import app.trace.util.TraceHelper;

public final class ApiUrls {

    public static final ApiUrls INSTANCE;

    public static final String dataOfWeekUrl;

    public static final String contentAnalysisUrl;

    static {
        AppMethodBeat.i(45659);
        INSTANCE = new ApiUrls();
        dataOfWeekUrl = TraceHelper.appendTwoStrings(new StringBuilder(), UrlConstants.USER_API_URL, "/v1/dataOfWeek");
        contentAnalysisUrl = TraceHelper.appendTwoStrings(new StringBuilder(), UrlConstants.USER_API_URL, "/v1/contentAnalysis");
        AppMethodBeat.o(45659);
    }
}
