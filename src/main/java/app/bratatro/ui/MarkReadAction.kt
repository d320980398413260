/*
 * Deletes the given template item from the database.
 */
package app.bratatro.ui

import app.effect.asset.TemplateItem

fun markRead(data: TemplateItem) {
    TemplateItem.removeFromDb(data)
}
