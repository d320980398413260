package app.net.cronet

import dns.callback.TaskLauncher
import java.util.concurrent.Executor

/** Runs Cronet's callbacks as the DNS layer's background work, each in its own task of the launcher. */
class CronetExecutor(private val launcher: TaskLauncher) : Executor {
    override fun execute(command: Runnable) {
        launcher.launch { command.run() }
    }
}
