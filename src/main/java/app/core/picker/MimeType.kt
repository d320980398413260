package app.core.picker

/** Media types the picker's loaders can be limited to (SelectionSpec.mimeTypeSet). */
enum class MimeType(val mimeTypeName: String) {
    JPEG("image/jpeg"),
    JPG("image/jpg"),
    PNG("image/png"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp"),
    MP4("video/mp4")
}
