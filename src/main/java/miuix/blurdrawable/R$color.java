/*
 * Integer resource ids for the blur view's dark and light foreground colors.
 */
package miuix.blurdrawable;

public final class R$color {
    public static final int miuix_blurdrawable_view_fg_dark = 2131100839;
    public static final int miuix_blurdrawable_view_fg_light = 2131100840;

    private R$color() {
    }
}
