/*
 * Binds a staggered card for view type -97. It fixes the image container at a 4/3 ratio and loads
 * the cover through the image view's own loader. It then shows either a series episode label or a
 * popular-topic tag. The constructor replaces the base class's resource radius with 1 dp.
 */
package app.feed.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.feed.view.TopicFlowVideoImageView;
import com.alnevia.view.resizableview.ResizeFrameLayout;

import app.content.DensityUtils;

public class SolviRexViewHolder extends BaseStaggeredViewHolder {
    public SolviRexViewHolder(View view) {
        super(view);
        AppMethodBeat.i(24879);
        // Overwrites the radius that the base constructor read from resources with 1 dp converted
        // to pixels.
        this.imgRadius = DensityUtils.dpToPxDefault(1.0f);
        AppMethodBeat.o(24879);
    }

    @Override
    public void bindItem(BaseFlowItem baseFlowItem, boolean z) {
        AppMethodBeat.i(24884);
        ZalsaViaItem zalsaViaItem = (ZalsaViaItem) baseFlowItem;
        this.item = zalsaViaItem;
        // Binds only view type -97 carrying a ZalsaViaItem.
        if (getItemViewType() == -97 && (baseFlowItem instanceof ZalsaViaItem)) {
            setLayoutRatio(R.id.img_big_layout, 1.3333334f);
            ResizeFrameLayout resizeFrameLayout = (ResizeFrameLayout) getView(R.id.img_big_layout);
            ImageView imageView = (ImageView) getView(R.id.img_big);
            AppMethodBeat.i(24887);
            // Takes the position-based level from the base class and applies it before the load
            // starts.
            int imageLevel = super.getImageLevel();
            AppMethodBeat.o(24887);
            imageView.setImageLevel(imageLevel);
            ((TopicFlowVideoImageView) getView(R.id.img_big)).loadImage(resizeFrameLayout, this.item.getImgUrl());
            // An item counts as a series only when it has a non-empty series title, a non-empty
            // topic key and an episode other than "0". For example, a title with episode "0" falls
            // through to the topic-tag path.
            boolean isSeries = (TextUtils.isEmpty(zalsaViaItem.seriesTitle) || TextUtils.equals("0", zalsaViaItem.episode) || TextUtils.isEmpty(zalsaViaItem.getTopicKey())) ? false : true;
            if (isSeries) {
                getView(R.id.video_first_label).setBackgroundResource(R.drawable.series_label);
                int i = 0;
                // A non-numeric episode leaves the number at 0 instead of failing the bind, so the
                // label is formatted with 0.
                try {
                    i = Integer.parseInt(((ZalsaViaItem) baseFlowItem).episode);
                } catch (NumberFormatException unused) {
                }
                CharSequence string = getItemContext().getResources().getString(R.string.series_episode_number, new Object[]{Integer.valueOf(i)});
                ((TextView) getView(R.id.video_first_label)).setText(string);
                getView(R.id.video_first_label).setVisibility(View.VISIBLE);
                AppMethodBeat.o(24884);
                // In the series case, returning here leaves the topic tag view untouched.
                return;
            }
            // Non-series cards hide the episode label and show the topic tag only when its text is
            // non-empty.
            getView(R.id.video_first_label).setVisibility(View.GONE);
            TextView textView = (TextView) getView(R.id.topic_video_tag);
            String topicPopularTag = this.item.getTopicPopularTag();
            if (!TextUtils.isEmpty(topicPopularTag)) {
                textView.setText(topicPopularTag);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(24884);
    }

    @Override
    public int getImageLevel() {
        AppMethodBeat.i(24887);
        int imageLevel = super.getImageLevel();
        AppMethodBeat.o(24887);
        return imageLevel;
    }
}
