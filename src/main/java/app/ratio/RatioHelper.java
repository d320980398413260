/*
 * Reads the float attribute ratioXY from a view's XML attributes and default style into ratio.
 */
package app.ratio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class RatioHelper {

    public float ratio;

    public int[] attrs;

    public RatioHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        AppMethodBeat.i(36383);
        this.attrs = new int[]{R.attr.ratioXY};
        TypedArray typedArray = context.obtainStyledAttributes(attrs, this.attrs, defStyleAttr, 0);
        // Index 0 refers to the only entry in attrs. getFloat returns -1 when the attribute is
        // absent.
        this.ratio = typedArray.getFloat(0, -1.0f);
        // Recycling hands the TypedArray back to the framework once its one value has been read.
        typedArray.recycle();
        AppMethodBeat.o(36383);
    }
}
