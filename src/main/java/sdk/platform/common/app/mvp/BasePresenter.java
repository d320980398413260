package sdk.platform.common.app.mvp;

import android.content.Context;

/** A game platform screen's presenter: its context and its view. */
public class BasePresenter<V> {
    public Context context;
    public V iView;

    public BasePresenter(Context context, V iView) {
        this.context = context;
        this.iView = iView;
    }
}
