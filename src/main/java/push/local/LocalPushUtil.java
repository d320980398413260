package push.local;

import kotlin.LazyKt;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.push.clickdate.ClickDateManager;
import push.config.PushConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class LocalPushUtil {
    /**
     * Caches the first PushConfig obtained; later changes to the components' settings are not seen
     * through getConfig.
     */
    public static final Lazy configLazy;
    public static final LocalPushUtil INSTANCE;

    static {
        AppMethodBeat.i(47999);
        INSTANCE = new LocalPushUtil();
        configLazy = LazyKt.lazy(ConfigProvider.INSTANCE);
        AppMethodBeat.o(47999);
    }

    /**
     * Formats the current time as eight digits, year month day, in the default time zone.
     * Locale.US keeps the digits ASCII, so the result compares reliably with the stored prefix.
     */
    public final String getTodayDate() {
        AppMethodBeat.i(47993);
        Date date = new Date();
        String format = new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
        Intrinsics.checkNotNullExpressionValue(format, "formatter.format(currentTime)");
        AppMethodBeat.o(47993);
        return format;
    }

    public final PushConfig getConfig() {
        AppMethodBeat.i(47968);
        PushConfig pushConfig = (PushConfig) configLazy.getValue();
        AppMethodBeat.o(47968);
        return pushConfig;
    }

    /**
     * Reads the push_count entry from ClickDateManager's storage and returns the count only when
     * its date prefix is today; otherwise it returns 0.
     */
    public final int getTodayPushCount() {
        AppMethodBeat.i(47980);
        ClickDateManager clickDateManager = ClickDateManager.instance;
        Objects.requireNonNull(clickDateManager);
        AppMethodBeat.i(48133);
        String string = clickDateManager.getStorage().getString("push_count", "");
        Intrinsics.checkNotNullExpressionValue(string, "helper.getString(KEY_PUSH_COUNT, \"\")");
        AppMethodBeat.o(48133);
        int i = 0;
        // Stored as "yyyyMMdd" followed by the count for that day.
        if (!(string.length() == 0) && string.length() > 8) {
            // Example: today's eight-digit date followed by "7" yields 7, while the same value
            // under any other date yields 0. A stored value of exactly eight characters also
            // yields 0.
            String substring = string.substring(8);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
            try {
                // A suffix that is not an integer is logged and leaves the count at 0; the date
                // check still runs.
                i = Integer.parseInt(substring);
            } catch (NumberFormatException e) {
                LogRecorder.e(6, "LocalPushUtil", "isCountEnough parseInt err", e);
            }
            String substring2 = string.substring(0, 8);
            Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            if (Intrinsics.areEqual(substring2, getTodayDate())) {
                AppMethodBeat.o(47980);
                return i;
            }
        }
        AppMethodBeat.o(47980);
        return 0;
    }
}
