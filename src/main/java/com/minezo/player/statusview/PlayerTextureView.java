/*
 * Wraps a TextureView that stays its own surface listener and forwards events to a separately set
 * delegate, so it can hold on to its surface texture across a destroy. Setting keepTexture or
 * suppressCallbacks before the surface is torn down hides that destroy from the delegate and parks
 * the texture in pendingTexture. The next availability callback or window detach puts it back
 * through restoreTexture. Both flags are one-shot and clear themselves on the destroy they affect.
 */
package com.minezo.player.statusview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import ad.media.AdMarker;
import app.common.manager.VideoCacheManager;

public class PlayerTextureView extends TextureView implements TextureView.SurfaceTextureListener, View.OnAttachStateChangeListener
{

    public SurfaceTextureListener delegateListener;
    public SurfaceTexture pendingTexture;
    public boolean suppressCallbacks = false;
    public boolean keepTexture = false;
    /** Set once the page that owned this view has released its player. */
    public boolean released = false;

    public PlayerTextureView(Context context)
    {
        super(context);
        registerListeners();
    }

    public PlayerTextureView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        registerListeners();
    }

    public PlayerTextureView(Context context, AdMarker adMarker)
    {
        super(context);
        registerListeners();
    }

    /**
     * Final because the constructors call it. Passing this goes through the
     * setSurfaceTextureListener override to the real TextureView listener.
     */
    public final void registerListeners()
    {
        addOnAttachStateChangeListener(this);
        setSurfaceTextureListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v)
    {
    }

    @Override
    public void onViewDetachedFromWindow(View v)
    {
        restoreTexture();
    }

    // Puts a kept surface texture back on the view once it is shown again
    public final void restoreTexture()
    {
        if (pendingTexture != null)
        {
            if (getSurfaceTexture() != pendingTexture)
                setSurfaceTexture(pendingTexture);
            pendingTexture = null;
        }
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener listener)
    {
        // A listener other than this view only becomes the delegate, so callers replace the
        // delegate rather than the view's own texture handling.
        if (listener != this)
        {
            delegateListener = listener;
            return;
        }
        super.setSurfaceTextureListener(listener);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
    {
        // While a kept texture is waiting, the delegate is not told about a new surface. The kept
        // texture is reattached right after instead.
        if (delegateListener != null && pendingTexture == null)
            delegateListener.onSurfaceTextureAvailable(surface, width, height);
        restoreTexture();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
    {
        if (delegateListener != null)
            delegateListener.onSurfaceTextureSizeChanged(surface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
    {
        if (delegateListener != null && !suppressCallbacks && !keepTexture)
        {
            delegateListener.onSurfaceTextureDestroyed(surface);
        }

        // Example: with keepTexture true, a destroy skips the delegate, clears the flag, stores
        // the current texture, and returns false so TextureView does not release it. With no flag
        // set and nothing pending, it returns true and the texture is released.
        if (suppressCallbacks || keepTexture)
        {
            suppressCallbacks = false;
            keepTexture = false;
            pendingTexture = getSurfaceTexture();
        }
        boolean released = pendingTexture == null;
        boolean initialized = VideoCacheManager.INSTANCE.initialized;
        return released;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface)
    {
        if (delegateListener != null)
            delegateListener.onSurfaceTextureUpdated(surface);
    }
}
