/*
 * Builds the Sensors Analytics endpoint URL as a singleton Kotlin Function0. A non-empty
 * "sensors_url" entry in KvPrefs is extended with project and region query parameters; otherwise
 * SensorsDataWrapper.apiUrl is returned as is.
 */
package app.report;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.KvPrefs;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SensorsUrlGetter extends Lambda implements Function0 {
    public static final SensorsUrlGetter instance;

    static {
        AppMethodBeat.i(38996);
        instance = new SensorsUrlGetter();
        AppMethodBeat.o(38996);
    }

    public SensorsUrlGetter() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(38986);
        AppMethodBeat.i(38992);
        AppMethodBeat.i(25288);
        String string = KvPrefs.getString("sensors_url", "");
        AppMethodBeat.o(25288);
        // TextUtils.isEmpty covers both null and "", so either one selects the built-in apiUrl, to
        // which no parameters are added.
        if (TextUtils.isEmpty(string)) {
            string = SensorsDataWrapper.apiUrl;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(string);
            sb.append("?project=");
            sb.append(SensorsDataWrapper.projectName);
            sb.append("&r=");
            // A stored base "X" becomes "X?project=P&r=R", where P is projectName and R is "IN"
            // after normalizeRegion.
            sb.append(SensorsDataWrapper.Companion.normalizeRegion(SensorsDataWrapper.Companion, "IN"));
            string = sb.toString();
        }
        AppMethodBeat.o(38992);
        AppMethodBeat.o(38986);
        return string;
    }
}
