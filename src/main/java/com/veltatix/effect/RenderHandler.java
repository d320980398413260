/*
 * Runs a dedicated worker thread that draws a shared GL texture onto a window surface. Callers on
 * other threads post requests through fields guarded by the single mSync lock: setEglContext asks
 * the worker to build an EGL context and window surface, draw queues frames, and release ends the
 * loop. createHandler, setEglContext and release wait on the lock until the worker has acted,
 * while draw only queues and returns. Frames queued before setEglContext has been processed are
 * consumed without rendering.
 */
package com.veltatix.effect;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * Helper class to draw texture to surface
 * This class essentialy represents a separate threads that renders incoming textures to a surface.
 * Instances of this class must be allocated on a GL thread with a GL context, the incoming textures
 * should be shared with this GL context.
 */
public final class RenderHandler implements Runnable {

	private static final String TAG = "RenderHandler";

	private static final boolean DEBUG = false;

	/**
	 * Starts the worker while holding mSync and then waits on it. run() notifies under the same
	 * lock, so the notify cannot come before this wait, and the handler is returned only once its
	 * thread is running. An empty or null name falls back to TAG.
	 */
	public static final RenderHandler createHandler(final String name) {
		RenderHandler handler = new RenderHandler();
        synchronized (handler.mSync) {
			new Thread(handler, !TextUtils.isEmpty(name) ? name : TAG).start();
    		try {
				handler.mSync.wait();
			} catch (final InterruptedException e) {
			}
   		}
		return handler;
	}

	private final Object mSync = new Object();
    private EGLContext mShard_context;
	private boolean mIsRecordable;
    private Object mSurface;
    /**
     * Two 4x4 matrices back to back: floats 0-15 hold the texture matrix and 16-31 the MVP matrix,
     * and the worker copies all 32 for each frame.
     */
    private float[] mMatrix = new float[32];
	
	private int mTexId = -1;
	private long mStreamTime;
	/**
	 * shader program and vertex buffers
	 */
	private GLDrawer2D mDrawer;

    /**
     * Count of pending frames: each draw call adds one, and each pass of the worker loop renders
     * once and subtracts one.
     */
    private int mRequestDraw;
	private boolean mRequestRelease;
	private boolean mRequestSetEglContext;

	public RenderHandler() {
	}
	
	/**
	 * The surface type is checked before locking, so an unsupported object throws without touching
	 * state. The caller then waits until internalPrepare notifies, so the EGL surface exists on
	 * return. Both matrices are reset to identity. Nothing happens once release has been
	 * requested.
	 */
	public final void setEglContext(final EGLContext shared_context, final int tex_id, final Object surface, final boolean isRecordable) {
		if (!(surface instanceof Surface) && !(surface instanceof SurfaceTexture) && !(surface instanceof SurfaceHolder))
			throw new RuntimeException("unsupported window type:" + surface);
        synchronized (mSync) {
	        if (mRequestRelease) return;
	        mShard_context = shared_context;
	        mTexId = tex_id;
	        mSurface = surface;
			mIsRecordable = isRecordable;
	        mRequestSetEglContext = true;
	        Matrix.setIdentityM(mMatrix, 0);
	        Matrix.setIdentityM(mMatrix, 16);
	        mSync.notifyAll();
			try {
    			mSync.wait();
	    	} catch (final InterruptedException e) {
		    }
        }
	}

	public final void draw(final long stream_time) {
    	// Passing mMatrix as its own source keeps the texture matrix, while the null MVP resets
    	// that half to identity.
    	draw(mTexId, mMatrix, null, stream_time);
    }

    public final void draw(final int tex_id, final float[] tex_matrix, final long stream_time) {
    	draw(tex_id, tex_matrix, null, stream_time);
    }

    public final void draw(final float[] tex_matrix, final long stream_time) {
    	draw(mTexId, tex_matrix, null,stream_time);
    }
    
    public final void draw(final float[] tex_matrix, final float[] mvp_matrix, final long stream_time) {
    	draw(mTexId, tex_matrix, mvp_matrix,stream_time);
    }
    
    public final void draw(final int tex_id, final long stream_time) {
    	draw(tex_id, mMatrix, null,stream_time);
    }
    
    /**
     * draw specific texture with specific texture matrix
     * @param tex_id texture ID
     * @param tex_matrix 4x4 texture matrix
     */
    public final void draw(final int tex_id, final float[] tex_matrix, final float[] mvp_matrix, final long stream_time) {
    	// Only the latest values are stored, and the counter is bumped. Several calls before the
    	// worker wakes render several times, each with the last call's values: three calls with
    	// times 10, 20 and 30 give three frames all stamped 30. A matrix shorter than 16 floats is
    	// treated like null and becomes identity.
    	synchronized (mSync) {
	        if (mRequestRelease) return;
	        mTexId = tex_id;
	        mStreamTime = stream_time;
	        if ((tex_matrix != null) && (tex_matrix.length >= 16)) {
	        	System.arraycopy(tex_matrix, 0, mMatrix, 0, 16);
	        } else {
	        	Matrix.setIdentityM(mMatrix, 0);
	        }
	        if ((mvp_matrix != null) && (mvp_matrix.length >= 16)) {
	        	System.arraycopy(mvp_matrix, 0, mMatrix, 16, 16);
	        } else {
	        	Matrix.setIdentityM(mMatrix, 16);
	        }
	        mRequestDraw++;
	    	mSync.notifyAll();
    	}
    }

    public boolean isValid() {
    	synchronized (mSync) {
    		// Only a Surface can report itself invalid; any other type, or null after
    		// internalPrepare has cleared the field, counts as valid.
    		return !(mSurface instanceof Surface) || ((Surface)mSurface).isValid() ;
        }
    }

	public final void release() {
        // Waits for the worker to free its GL objects and notify at the end of run(). A second
        // call returns at once because the flag is already set.
        synchronized (mSync) {
	        if (mRequestRelease) return;
			mRequestRelease = true;
			mSync.notifyAll();
		    try {
    			mSync.wait();
	    	} catch (final InterruptedException e) {
		    }
        }
    }

	@Override
	public final void run() {
		synchronized (mSync) {
			// Resets all requests and wakes createHandler, which is blocked in wait.
			mRequestRelease = false;
	        mRequestSetEglContext = false;
	        mRequestDraw = 0;
			mSync.notifyAll();
		}
	    final float[] local_matrix = new float[32];
	    int local_texId = -1;
	    long local_streamTime = 0;
	    for (boolean local_requestDraw = true; ; ) {
	        // Requests are read and the frame is copied under the lock, while the GL work below
	        // runs outside it so callers are not blocked during rendering.
	        synchronized (mSync) {
	        	if (mRequestRelease) break;
	            if (mRequestSetEglContext) {
	                mRequestSetEglContext = false;
	                internalPrepare();
	            }
	            local_requestDraw = mRequestDraw > 0;
	            if (local_requestDraw) {
	                mRequestDraw--;
	                local_texId = mTexId;
	                local_streamTime = mStreamTime;
	                System.arraycopy(mMatrix, 0, local_matrix, 0, 32);
	           }
	        }
		    if (local_requestDraw) {
		    	// With no EGL context yet, or a negative texture ID, the frame is dropped but has
		    	// still used up one count.
		    	if ((mEgl != null) && (local_texId >= 0)) {
	    	        mInputSurface.makeCurrent();
					// clear screen with yellow color so that you can see rendering rectangle
					GLES20.glClearColor(1.0f, 1.0f, 0.0f, 1.0f);
					GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			    	// Points the drawer at the MVP half of the matrix copy, starting at float 16.
			    	mDrawer.setMatrix(local_matrix, 16);
			    	mDrawer.draw(local_texId, local_matrix);

					mInputSurface.presentTime(local_streamTime);
					mInputSurface.swap();
				}
		    } else {
		        synchronized (mSync) {
                    try {
						// The conditions are rechecked under the lock so that a request posted
						// after the copy step is not slept through. An interrupt ends the loop.
						if (!mRequestRelease && !mRequestSetEglContext && (mRequestDraw <= 0)) mSync.wait();
					} catch (final InterruptedException e) {
						break;
					}
		        }
		    }
		}
		synchronized (mSync) {
			// Setting the flag again makes later setEglContext, draw and release calls return at
			// once, and the notify wakes a caller waiting in release.
			mRequestRelease = true;
			internalRelease();
			mSync.notifyAll();
	    }
	}

    private EGLBase mEgl;
    private EGLBase.EglSurface mInputSurface;

    private final void internalPrepare() {
        // Any previous context is dropped first, so a repeated setEglContext replaces the surface.
        // This runs with mSync held on the worker thread, which makeCurrent binds to, and its
        // notifyAll wakes the caller of setEglContext.
        internalRelease();
        mEgl = new EGLBase(mShard_context, false, mIsRecordable);
        mInputSurface = mEgl.createFromSurface(mSurface);
        mInputSurface.makeCurrent();
		mDrawer = new GLDrawer2D();
        mSurface = null;
        mSync.notifyAll();
    }

    private final void internalRelease() {
    	// Frees the window surface, then the drawer, then the EGL context. Each field is nulled,
    	// so a repeat call skips it.
    	if (mInputSurface != null) {
    		mInputSurface.release();
			mInputSurface = null;
		}
    	if (mDrawer != null) {
    		mDrawer.release();
    		mDrawer = null;
    	}
        if (mEgl != null) {
        	mEgl.release();
        	mEgl = null;
        }
    }
}
