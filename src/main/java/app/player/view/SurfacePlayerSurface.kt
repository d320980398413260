/*
 * Renders video through a SurfaceView. bindPlayView creates that view and hands it to both the
 * VideoPlayer's player and the play view's container player, and onDestroy detaches it from the
 * VideoPlayer only.
 */
package app.player.view

import android.view.SurfaceView
import androidx.fragment.app.FragmentActivity
import app.ad.VideoPlayer
import com.tencent.matrix.trace.core.AppMethodBeat
import com.minezo.player.statusview.PlayerTextureView
import com.alnevia.video.norteria.SlidePlayView

internal class SurfacePlayerSurface(
    private val activity: FragmentActivity?,
    private val mPlayerHolder: VideoPlayer
) : PlayerSurface {

    private var surfaceView :SurfaceView?= null

    /**
     * Does nothing here, since no view in this mode holds a mute state.
     */
    override fun setMuted(muted: Boolean) {
    }

    override fun bindPlayView(playView: SlidePlayView) {
        AppMethodBeat.i(41913);
        // Each call makes a new SurfaceView and overwrites the field, so onDestroy clears only the
        // most recent one.
        surfaceView = SurfaceView(activity)
        mPlayerHolder.player.setVideoSurfaceView(surfaceView)
        playView.getPlayerContainer()!!.player?.setSurfaceView(surfaceView)
        AppMethodBeat.o(41913);
    }

    override fun onDestroy() {
        AppMethodBeat.i(41922);
        mPlayerHolder.player.clearVideoSurfaceView(surfaceView)
        AppMethodBeat.o(41922);
    }

    /**
     * No texture view exists in this mode, so callers always get null.
     */
    override fun getTextureView(): PlayerTextureView? = null
}
