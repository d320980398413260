package app.slide.guide;

import android.text.TextUtils;

import com.alnevia.data.beans.ZalsaViaItem;

/**
 * Which videos open their author's profile when slid to the left: those that are shown (not
 * deleted) and have an author.
 */
public final class SlideLeftUtils {
    public static final SlideLeftUtils INSTANCE = new SlideLeftUtils();

    private SlideLeftUtils() {
    }

    public boolean isSlideEnabled(ZalsaViaItem item) {
        return SlideGuideManager.INSTANCE.isVisibleItem(item) && !TextUtils.isEmpty(item.userId);
    }
}
