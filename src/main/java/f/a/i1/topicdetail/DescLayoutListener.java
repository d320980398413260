/*
 * One-shot layout listener for the topic description. After the text is laid out, it compares the
 * line count with the activity's descMaxLines. If the text fits, it hides the expand arrow.
 * Otherwise it cuts the text to that many lines, shows the arrow pointing down and marks the
 * description as collapsed. It then unregisters itself so later layouts don't repeat this.
 */
package f.a.i1.topicdetail;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.topic.ui.TopicDetailActivity;

public final class DescLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TopicDetailActivity activity;

    public DescLayoutListener(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public void onGlobalLayout() {
        AppMethodBeat.i(29770);
        TextView textView = (TextView) this.activity.findViewById(R$id.tv_desc);
        // getLineCount reflects the real wrapping only once the TextView has a layout, which is
        // why this runs from a global layout callback.
        int lineCount = textView.getLineCount();
        TopicDetailActivity topicDetailActivity2 = this.activity;
        // The text fits within descMaxLines, so the arrow is hidden.
        if (lineCount <= topicDetailActivity2.descMaxLines) {
            ImageView imageView = (ImageView) topicDetailActivity2.findViewById(R$id.iv_desc_slide);
            imageView.setVisibility(View.GONE);
        } else {
            // Too long: collapse the description and show the expand arrow
            ImageView imageView2 = (ImageView) topicDetailActivity2.findViewById(R$id.iv_desc_slide);
            imageView2.setVisibility(View.VISIBLE);
            TextView textView2 = (TextView) this.activity.findViewById(R$id.tv_desc);
            // Example: with descMaxLines 3 and 5 lines of text, the view is cut to 3 lines.
            textView2.setMaxLines(this.activity.descMaxLines);
            ((ImageView) this.activity.findViewById(R$id.iv_desc_slide)).setImageResource(R.drawable.slide_down);
            // TopicLinkListener reads this flag to decide whether a tap opens a link or expands
            // the text.
            this.activity.descExpanded = false;
        }
        TextView textView3 = (TextView) this.activity.findViewById(R$id.tv_desc);
        ViewTreeObserver viewTreeObserver = textView3.getViewTreeObserver();
        // Removed on both branches, so the check runs once rather than on every later layout.
        viewTreeObserver.removeOnGlobalLayoutListener(this);
        AppMethodBeat.o(29770);
    }
}
