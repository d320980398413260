/*
 * Computes, on the first getSize call, the largest 9:16 size that fits the screen, and then keeps
 * it. The lazy delegate runs RecordSizeInitializer, which reads the screen width and height
 * through the application context. Later calls return the same RecordSize even if the screen size
 * has changed.
 */
package app.video.upload.effects.record;


import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecordSizeHolder {
    public static final RecordSizeHolder INSTANCE;
    public static final Lazy size$delegate;

    static {
        AppMethodBeat.i(34767);
        INSTANCE = new RecordSizeHolder();
        size$delegate = kotlin.LazyKt.lazy(RecordSizeInitializer.INSTANCE);
        AppMethodBeat.o(34767);
    }

    public final RecordSize getSize() {
        AppMethodBeat.i(34760);
        RecordSize recordSize = (RecordSize) RecordSizeHolder.size$delegate.getValue();
        AppMethodBeat.o(34760);
        return recordSize;
    }

    /**
     * Value type whose equality and hash code both use the width and the height.
     */
    public static final class RecordSize {
        public final int videoWidth;
        public final int videoHeight;

        public RecordSize(int videoWidth, int videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof RecordSize)) {
                    return false;
                }
                RecordSize recordSize = (RecordSize) obj;
                if (!(this.videoWidth == recordSize.videoWidth && this.videoHeight == recordSize.videoHeight)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            AppMethodBeat.i(34749);
            AppMethodBeat.o(34749);
            // The hash multiplies the width by 31 and adds the height; for example, 1080x1920
            // gives 33480 + 1920 = 35400.
            return (this.videoWidth * 31) + this.videoHeight;
        }

        public String toString() {
            return TraceHelper.appendIntStringBuild(TraceHelper.newStringBuilderAppend(34746, "RecordSize(videoWidth=").append(this.videoWidth).append(", videoHeight="), this.videoHeight, ")", 34746);
        }
    }

    public static final class RecordSizeInitializer extends Lambda implements Function0 {
        public static final RecordSizeInitializer INSTANCE;

        static {
            AppMethodBeat.i(34741);
            INSTANCE = new RecordSizeInitializer();
            AppMethodBeat.o(34741);
        }

        public RecordSizeInitializer() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final RecordSize invoke() {
            AppMethodBeat.i(34731);
            RecordSize recordSize = getInstance();
            AppMethodBeat.o(34731);
            return recordSize;
        }

        // Fits a 9:16 recording size into the screen size.
        private static final RecordSize getInstance() {
            RecordSize recordSize;
            AppMethodBeat.i(34735);
            NewsApplication.ApplicationContextHolder contextHolder = NewsApplication.contextHolder;
            int screenWidth = AppUtilsKt.getScreenWidth(NewsApplication.ApplicationContextHolder.getContext());
            int screenHeight = app.common.util.DisplayUtils.getScreenHeight(NewsApplication.ApplicationContextHolder.getContext());
            // Cross-multiplying compares the screen ratio with 9:16 in integers, as width*16
            // against height*9, with no division.
            int scaledWidth = screenWidth * 16;
            int scaledHeight = screenHeight * 9;
            if (scaledHeight == scaledWidth) {
                recordSize = new RecordSize(screenWidth, screenHeight);
            } else if (scaledHeight > scaledWidth) {
                recordSize = new RecordSize(screenWidth, (int) (((float) scaledWidth) / 9.0f));
            } else {
                // A wider screen keeps its full height, and the width becomes height*9/16, with
                // the cast truncating it. For example, 1200x1920 gives 19200 against 17280, so the
                // width is 17280 / 16 = 1080.
                recordSize = new RecordSize((int) (((float) scaledHeight) / 16.0f), screenHeight);
            }
            AppMethodBeat.o(34735);
            return recordSize;
        }
    }
}
