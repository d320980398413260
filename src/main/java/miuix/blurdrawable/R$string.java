/*
 * Integer resource id for the app_name string in this package.
 */
package miuix.blurdrawable;

public final class R$string {
    public static final int app_name = 2131951770;

    private R$string() {
    }
}
