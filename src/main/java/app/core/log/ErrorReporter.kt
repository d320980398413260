package app.core.log

/** Records a caught exception with the app's crash reporter (app.error.ErrorReporter). */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable) {
        app.error.ErrorReporter.report(error)
    }
}
