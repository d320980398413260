/*
 * Adapts a DohRunner to Executor, launching each non-null Runnable and ignoring null commands.
 */
package app.doh.cronet

import app.doh.api.DohRunner
import java.util.concurrent.Executor

class DohExecutor(private val dohExecutor: DohRunner) : Executor {

    override fun execute(command: Runnable?) {
        if (command != null) {
            dohExecutor.launch { command.run() }
        }
    }
}
