/*
 * Ties a scroll listener to the account activity by holding the activity reference it was built
 * with.
 */
package app.account;

import com.alnevia.account.MyAccountActivity;
import com.alnevia.view.MyScrollView;

public final class AccountScrollListener implements MyScrollView.OnScrollListener {
    public final MyAccountActivity activity;

    public AccountScrollListener(MyAccountActivity activity) {
        this.activity = activity;
    }
}
