/*
 * Times the loading of an item's cover image and reports the outcome. The constructor stores the
 * current elapsedRealtime as the image view's tag. g reports a failed load with the exception's
 * message. i reports a successful load with the bitmap's allocation size, width, height and the
 * data source's name. Both compute the elapsed milliseconds from the stored tag and return false.
 */
package app.norteria;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.norteria.report.NorteRiaDataReportHelper;
import f.i.a.p.a;
import kotlin.jvm.internal.Intrinsics;

public final class ImageLoadListener implements f.i.a.t.h {

    public final ImageView imageView;
    public final ZalsaViaItem zalsaViaItem;

    public ImageLoadListener(ImageView imageView2, ZalsaViaItem zalsaViaItem2) {
        Intrinsics.checkNotNullParameter(imageView2, "imageView");
        Intrinsics.checkNotNullParameter(zalsaViaItem2, "zalsaViaItem");
        AppMethodBeat.i(32456);
        this.imageView = imageView2;
        this.zalsaViaItem = zalsaViaItem2;
        // The start time is kept in the view's tag rather than in this object. Any later setTag on
        // the same view replaces it and changes what both callbacks measure.
        imageView2.setTag(Long.valueOf(SystemClock.elapsedRealtime()));
        AppMethodBeat.o(32456);
    }

    /**
     * Returns the Long stored in the view's tag, or 0 when the tag is missing or of another type.
     * A value of 0 makes both callbacks skip reporting.
     */
    public final long getLoadStartTime() {
        AppMethodBeat.i(32452);
        Object tag = this.imageView.getTag();
        if (!(tag instanceof Long)) {
            tag = null;
        }
        Long l = (Long) tag;
        long longValue = l != null ? l.longValue() : 0;
        AppMethodBeat.o(32452);
        return longValue;
    }

    @Override
    public boolean g(f.i.a.p.w.r rVar, Object obj, f.i.a.t.m.j jVar, boolean z) {
        AppMethodBeat.i(32434);
        Intrinsics.checkNotNullParameter(obj, "model");
        Intrinsics.checkNotNullParameter(jVar, "target");
        long loadStartTime = getLoadStartTime();
        if (loadStartTime > 0) {
            NorteRiaDataReportHelper norteRiaDataReportHelper = NorteRiaDataReportHelper.INSTANCE;
            // The difference is narrowed to int, which is exact for gaps under about 24.8 days.
            // For example, a tag of 5000 and a current time of 5320 give 320.
            int elapsedRealtime = (int) (SystemClock.elapsedRealtime() - loadStartTime);
            String message;
            // A null exception, or an exception with a null message, is reported as an empty
            // string.
            if (rVar == null || (message = rVar.getMessage()) == null) {
                message = "";
            }
            AppMethodBeat.i(33208);
            // A failed load is reported with 0 bytes, success false, and null width, height and
            // data source.
            norteRiaDataReportHelper.reportCoverLoad(this.zalsaViaItem, 0, false, elapsedRealtime, message, null, null, null);
            AppMethodBeat.o(33208);
        }
        AppMethodBeat.o(32434);
        return false;
    }

    @Override
    public boolean i(Object obj, Object obj2, f.i.a.t.m.j jVar, a aVar, boolean z) {
        AppMethodBeat.i(32446);
        Bitmap bitmap = (Bitmap) obj;
        AppMethodBeat.i(32442);
        Intrinsics.checkNotNullParameter(obj2, "model");
        Intrinsics.checkNotNullParameter(jVar, "target");
        Intrinsics.checkNotNullParameter(aVar, "dataSource");
        long loadStartTime = getLoadStartTime();
        if (loadStartTime > 0) {
            NorteRiaDataReportHelper norteRiaDataReportHelper = NorteRiaDataReportHelper.INSTANCE;
            ZalsaViaItem zalsaViaItem2 = this.zalsaViaItem;
            // A null bitmap is reported as 0 bytes with null width and height, but the report is
            // still sent.
            int allocationByteCount = bitmap != null ? bitmap.getAllocationByteCount() : 0;
            int elapsedRealtime = (int) (SystemClock.elapsedRealtime() - loadStartTime);
            Integer valueOf = bitmap != null ? Integer.valueOf(bitmap.getWidth()) : null;
            Integer valueOf2 = bitmap != null ? Integer.valueOf(bitmap.getHeight()) : null;
            // A successful load carries an empty message and uses the data source's toString as
            // its name.
            norteRiaDataReportHelper.reportCoverLoad(zalsaViaItem2, allocationByteCount, true, elapsedRealtime, "", valueOf, valueOf2, aVar.toString());
        }
        AppMethodBeat.o(32442);
        AppMethodBeat.o(32446);
        return false;
    }
}
