/*
 * Android resource id constants for two color resources.
 */
package miuix.folme;

public final class R$color {
    public static final int miuix_folme_color_touch_tint = 2131100841;
    public static final int miuix_folme_color_touch_tint_dark = 2131100842;

    private R$color() {
    }
}
