/*
 * BaseRequest with a String result and a constant default flag of 0; its static initializer reads
 * AppConfig.defaultString.
 */
package app.share;

import app.lifecycle.AppConfig;
import app.web.report.BaseRequest;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class StringConfigItem extends BaseRequest<String> {
    public static final int defaultFlag = 0;

    static {
        AppMethodBeat.i(32373);
        String str = AppConfig.defaultString;
        AppMethodBeat.o(32373);
    }
}
