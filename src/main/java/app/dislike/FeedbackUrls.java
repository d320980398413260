/*
 * Builds the report and reason-list endpoint URLs once, at class initialization, by appending
 * fixed paths to AppConfig.baseUrl, so later changes to baseUrl do not reach them.
 */
package app.dislike;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.lifecycle.AppConfig;

import app.trace.util.TracedHelpers;

public class FeedbackUrls {
    public static final String reportUrl = TracedHelpers.appendTwoStrings(TracedHelpers.newTracedStringBuilder(32575), AppConfig.baseUrl, "/feedback/v1/report");
    public static final String reasonListUrl = TracedHelpers.appendTwoStrings(new StringBuilder(), AppConfig.baseUrl, "/report/v1/reason/list");

    static {
        AppMethodBeat.o(32575);
    }
}
