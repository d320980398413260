/*
 * Downloads the three icons named in the delegate's config one after another, each suspending
 * until it finishes, as types 0, 1 and 2.
 */
package app.game.guide

import app.abtest.AbTestDelegate
import app.abtest.SecondTabConfig

suspend fun TabStrategy.updateGameConfig(strategyDelegate: AbTestDelegate<SecondTabConfig>) {
    val strategy by strategyDelegate
    val downDark = strategy.unselectDarkIcon
    downloadIcon(0, downDark, 3)
    val downLight = strategy.unselectLightIcon
    downloadIcon(1, downLight, 3)
    val downSelect = strategy.selectIcon
    downloadIcon(2, downSelect, 3)
}
