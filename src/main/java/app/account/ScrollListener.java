/*
 * MyScrollView scroll listener that holds the MyAccountActivity passed to its constructor in
 * $activity and declares no methods of its own.
 */
package app.account;

import com.alnevia.account.MyAccountActivity;
import com.alnevia.view.MyScrollView;

public final class ScrollListener implements MyScrollView.OnScrollListener {
    public final MyAccountActivity $activity;

    public ScrollListener(MyAccountActivity myAccountActivity) {
        this.$activity = myAccountActivity;
    }
}
