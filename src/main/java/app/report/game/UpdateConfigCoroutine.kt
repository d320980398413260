/*
 * Reads the remote config through the delegate's getValue with the given property, taking the
 * first, second and third icon URLs for slots 0, 1 and 2.
 */
package app.report.game

import app.abtest2.AbTestLazy
import app.abtest2.RemoteConfig
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.reflect.KProperty

/**
 * Updates the three game icons from the strategy's config, one after another.
 */
internal suspend fun updateGameConfig(strategy: AbTestLazy<RemoteConfig>, metadata: KProperty<*>) {

    AppMethodBeat.i(41460);

    // The config is read again for each call.
    SecondTabHelper.downloadIcon(
        0, strategy.getValue(metadata).firstIconUrl(), 3
    )

    SecondTabHelper.downloadIcon(
        1, strategy.getValue(metadata).secondIconUrl(), 3
    )

    SecondTabHelper.downloadIcon(
        2, strategy.getValue(metadata).thirdIconUrl(), 3
    )
    AppMethodBeat.o(41460);
}
