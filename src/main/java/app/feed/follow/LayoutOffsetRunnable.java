/*
 * Shrinks the comment item's bottom end panel to 80% scale, moves it down by a tenth of its
 * measured height and tags it "isChange".
 */
package app.feed.follow;

import android.widget.LinearLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LayoutOffsetRunnable implements Runnable {

    public final CommentItemModel model;

    public LayoutOffsetRunnable(CommentItemModel commentItemModel) {
        this.model = commentItemModel;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(31128);
        LinearLayout bottomEndPanel3 = CommentItemModel.getHolder(this.model).getBottomEndPanel3();
        // This uses the measured height, so it needs the panel to be measured first. Example: a
        // 200 px panel at y=1000 moves to y=1020. The offset is added to the current Y, so each
        // run moves the panel further down, while the scale stays at 0.8.
        bottomEndPanel3.setY(CommentItemModel.getHolder(this.model).getBottomEndPanel3().getY() + (((float) CommentItemModel.getHolder(this.model).getBottomEndPanel3().getMeasuredHeight()) * 0.1f));
        CommentItemModel.getHolder(this.model).getBottomEndPanel3().setScaleX(0.8f);
        CommentItemModel.getHolder(this.model).getBottomEndPanel3().setScaleY(0.8f);
        CommentItemModel.getHolder(this.model).getBottomEndPanel3().setTag("isChange");
        AppMethodBeat.o(31128);
    }
}
