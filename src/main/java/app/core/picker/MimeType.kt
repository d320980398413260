package app.core.picker

/** Media types the picker's loaders can be limited to (SelectionSpec.mimeTypeSet). */
enum class MimeType(val mimeTypeName: String) {
    MP4("video/mp4")
}
