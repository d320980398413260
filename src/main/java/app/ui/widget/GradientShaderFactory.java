/*
 * Shader factory that builds a diagonal LinearGradient on each resize, from the top-left corner to
 * (width, height). It uses ColorPickView's static colors and positions and repeats beyond those
 * bounds; the view passed to the constructor is not kept.
 */
package app.ui.widget;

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
        AppMethodBeat.i(26689);
        Shader linearGradient = new LinearGradient(0.0f, 0.0f, width, height, ColorPickView.colors, ColorPickView.positions, Shader.TileMode.REPEAT);
        AppMethodBeat.o(26689);
        return linearGradient;
    }
}
