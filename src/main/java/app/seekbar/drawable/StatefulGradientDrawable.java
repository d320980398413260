/*
 * GradientDrawable that always reports itself stateful and keeps its own intrinsic size and
 * ConstantState. ThemedConstantState wraps the state of another drawable: each newDrawable
 * overload returns null when there is no delegate and otherwise passes its resources, theme and
 * itself to createDrawable. The three-argument constructor builds a drawable from that delegate,
 * adopts its size and, for a GradientDrawable, its corner radius, shape and color. On a state
 * change it calls i() on field d when one particular state value is present and on field e
 * otherwise.
 */
package app.seekbar.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miuix.androidbasewidget.internal.view.SeekBarBackGroundShapeDrawable;

public class StatefulGradientDrawable extends GradientDrawable {
  /**
   * Starts at -1 and is set from the source drawable in the copying constructor;
   * getIntrinsicHeight returns it unchanged, as getIntrinsicWidth does for the width.
   */
  public int intrinsicHeight;
  public int intrinsicWidth;
  /**
   * Returned by getConstantState in place of GradientDrawable's own state, so copies of this
   * drawable are made through ThemedConstantState.
   */
  public ThemedConstantState constantState;

  public static class ThemedConstantState extends Drawable.ConstantState {
    /**
     * State of the wrapped drawable; while it is null every newDrawable overload returns null.
     */
    public Drawable.ConstantState delegate;

    public Drawable createDrawable(Resources resources,
                                   Resources.Theme theme,
                                   ThemedConstantState themedConstantState) {
      throw null;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public boolean canApplyTheme() {
      AppMethodBeat.i(21461);
      boolean canApplyTheme = this.delegate.canApplyTheme();
      AppMethodBeat.o(21461);
      return canApplyTheme;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public int getChangingConfigurations() {
      AppMethodBeat.i(21457);
      int changingConfigurations = this.delegate.getChangingConfigurations();
      AppMethodBeat.o(21457);
      return changingConfigurations;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
      AppMethodBeat.i(21446);
      if (this.delegate == null) {
        AppMethodBeat.o(21446);
        return null;
      }
      // This state is passed along so the new drawable can read its delegate.
      Drawable createDrawable = createDrawable(null, null, this);
      AppMethodBeat.o(21446);
      return createDrawable;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable(Resources resources) {
      AppMethodBeat.i(21449);
      if (this.delegate == null) {
        AppMethodBeat.o(21449);
        return null;
      }
      Drawable createDrawable = createDrawable(resources, null, this);
      AppMethodBeat.o(21449);
      return createDrawable;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
      AppMethodBeat.i(21451);
      if (this.delegate == null) {
        AppMethodBeat.o(21451);
        return null;
      }
      Drawable createDrawable = createDrawable(resources, theme, this);
      AppMethodBeat.o(21451);
      return createDrawable;
    }
  }

  public StatefulGradientDrawable() {
    AppMethodBeat.i(21455);
    this.intrinsicWidth = -1;
    this.intrinsicHeight = -1;
    AppMethodBeat.i(21475);
    ThemedConstantState themedConstantState = new SeekBarBackGroundShapeDrawable.c();
    AppMethodBeat.o(21475);
    this.constantState = themedConstantState;
    // super.getConstantState() is needed because this class's override returns constantState
    // itself, which would make the state its own delegate.
    themedConstantState.delegate = super.getConstantState();
    AppMethodBeat.o(21455);
  }

  public StatefulGradientDrawable(Resources resources,
                                  Resources.Theme theme,
                                  ThemedConstantState themedConstantState) {
    AppMethodBeat.i(21459);
    this.intrinsicWidth = -1;
    this.intrinsicHeight = -1;
    Drawable newDrawable;
    // The overload follows which arguments are null: no resources uses newDrawable(), resources
    // without theme uses newDrawable(resources), both use the themed one; a theme with null
    // resources is ignored.
    if (resources == null) {
      newDrawable = themedConstantState.delegate.newDrawable();
    } else if (theme == null) {
      newDrawable = themedConstantState.delegate.newDrawable(resources);
    } else {
      newDrawable = themedConstantState.delegate.newDrawable(resources, theme);
    }
    // Replaces the delegate in the caller's ThemedConstantState with the new drawable's state,
    // which the fresh state below then shares.
    themedConstantState.delegate = newDrawable.getConstantState();
    AppMethodBeat.i(21475);
    ThemedConstantState themedConstantState2 = new SeekBarBackGroundShapeDrawable.c();
    AppMethodBeat.o(21475);
    this.constantState = themedConstantState2;
    themedConstantState2.delegate = themedConstantState.delegate;
    this.intrinsicWidth = newDrawable.getIntrinsicWidth();
    this.intrinsicHeight = newDrawable.getIntrinsicHeight();
    // Only a GradientDrawable source has its corner radius, shape and color copied; any other
    // drawable contributes just its intrinsic size.
    if (newDrawable instanceof GradientDrawable) {
      GradientDrawable gradientDrawable = (GradientDrawable)newDrawable;
      setCornerRadius(gradientDrawable.getCornerRadius());
      setShape(gradientDrawable.getShape());
      setColor(gradientDrawable.getColor());
    }
    AppMethodBeat.o(21459);
  }

  @Override // android.graphics.drawable.Drawable
  public Drawable.ConstantState getConstantState() {
    return this.constantState;
  }

  @Override // android.graphics.drawable.Drawable
  public int getIntrinsicHeight() {
    return this.intrinsicHeight;
  }

  @Override // android.graphics.drawable.Drawable
  public int getIntrinsicWidth() {
    return this.intrinsicWidth;
  }

  @Override // android.graphics.drawable.Drawable
  public boolean isStateful() {
    // Always true, so state changes reach onStateChange.
    return true;
  }

  @Override // android.graphics.drawable.Drawable
  public boolean onStateChange(int[] iArr) {
    boolean z = false;
    AppMethodBeat.i(21465);
    // The superclass result is what gets returned; the scan below only triggers side effects.
    boolean onStateChange = super.onStateChange(iArr);
    int length = iArr.length;
    int i = 0;
    while (true) {
      if (i >= length) {
        break;
      } else if (iArr[i] == 16842919) {
        z = true;
        break;
      } else {
        i++;
      }
    }
    // Exactly one of the two calls runs per state change: i() on d when the value was found, i()
    // on e otherwise.
    if (z) {
      AppMethodBeat.i(21481);
      ((SeekBarBackGroundShapeDrawable)this).d.i();
      AppMethodBeat.o(21481);
    }
    if (!z) {
      AppMethodBeat.i(21483);
      ((SeekBarBackGroundShapeDrawable)this).e.i();
      AppMethodBeat.o(21483);
    }
    AppMethodBeat.o(21465);
    return onStateChange;
  }
}
