package bratatro.ui.response

/**
 * Body of the sticker / face-sticker / filter / effect list requests (StickerListRequest);
 * StickerRepositoryHolder turns its stickers into AssetInfoItems.
 */
class StickerListResponse {
    var stickers: List<Sticker>? = null

    class Sticker {
        var type: Int = 0
        var templateId: Long = 0
        var templateType: Int = 0
        var title: String? = null
        /** The effect package's name, under which it is downloaded and installed. */
        var name: String? = null
        var author: String? = null
        var groupId: String? = null
        var stickerUrl: String? = null
        var resourceUrl: String? = null
        var previewVideo: String? = null
        var ratioType: Int = 0
        var hidden: Int = 0
        var locked: Int = 0
    }
}
