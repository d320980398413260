package app.core.video.slide.listener

/**
 * Events of one page of the slide feed that its host may want; every method does nothing unless
 * the host overrides it.
 */
interface PagerItemListener {
    fun onPageShown(position: Int) {}

    fun onPageHidden(position: Int) {}

    fun onLikeChanged(docId: String?, liked: Boolean) {}
}
