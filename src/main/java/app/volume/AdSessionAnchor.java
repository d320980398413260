/*
 * Empty marker type with no state; VolumeObserver only requires a non-null one.
 */
package app.volume;

public class AdSessionAnchor {
}
