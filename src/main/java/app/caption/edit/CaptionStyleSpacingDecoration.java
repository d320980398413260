/*
 * Puts a fixed 40 dp gap to the right of every caption style item and no space on the other sides.
 */
package app.caption.edit;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.caption.CaptionStyleEditView;

import app.content.DensityUtils;

public class CaptionStyleSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public CaptionStyleSpacingDecoration(CaptionStyleEditView captionStyleEditView) {
        AppMethodBeat.i(23320);
        // Converted to pixels once, at construction.
        spacing = DensityUtils.dpToPxDefault(40.0F);
        AppMethodBeat.o(23320);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        AppMethodBeat.i(23326);
        // Every position gets the same offset, so the gap also follows the last item.
        outRect.set(0, 0, spacing, 0);
        AppMethodBeat.o(23326);
    }

}
