/*
 * Predicate that keeps only feed items that are ZalsaViaItem ads.
 */
package app.advideo

import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem

val AdItemFilter: (BaseFlowItem) -> Boolean = { item ->
    item is ZalsaViaItem && item.isAd()
}
