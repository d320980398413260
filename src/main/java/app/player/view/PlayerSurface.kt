/*
 * Common contract for a player render surface: bind it to a SlidePlayView, mute it, expose any
 * texture view, release it.
 */
package app.player.view

import com.minezo.player.statusview.PlayerTextureView
import com.alnevia.video.norteria.SlidePlayView

interface PlayerSurface {

    fun bindPlayView(playView: SlidePlayView)

    fun setMuted(muted: Boolean)

    fun getTextureView(): PlayerTextureView?

    fun onDestroy()
}
