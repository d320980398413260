/*
 * Function object that reports the uid if it has changed; INSTANCE is shared.
 */
package app.startup

import app.account.UidReporter

class InitLogLambda : () -> Unit {
    override fun invoke() {
        UidReporter.reportUidIfChanged()
    }

    companion object {
        @JvmField
        val INSTANCE: InitLogLambda = InitLogLambda()
    }
}
