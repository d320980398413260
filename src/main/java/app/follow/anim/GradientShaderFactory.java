/*
 * Shader factory for a ShapeDrawable that builds a repeating linear gradient from ColorPickView's
 * shared gradientColors and gradientPositions.
 */
package app.follow.anim;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.ColorPickView;

public class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    public GradientShaderFactory(ColorPickView colorPickView) {
    }

    @Override
    public Shader resize(int width, int height) {
        AppMethodBeat.i(36931);
        // The line runs from the top-left corner to (width, height), so a 200×50 drawable gets a
        // diagonal from (0,0) to (200,50). The gradient is rebuilt for each new size.
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, width, height, ColorPickView.gradientColors, ColorPickView.gradientPositions, Shader.TileMode.REPEAT);
        AppMethodBeat.o(36931);
        return linearGradient;
    }
}
