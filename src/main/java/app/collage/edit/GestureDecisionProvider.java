/*
 * Shared ItemChecker that refuses every item: checkItemPermit returns false for any index,
 * including negative or out-of-range ones.
 */
package app.collage.edit;

public final class GestureDecisionProvider implements OverlayEffectController.ItemChecker {
    public static final GestureDecisionProvider INSTANCE = new GestureDecisionProvider();

    @Override
    public final boolean checkItemPermit(int index) {
        return false;
    }
}
