/*
 * Each show call adds a new heart ImageView to the given parent, animates it, then removes it.
 * First it scales from 1.4 to 0.9 over 200 ms. After a 300 ms pause, over 400 ms it rises by its
 * own size, fades out and scales to 1.8. The end listener then takes it off its parent.
 */
package app.main.video.slide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.funnypuri.client.R;

import java.util.Random;

/**
 * The heart that pops up where a page is double-tapped: it grows in at the touch point, tilted a
 * little at random, then rises and fades out and is removed.
 */
public final class LikeHeartAnimator {
    private static final int SIZE_DP = 100;
    private final Random random = new Random();

    public void show(ViewGroup parent, float x, float y) {
        if (parent == null) {
            return;
        }
        // Converts 100 dp to pixels: at density 3 the heart is 300 px square.
        int size = (int) (SIZE_DP * parent.getResources().getDisplayMetrics().density);
        final ImageView heart = new ImageView(parent.getContext());
        heart.setImageResource(R.drawable.ic_heart);
        parent.addView(heart, new ViewGroup.LayoutParams(size, size));
        heart.setX(x - size / 2f);
        // x centres the heart on the touch point, and y puts the heart's bottom edge at the touch
        // point.
        heart.setY(y - size);
        // Between -25 and 25 degrees.
        heart.setRotation(random.nextInt(51) - 25);

        AnimatorSet grow = new AnimatorSet();
        grow.playTogether(ObjectAnimator.ofFloat(heart, View.SCALE_X, 1.4f, 0.9f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 1.4f, 0.9f));
        grow.setDuration(200);
        AnimatorSet leave = new AnimatorSet();
        // The rise starts at the y just set and ends one heart size higher.
        leave.playTogether(ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, heart.getY(), heart.getY() - size),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.9f, 1.8f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.9f, 1.8f));
        leave.setStartDelay(300);
        leave.setDuration(400);
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(grow, leave);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The parent is read again at the end, so a heart that has already been removed is
                // skipped.
                ViewGroup group = (ViewGroup) heart.getParent();
                if (group != null) {
                    group.removeView(heart);
                }
            }
        });
        all.start();
    }
}
