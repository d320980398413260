package ui.binding.api;

/**
 * An object that an {@link ui.binding.Attachable} can be attached to.
 */
@Deprecated
public interface AttachTarget {
}
