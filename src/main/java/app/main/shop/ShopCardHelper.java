package app.main.shop;

import android.view.View;

import com.alnevia.data.beans.ZalsaViaItem;

/**
 * The product card of a video page: hidden when the page is entered, it slides in from its anchor
 * to its target place once the video has played SHOW_AFTER_MS.
 */
public final class ShopCardHelper {
    public static final float SHOW_AFTER_MS = 3000.0F;
    public static final long ANIM_MS = 300L;

    private ShopCardHelper() {
    }

    public static void onProgress(View shopCard, View anchor, View target, float playedMs, float progress) {
        if (shopCard == null || shopCard.getVisibility() == View.VISIBLE || playedMs < SHOW_AFTER_MS) {
            return;
        }
        shopCard.setVisibility(View.VISIBLE);
        if (anchor != null && target != null) {
            float dy = anchor.getY() - target.getY();
            shopCard.setTranslationY(dy);
            shopCard.animate().translationY(0F).setDuration(ANIM_MS).start();
        }
    }

    public static void reset(View shopCard, ZalsaViaItem item) {
        if (shopCard == null) {
            return;
        }
        shopCard.animate().cancel();
        shopCard.setTranslationY(0F);
        shopCard.setVisibility(View.GONE);
    }
}
