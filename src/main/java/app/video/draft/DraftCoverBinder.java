/*
 * Click callback that fills a view's cover image from a bitmap that was given when the binder was
 * built. When there is no bitmap, it hides both the split view and the cover container, so no
 * empty frame is left in the layout.
 */
package app.video.draft;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.draft.data.InCreationDraftData;

import app.feed.callback.ViewClickListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DraftCoverBinder implements ViewClickListener {
    public final Bitmap cover;

    public DraftCoverBinder(Ref.BooleanRef flagRef, Bitmap bitmap, FragmentActivity fragmentActivity, InCreationDraftData data, String source) {
        this.cover = bitmap;
    }

    @Override
    public void onViewClick(View view) {
        AppMethodBeat.i(34008);
        Intrinsics.checkNotNullParameter(view, "view");
        // The bitmap is read from a final field, so every click on this binder takes the same
        // branch.
        if (this.cover != null) {
            ((ImageView)view.findViewById(R.id.video_cover)).setImageBitmap(this.cover);
        } else {
            // no cover available: hide the cover area
            View splitView = view.findViewById(R.id.split_view);
            // If the layout lacks this id, the check throws here, before any visibility is
            // changed.
            Intrinsics.checkNotNullExpressionValue(splitView, "view.findViewById<View>(R.id.split_view)");
            // 8 is View.GONE, so the hidden views take up no layout space, unlike INVISIBLE.
            splitView.setVisibility(8);
            View coverParent = view.findViewById(R.id.video_cover_parent);
            Intrinsics.checkNotNullExpressionValue(coverParent, "view.findViewById<View>(R.id.video_cover_parent)");
            coverParent.setVisibility(8);
        }
        AppMethodBeat.o(34008);
    }
}
