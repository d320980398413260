/*
 * Holds a file chooser's accepted type and the photo file, both null until set.
 */
package app.webgame.model

import java.io.File

data class ChooseFileData(
    var acceptType: String? = null,
    var photoFile: File? = null
)
