/*
 * Renders a list of parser items as cells that each show a picture, a text card, a text icon or a
 * default icon, and reports taps to a listener. The adapter starts with one blank placeholder
 * item, and setItems replaces the whole list. RecyclerView then binds each position through
 * NormalViewHolder.bind. bind chooses which child views are visible from whether the item's image
 * file exists on disk and whether it carries text. It also installs a click handler that passes
 * the bound position to the listener field, which a caller assigns directly.
 */
package com.alnevia.video.upload.effects.garviro.edit;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mobile.app.utils.ImageLoader;

public class ImageAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * setItems copies the given elements into this list instead of replacing the reference, so the
     * caller's list object is not kept.
     */
    public List<VideoGarviRoParser.Item> items = new ArrayList<>();

    public OnItemClickListener listener;

    public ImageAddAdapter() {
        // This single blank item (first argument 1, empty strings, nulls and zeros) gives one cell
        // before setItems runs; its empty image path sends it into the no-image branch of bind.
        items.add(new VideoGarviRoParser.Item(1,"","", null, 0, 0, "", null, null));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<VideoGarviRoParser.Item> items) {
        // A null list is ignored, and the current items, including the placeholder, stay shown.
        if (items == null) {
            return;
        }
        int originSize = this.items.size();
        this.items.clear();
        // Removal is announced with the old size before addAll, then notifyDataSetChanged rebinds
        // every cell for the new contents.
        notifyItemRangeRemoved(0, originSize);
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_image_item_layout, parent, false);
        return new NormalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates NormalViewHolder, so this check passes for every holder
        // it returns.
        if (holder instanceof NormalViewHolder) {
            ((NormalViewHolder) holder).bind(items.get(position), position);
        }
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView defaultImage;
        public ImageView textImage;
        public FrameLayout imageCardView;
        public FrameLayout textCardView;
        public TextView textContent;

        public NormalViewHolder(View itemView) {
            super(itemView);
            // The image view id comes from the ucrop library's R class, not the app's, so it
            // resolves only if add_image_item_layout uses that id.
            imageView = itemView.findViewById(com.yalantis.ucrop.R.id.image);
            defaultImage = itemView.findViewById(R.id.default_image);
            imageCardView = itemView.findViewById(R.id.image_card_view);
            textImage = itemView.findViewById(R.id.text_image);
            textContent = itemView.findViewById(R.id.text_content);
            textCardView = itemView.findViewById(R.id.text_card_view);
        }

        public void bind(VideoGarviRoParser.Item item, int position) {
            String imagePath = item.getImagePath();
            VideoGarviRoParser.TextInfo text = item.getTextInfo();
            // Stored text takes precedence and the default text info is the fallback; both may be
            // null.
            if (text == null) {
                text = item.getDefaultTextInfo();
            }

            // The image branch needs a non-empty path that exists on disk; a path to a deleted
            // file falls through to the no-image branch.
            if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                // When text exists it wins over the picture: only the text card shows, even though
                // the image file is present.
                if (text != null) {
                    defaultImage.setVisibility(View.GONE);
                    textImage.setVisibility(View.GONE);
                    textCardView.setVisibility(View.VISIBLE);
                    textContent.setVisibility(View.VISIBLE);
                    textContent.setText(text.getText());
                    imageCardView.setVisibility(View.GONE);
                } else {
                    defaultImage.setVisibility(View.GONE);
                    textImage.setVisibility(View.GONE);
                    textCardView.setVisibility(View.GONE);
                    imageCardView.setVisibility(View.VISIBLE);
                    // The local file is passed to ImageLoader as a file URI string, with
                    // staggered_img_default as the placeholder drawable.
                    Uri uri = Uri.fromFile(new File(item.getImagePath()));
                    ImageLoader.loadImage(imageView,uri.toString(), R.drawable.staggered_img_default, 20, false,null);
                }
            } else {
                if (text != null) {
                    defaultImage.setVisibility(View.GONE);
                    // With text info but empty text, the text icon replaces the card. For example,
                    // text "" shows textImage, and text "Hi" shows the card reading Hi.
                    if (!TextUtils.isEmpty(text.getText())) {
                        textCardView.setVisibility(View.VISIBLE);
                        textImage.setVisibility(View.GONE);
                        textContent.setVisibility(View.VISIBLE);
                        textContent.setText(text.getText());
                    } else {
                        textCardView.setVisibility(View.GONE);
                        textImage.setVisibility(View.VISIBLE);
                        textContent.setVisibility(View.GONE);
                    }
                } else {
                    // With neither an image nor text, only the default icon shows.
                    defaultImage.setVisibility(View.VISIBLE);
                    textImage.setVisibility(View.GONE);
                    textCardView.setVisibility(View.GONE);
                }
                imageCardView.setVisibility(View.GONE);
            }

            // A new listener replaces the old one on every bind, and it captures the position
            // passed to this bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                  // With no listener set, the tap only reaches the tracking helper.
                  if (listener != null) {
                      listener.onItemClick(itemView, position);
                  }
                  SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int adpPosition);
    }
}
