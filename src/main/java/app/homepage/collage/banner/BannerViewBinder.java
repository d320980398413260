/*
 * Builds and fills banner views for a view factory. createView makes a ShapeableImageView with all
 * corners rounded by 15 dp. bind loads the item's image into that view, using the default banner
 * drawable and a BannerLoadListener that reports the outcome.
 */
package app.homepage.collage.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.scroll.factory.ViewFactory;
import app.util.ImageLoadUtils;
import com.funnypuri.client.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicBannerItem;

import app.content.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BannerViewBinder implements ViewFactory {
    @Override // ViewFactory
    public void bind(Context context, Object item, View view) {
        AppMethodBeat.i(40547);
        // This cast runs before any check, so a view that is not an ImageView throws here. A null
        // view passes through to the null check below.
        ImageView imageView = (ImageView) view;
        AppMethodBeat.i(40545);
        Intrinsics.checkNotNullParameter(context, "context");
        // Binding is skipped when the view is null or the item is not a TopicBannerItem.
        if (!(imageView == null || !(item instanceof TopicBannerItem))) {
            // The image address is taken from the item's subtitle field. The listener uses linkUrl
            // only for tracking.
            ImageLoadUtils.loadImageWithStrategy(imageView, ((TopicBannerItem) item).subtitle, new BannerLoadListener(item), R.drawable.bg_discover_banner_default, true, null, 32);
        }
        AppMethodBeat.o(40545);
        AppMethodBeat.o(40547);
    }

    @Override // ViewFactory
    public View createView(Context context) {
        AppMethodBeat.i(40541);
        AppMethodBeat.i(40537);
        ShapeableImageView shapeableImageView = new ShapeableImageView(context);
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder();
        // corner family 0: rounded corners
        builder.setAllCorners(0, DensityUtils.dpToPxDefault(15.0f));
        shapeableImageView.setShapeAppearanceModel(builder.build());
        AppMethodBeat.o(40537);
        AppMethodBeat.o(40541);
        return shapeableImageView;
    }
}
