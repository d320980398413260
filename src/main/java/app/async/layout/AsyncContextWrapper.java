package app.async.layout;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

/**
 * Context handed to layouts inflated off the main thread. It gives them a LayoutInflater of its
 * own (a clone bound to this wrapper), so background inflation does not share the activity's
 * inflater and its factories.
 */
public final class AsyncContextWrapper extends ContextWrapper {
    private LayoutInflater inflater;

    public AsyncContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            synchronized (this) {
                if (inflater == null) {
                    inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
                }
                return inflater;
            }
        }
        return super.getSystemService(name);
    }
}
