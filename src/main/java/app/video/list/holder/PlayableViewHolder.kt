package app.video.list.holder

/**
 * A list item holder that can start playing its own video, as the flow's first item does when the
 * page asks for auto-play.
 */
interface PlayableViewHolder {
    fun play()
}
