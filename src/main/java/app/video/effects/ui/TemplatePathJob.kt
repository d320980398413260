/*
 * Finds the first file ending in .template inside a template directory and returns its full path,
 * or null when there is none.
 */
package app.video.effects.ui

import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.File

internal fun getTemplatePath(templateLocalPath: String?): String? {
    AppMethodBeat.i(44050)
    if (templateLocalPath == null) {
        AppMethodBeat.o(44050)
        return null
    }

    val templateDir = File(templateLocalPath)
    if (templateDir.isDirectory) {
        val contents = templateDir.list()
        var templateFile: String? = null
        if (contents != null) {
            // Takes the first match in the order File.list returns, which is not guaranteed; e.g.
            // directory /t holding a.template gives /t/a.template.
            val foundFile = contents.firstOrNull { it.endsWith(".template") }
            if (foundFile != null) {
                templateFile = templateLocalPath + File.separator + foundFile
            }
        }
        AppMethodBeat.o(44050)
        return templateFile
    }

    AppMethodBeat.o(44050)
    return null
}
