/*
 * Wraps the ConstraintLayout root of activity_discover. inflate creates the layout with no parent
 * and passes that root as both constructor arguments, and getRoot returns it between paired trace
 * calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SimpleConstraintBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public SimpleConstraintBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(28277);
        ConstraintLayout constraintLayout = this.rootView;
        AppMethodBeat.o(28277);
        return constraintLayout;
    }

    /** Inflates activity_discover, whose root is the ConstraintLayout cl_root. */
    public static SimpleConstraintBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's top view, so
        // this cast throws ClassCastException unless that view is a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_discover, null, false);
        return new SimpleConstraintBinding(root, root);
    }
}
