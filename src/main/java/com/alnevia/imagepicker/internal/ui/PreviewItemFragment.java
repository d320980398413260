/*
 * Shows a single picked item as a zoomable full-screen image inside a preview. The item is read
 * from the "args_item" argument when the view is created, and nothing is loaded without it. The
 * host must implement OnFragmentInteractionListener; it is held from attach until detach.
 */
package com.alnevia.imagepicker.internal.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.funnypuri.client.R;
import com.alnevia.BaseFragment;
import com.alnevia.imagepicker.internal.entity.Item;

import app.core.image.ImageLoader;
import app.core.picker.listener.OnFragmentInteractionListener;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class PreviewItemFragment extends BaseFragment {
    public OnFragmentInteractionListener interactionListener;

    /**
     * Does nothing before the view exists or after it is destroyed.
     */
    public void resetImageZoom() {
        if (getView() != null) {
            ((ImageViewTouch) getView().findViewById(R.id.image_view)).m();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            this.interactionListener = (OnFragmentInteractionListener) context;
            return;
        }
        // Fails at attach time when the host lacks the listener, rather than later on use.
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_preview_item, viewGroup, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.interactionListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A missing item leaves the image view empty instead of failing.
        Item item = (Item) getArguments().getParcelable("args_item");
        if (item != null) {
            ImageViewTouch imageViewTouch = (ImageViewTouch) view.findViewById(R.id.image_view);
            // FIT_TO_SCREEN scales the whole image to fit the view before any zoom.
            imageViewTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            imageViewTouch.setSingleTapListener(new ImageViewTouch.c() {

            });
            // The image is loaded from the item's URI as a string.
            ImageLoader.loadImageWithOptions(imageViewTouch, item.getUri().toString(), -1, true);
        }
    }
}
