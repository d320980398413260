/*
 * Update listener that redraws one seekbar background drawable on each animation frame by calling
 * invalidateSelf; the animation and both float values passed in are ignored.
 */
package app.seekbar.drawable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import miuix.androidbasewidget.internal.view.SeekBarBackGroundShapeDrawable;

import app.anim.dynamic.DynamicAnimation;

public final class DrawableInvalidateListener implements DynamicAnimation.OnUpdateListener {
  public final SeekBarBackGroundShapeDrawable drawable;

  public DrawableInvalidateListener(SeekBarBackGroundShapeDrawable drawable) {
    this.drawable = drawable;
  }

  @Override // app.anim.dynamic.DynamicAnimation.OnUpdateListener
  public final void onUpdate(DynamicAnimation cVar, float f2, float f3) {
    SeekBarBackGroundShapeDrawable seekBarBackGroundShapeDrawable = this.drawable;
    // Throws NullPointerException here if the listener was built with a null drawable, before any
    // invalidation.
    Objects.requireNonNull(seekBarBackGroundShapeDrawable);
    AppMethodBeat.i(21490);
    seekBarBackGroundShapeDrawable.invalidateSelf();
    AppMethodBeat.o(21490);
  }
}
