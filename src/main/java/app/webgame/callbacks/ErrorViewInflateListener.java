/*
 * Builds an ErrorViewsBinding when the error-view stub inflates and stores it in the fragment's
 * mErrorBinding. It looks up the image, the reload button and the text, in that order. The first
 * child that is absent makes it throw a NullPointerException naming that id's resource. The
 * inflated root is cast to LinearLayout and fills both root slots of the binding.
 */
package app.webgame.callbacks;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.databinding.ErrorViewsBinding;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.WebFragment;

public final class ErrorViewInflateListener implements ViewStub.OnInflateListener {
    public final WebFragment fragment;

    public ErrorViewInflateListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        WebFragment fragment = this.fragment;
        AppMethodBeat.i(50292);
        AppMethodBeat.i(38781);
        // Id of the first child that could not be found
        int missingId = R.id.error_img;
        ImageView errorImage = (ImageView) view.findViewById(R.id.error_img);
        if (errorImage != null) {
            // Each lookup that succeeds moves missingId on to the next id, so after a failure it
            // holds the one that failed; a layout with no reload button leaves R.id.error_reload.
            missingId = R.id.error_reload;
            Button errorReload = (Button) view.findViewById(R.id.error_reload);
            if (errorReload != null) {
                missingId = R.id.error_text;
                TextView errorText = (TextView) view.findViewById(R.id.error_text);
                if (errorText != null) {
                    // This cast throws ClassCastException if the inflated layout's root is not a
                    // LinearLayout.
                    LinearLayout root = (LinearLayout) view;
                    ErrorViewsBinding binding = new ErrorViewsBinding(root, errorImage, errorReload, errorText, root);
                    AppMethodBeat.o(38781);
                    fragment.mErrorBinding = binding;
                    AppMethodBeat.o(50292);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(38781);
        throw exception;
    }
}
