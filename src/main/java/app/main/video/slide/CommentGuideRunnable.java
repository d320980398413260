package app.main.video.slide;

import android.view.View;
import android.widget.TextView;

import com.alnevia.video.norteria.VideoPagerItemView;

/**
 * Places the comment guide beside the comment icon once the guide has its size, then shows it.
 */
public final class CommentGuideRunnable implements Runnable {
    public final VideoPagerItemView pageView;
    /** The vertical centre of the comment icon, in the page's coordinates. */
    public final int centerY;

    public CommentGuideRunnable(VideoPagerItemView pageView, int centerY) {
        this.pageView = pageView;
        this.centerY = centerY;
    }

    @Override
    public void run() {
        TextView guide = pageView.holder.commentGuide;
        if (guide == null) {
            return;
        }
        // Centred on the icon: an icon centre of 440 and a guide 60 high put its top at 410.
        guide.setY(centerY - guide.getHeight() / 2f);
        guide.setVisibility(View.VISIBLE);
    }
}
