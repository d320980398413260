/*
 * Suspending wrapper that passes the given template info to TemplateInfo.save.
 */
package app.teltalio.render

import app.effects.assetload.TemplateInfo

suspend fun markRead(data: TemplateInfo) {
    TemplateInfo.save(data)
}
