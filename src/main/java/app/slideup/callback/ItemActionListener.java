/*
 * Callbacks for acting on a condition item and for sharing wrapped ad info with a string.
 */
package app.slideup.callback;

import app.ads.WrappedAdInfo;
import app.ui.state.item.ConditionItem;

public interface ItemActionListener {
    void onAction(ConditionItem conditionItem);

    void onShare(WrappedAdInfo wrappedAdInfo, String str);
}
