package bratatro.ui

import app.effects.assetload.TemplateInfo

/**
 * 标记素材为已读 / Mark item as read.
 */
suspend fun markRead(data: TemplateInfo) {
    // Suspends while TemplateInfo.save stores this item.
    TemplateInfo.save(data)
}
