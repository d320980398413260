package app.push.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.widget.RemoteViews;

import app.common.util.DisplayUtils;
import push.config.NotificationItem;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GradientBackgroundHelper {
    public static final GradientBackgroundHelper INSTANCE;

    static {
        AppMethodBeat.i(47810);
        INSTANCE = new GradientBackgroundHelper();
        AppMethodBeat.o(47810);
    }

    /**
     * Paints the item's colour list as a diagonal gradient into view viewId, screen-wide and height pixels
     * high. Two or more colours are used as given and one colour is doubled. An empty list leaves
     * the view untouched.
     */
    public static final void setGradientBackground(Context context, NotificationItem notificationItem, RemoteViews remoteViews, int viewId, int height) {
        AppMethodBeat.i(47802);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationItem, "item");
        Intrinsics.checkNotNullParameter(remoteViews, "remoteViews");
        List<Integer> list = notificationItem.colorList;
        if (list.size() > 1) {
            INSTANCE.createGradientBitmap(list, context, height, remoteViews, viewId);
        } else {
            ArrayList arrayList = new ArrayList();
            if (list.size() == 1) {
                // a single colour is doubled so the gradient has two stops
                Integer color = list.get(0);
                AppMethodBeat.i(47815);
                Intrinsics.checkNotNullParameter(arrayList, "$this$addTwice");
                arrayList.add(color);
                arrayList.add(color);
                AppMethodBeat.o(47815);
                INSTANCE.createGradientBitmap(arrayList, context, height, remoteViews, viewId);
            }
        }
        AppMethodBeat.o(47802);
    }

    /**
     * Draws the gradient from bottom-left to top-right over a full-screen-width ARGB_8888 bitmap height
     * pixels high, then sets it on view viewId. Bitmap.createBitmap throws if height is zero or negative.
     */
    public final void createGradientBitmap(List<Integer> list, Context context, int height, RemoteViews remoteViews, int viewId) {
        AppMethodBeat.i(47805);
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.BL_TR;
        Intrinsics.checkNotNullParameter(list, "$this$toIntArray");
        int[] colors = new int[list.size()];
        Iterator<Integer> iterator = list.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            // Unboxing means a null entry in the colour list throws here.
            colors[index] = iterator.next().intValue();
            index++;
        }
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
        Bitmap createBitmap = Bitmap.createBitmap(DisplayUtils.getScreenWidth(context), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        gradientDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        gradientDrawable.draw(canvas);
        remoteViews.setImageViewBitmap(viewId, createBitmap);
        AppMethodBeat.o(47805);
    }
}
