package ui.binding;

import ui.binding.api.AttachTarget;

/**
 * Holds the {@link AttachTarget} it is attached to until it is detached.
 *
 * @see AttachTarget
 */
@Deprecated
public abstract class Attachable<U extends AttachTarget> {
    public U target;

    /**
     * onDetach runs while target is still set, and target is then cleared. The argument is not
     * compared with the held target.
     */
    public final void detach(U target) {
        onDetach(target);
        this.target = null;
    }

    public void attach(U target) {
        this.target = target;
    }

    public void onDetach(U target) {
    }
}
