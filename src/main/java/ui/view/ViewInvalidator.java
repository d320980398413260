/*
 * Redraws a host view on each physics animation update. The animated value and velocity are
 * ignored, so the host's own draw code must read the current animation state.
 */
package ui.view;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import widgets.animation.physics.PhysicsAnimation;

public final class ViewInvalidator implements PhysicsAnimation.UpdateListener {

    public final EffectHost target;

    public ViewInvalidator(EffectHost target) {
        this.target = target;
    }

    @Override
    public final void onUpdate(PhysicsAnimation animation, float value, float velocity) {
        EffectHost target = this.target;
        Objects.requireNonNull(target);
        AppMethodBeat.i(21214);
        // Invalidating schedules a redraw rather than drawing immediately.
        target.hostView.invalidate();
        AppMethodBeat.o(21214);
    }
}
