/*
 * Renders video through one PlayerTextureView made when the surface is built. The constructor
 * attaches that view to the VideoPlayer's player, bindPlayView also gives it to the play view's
 * container player, setMuted sets its mute flag, and onDestroy clears it from the VideoPlayer.
 */
package app.player.view

import androidx.fragment.app.FragmentActivity
import app.ad.VideoPlayer
import com.tencent.matrix.trace.core.AppMethodBeat
import com.minezo.player.statusview.PlayerTextureView
import com.alnevia.video.norteria.SlidePlayView

internal class TextureViewPlayerSurface(
    activity: FragmentActivity?,
    mPlayerHolder: VideoPlayer
) : PlayerSurface {

    /**
     * Kept as a field because onDestroy needs the holder long after construction.
     */
    private val playerHolder = mPlayerHolder


    private val textureView = PlayerTextureView(activity)

    init {
        AppMethodBeat.i(41907);
        mPlayerHolder.player.setTextureView(textureView)
        AppMethodBeat.o(41907);
    }

    override fun setMuted(muted: Boolean) {
        AppMethodBeat.i(41911);
        textureView.isMuted = muted
        AppMethodBeat.o(41911);
    }

    /**
     * Reuses the same texture view on every bind, unlike the SurfaceView variant; a null player
     * container throws.
     */
    override fun bindPlayView(playView: SlidePlayView) {
        AppMethodBeat.i(41918);
        playView.getPlayerContainer()!!.player?.setTextureView(textureView)
        AppMethodBeat.o(41918);
    }

    override fun getTextureView(): PlayerTextureView? = textureView

    override fun onDestroy() {
        AppMethodBeat.i(41927);
        playerHolder.player.clearTextureView(textureView)
        AppMethodBeat.o(41927);
    }
}
