/*
 * ArrayAdapter subclass that is built with a null context and resource id 0.
 */
package app.adapter;

import android.widget.ArrayAdapter;

public class DefaultArrayAdapter extends ArrayAdapter {
    protected DefaultArrayAdapter() {
        super(null, 0);
    }
}
