package sdk.core.main;

import android.content.Context;

/** The loading page's presenter: the page's start runs through UserSessionManager. */
public class MainPresenter {
    public final Context context;
    public final MainView view;

    public MainPresenter(Context context, MainView view) {
        this.context = context;
        this.view = view;
    }
}
