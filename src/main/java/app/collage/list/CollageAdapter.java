/*
 * Binds a list of collage items into cards for a RecyclerView. Each bind chooses one of four looks
 * from the item's media path and text (a text card, a loaded image, a text placeholder icon or a
 * default image) by switching the visibility of six child views that ItemViewHolder looks up once.
 * setItems swaps the whole list.
 */
package app.collage.list;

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
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.ImageAddAdapter$NormalViewHolder$bindViewHolder$1;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser;
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageVideoInfo;

import app.trace.util.TraceHelper;
import app.util.ImageLoadUtils;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

public final class CollageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Owned by the adapter; setItems copies the given list's elements into it.
    */
   public final List<VideoGarviRoParser.Item> items = TraceHelper.newArrayList(36593);
   public OnItemClickListener listener;

   public CollageAdapter() {
      super();
      Object creator = VideoGarviRoParser.Item.CREATOR;
      Integer one = 1;
      Integer zero = 0;
      // Starts with a single empty item.
      this.items.add(new VideoGarviRoParser.Item(one, "", "", null, zero, zero, "", null, null, null));
      AppMethodBeat.o(36593);
   }

   public final void setItems(List<VideoGarviRoParser.Item> list) {
      AppMethodBeat.i(36577);
      int oldSize = this.items.size();
      this.items.clear();
      // oldSize is read before clear, since clear drops the size to 0.
      this.notifyItemRangeRemoved(0, oldSize);
      this.items.addAll(list);
      this.notifyDataSetChanged();
      AppMethodBeat.o(36577);
   }

   @Override
   public int getItemCount() {
      AppMethodBeat.i(36585);
      int size = this.items.size();
      AppMethodBeat.o(36585);
      return size;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      AppMethodBeat.i(36579);
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because RecyclerView adds the item view to the parent itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_image_item_layout, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      ItemViewHolder viewHolder = new ItemViewHolder(view);
      AppMethodBeat.o(36579);
      return viewHolder;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      AppMethodBeat.i(36582);
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Holders of other types are left as they are.
      if (holder instanceof ItemViewHolder) {
         ItemViewHolder viewHolder = (ItemViewHolder)holder;
         VideoGarviRoParser.Item item = this.items.get(position);
         AppMethodBeat.i(36501);
         Intrinsics.checkNotNullParameter(item, "item");
         CollageVideoInfo videoInfo = item.videoCollageInfo;
         // When the collage info has type 1, the path comes from originUri, otherwise from
         // imageUrl; the same test picks the image URI further down.
         boolean isTemplateVideo = videoInfo != null && videoInfo.type == 1;
         String path;
         if (isTemplateVideo) {
            Uri originUri = item.originUri;
            if (originUri != null) {
               path = originUri.toString();
            } else {
               path = null;
            }
         } else {
            path = item.imageUrl;
         }

         // textInfo wins over captionInfo when both are set.
         VideoGarviRoParser.TextInfo textInfo = item.textInfo;
         if (textInfo == null) {
            textInfo = item.captionInfo;
         }

         // Media is shown when the path is non-empty and either hasVideoCollageInfo() is true or
         // TraceHelper.fileExists accepts the path. Example: an imageUrl pointing at a missing
         // file, with hasVideoCollageInfo() false and no text, falls to the else branch and shows
         // the default image.
         if (!TextUtils.isEmpty(path) && (item.hasVideoCollageInfo() || TraceHelper.fileExists(path))) {
            // With text, the text card covers the media and the image card stays hidden, so no
            // image is loaded.
            if (textInfo != null) {
               // 8 is View.GONE and 0 is View.VISIBLE.
               viewHolder.defaultImageView.setVisibility(8);
               viewHolder.textImageView.setVisibility(8);
               viewHolder.textCard.setVisibility(0);
               viewHolder.textContentView.setVisibility(0);
               viewHolder.textContentView.setText(textInfo.source);
               viewHolder.imageCard.setVisibility(8);
            } else {
               // Without text, only the image card is visible among the cards, and the image is
               // loaded into it.
               viewHolder.defaultImageView.setVisibility(8);
               viewHolder.textImageView.setVisibility(8);
               viewHolder.textCard.setVisibility(8);
               viewHolder.imageCard.setVisibility(0);
               CollageVideoInfo imageVideoInfo = item.videoCollageInfo;
               Uri imageUri;
               // Outside type 1, path was imageUrl and non-empty here, so new File gets a real
               // path.
               if (imageVideoInfo != null && imageVideoInfo.type == 1) {
                  imageUri = item.originUri;
               } else {
                  imageUri = Uri.fromFile(new File(item.imageUrl));
               }

               // A null originUri is passed to the loader as a null string.
               ImageLoadUtils.loadCroppedImage(viewHolder.imageView, imageUri != null ? imageUri.toString() : null, R.drawable.staggered_img_default, 20, false, null);
            }
         } else {
            if (textInfo != null) {
               viewHolder.defaultImageView.setVisibility(8);
               // Text with an empty source shows the text_image icon instead of an empty card.
               if (!TextUtils.isEmpty(textInfo.source)) {
                  viewHolder.textCard.setVisibility(0);
                  viewHolder.textImageView.setVisibility(8);
                  viewHolder.textContentView.setVisibility(0);
                  viewHolder.textContentView.setText(textInfo.source);
               } else {
                  viewHolder.textCard.setVisibility(8);
                  viewHolder.textImageView.setVisibility(0);
                  viewHolder.textContentView.setVisibility(8);
               }
            } else {
               viewHolder.defaultImageView.setVisibility(0);
               viewHolder.textImageView.setVisibility(8);
               viewHolder.textCard.setVisibility(8);
            }

            // Without usable media, the image card is hidden in every sub-case.
            viewHolder.imageCard.setVisibility(8);
         }

         // Each bind replaces the click listener with one built from this holder and the position
         // at bind time.
         viewHolder.itemView.setOnClickListener(new ImageAddAdapter$NormalViewHolder$bindViewHolder$1(viewHolder, position));
         AppMethodBeat.o(36501);
      }

      AppMethodBeat.o(36582);
   }

   /**
    * Finds the six child views once, at creation; checkNotNullExpressionValue throws if the layout
    * lacks one, so add_image_item_layout must contain all six ids.
    */
   public final class ItemViewHolder extends RecyclerView.ViewHolder {
      public final ImageView imageView;
      public final ImageView defaultImageView;
      public final FrameLayout imageCard;
      public final ImageView textImageView;
      public final TextView textContentView;
      public final FrameLayout textCard;

      public ItemViewHolder(View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         AppMethodBeat.i(36506);
         View findViewById = itemView.findViewById(com.applovin.sdk.R.id.image);
         Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.image)");
         this.imageView = (ImageView)findViewById;
         findViewById = itemView.findViewById(R.id.default_image);
         Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.default_image)");
         this.defaultImageView = (ImageView)findViewById;
         findViewById = itemView.findViewById(R.id.image_card_view);
         Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.image_card_view)");
         this.imageCard = (FrameLayout)findViewById;
         findViewById = itemView.findViewById(R.id.text_image);
         Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.text_image)");
         this.textImageView = (ImageView)findViewById;
         findViewById = itemView.findViewById(R.id.text_content);
         Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.text_content)");
         this.textContentView = (TextView)findViewById;
         findViewById = itemView.findViewById(R.id.text_card_view);
         Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.text_card_view)");
         this.textCard = (FrameLayout)findViewById;
         AppMethodBeat.o(36506);
      }
   }

   public interface OnItemClickListener {
      void onItemClick(View view, int position);
   }
}
