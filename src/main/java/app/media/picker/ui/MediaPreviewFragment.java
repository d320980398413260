/*
 * Shows one media item full screen in a zoomable image view. The host context must implement
 * SimpleCallback, which is held from attach until detach; the item is read from the fragment
 * arguments under "args_item", and its URI is handed to the image loader once the view exists.
 */
package app.media.picker.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.imagepicker.internal.entity.Item;

import app.main.PageTrackingFragment;
import app.callback.SimpleCallback;
import app.util.ImageLoadUtils;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class MediaPreviewFragment extends PageTrackingFragment {

    public static final int PAGE_INDEX;

    public SimpleCallback listener;

    static {
        PAGE_INDEX = 0;
    }

    @Override
    public void onAttach(Context context) {
        AppMethodBeat.i(26860);
        super.onAttach(context);
        // Attaching to a context that is not a SimpleCallback throws a RuntimeException before the
        // listener is set, so the fragment cannot run without such a host.
        if (!(context instanceof SimpleCallback)) {
            RuntimeException e = new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
            AppMethodBeat.o(26860);
            throw e;
        }
        listener = (SimpleCallback) context;
        AppMethodBeat.o(26860);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(26843);
        View view = inflater.inflate(R.layout.fragment_preview_item, container, false);
        AppMethodBeat.o(26843);
        return view;
    }

    @Override
    public void onDetach() {
        AppMethodBeat.i(26865);
        super.onDetach();
        // Clearing the listener drops the host reference, so it is only valid between onAttach and
        // onDetach.
        listener = null;
        AppMethodBeat.o(26865);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppMethodBeat.i(26849);
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set before this runs, since getArguments() is dereferenced directly; a
        // missing item leaves the inflated layout without an image.
        Item item = (Item) getArguments().getParcelable("args_item");
        if (item == null) {
            AppMethodBeat.o(26849);
            return;
        }

        ImageViewTouch imageView = (ImageViewTouch) view.findViewById(R.id.image_view);
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        // The single-tap listener has an empty body, so taps on the image trigger no action.
        imageView.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() { public void onSingleTapConfirmed() {} });

        ImageLoadUtils.loadDrawableSimple(imageView, item.uri.toString(), -1, true, false);
        AppMethodBeat.o(26849);
    }
}
