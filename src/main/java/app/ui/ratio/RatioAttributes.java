/*
 * Reads the ratioXY float attribute from a view's XML attributes and default style into ratio. The
 * value is -1 when the attribute is not set. attrIds keeps the one-entry attribute array used for
 * the lookup.
 */
package app.ui.ratio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class RatioAttributes {
    public float ratio;
    public int[] attrIds;

    public RatioAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        AppMethodBeat.i(26088);
        this.attrIds = new int[]{R.attr.ratioXY};
        TypedArray array = context.obtainStyledAttributes(attributeSet, attrIds, defStyleAttr, 0);
        ratio = array.getFloat(0, -1f);
        // The TypedArray is recycled as soon as the single value has been read.
        array.recycle();
        AppMethodBeat.o(26088);
    }
}
