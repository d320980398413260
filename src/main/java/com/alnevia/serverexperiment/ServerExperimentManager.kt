/*
 * Restarts a polling coroutine each time an observed lifecycle reaches the started state. onStart
 * cancels the job held in timerJob, then launches ExperimentPollTask, given this manager, in the
 * app-wide scope and keeps the new Job. The companion's experiments map is shared, nullable state
 * that starts as null. SingletonHolder builds one instance when first accessed.
 */
package com.alnevia.serverexperiment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.coroutine.AppDispatchers as CoroutineDispatchers
import app.experiment.ExperimentPollTask
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder

class ServerExperimentManager : DefaultLifecycleObserver {
    companion object {
        var experiments: Map<String, String>? = null

        init {
            AppMethodBeat.i(47595);
            AppMethodBeat.o(47595);
        }
    }

    private var timerJob: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        AppMethodBeat.i(47551);
        LogRecorder.d(3, "ServerExperimentManager", "onAppForeground");
        // Stopping before starting means repeated foreground events replace the previous job
        // instead of adding another.
        stopTimer()
        startTimer()
        AppMethodBeat.o(47551);
    }

    private fun startTimer() {
        AppMethodBeat.i(47558);
        LogRecorder.d(3, "ServerExperimentManager", "startTimer");
        timerJob = CoroutineDispatchers.appScope().launch(block = ExperimentPollTask(this, null))
        AppMethodBeat.o(47558);
    }

    private fun stopTimer() {
        AppMethodBeat.i(47574);
        LogRecorder.d(3, "ServerExperimentManager", "stopTimer");
        timerJob?.let {
            it.cancel()
        }
        AppMethodBeat.o(47574);
    }

    object SingletonHolder {
        val manager: ServerExperimentManager

        init {
            AppMethodBeat.i(47564);
            manager = ServerExperimentManager()
            AppMethodBeat.o(47564);
        }
    }
}
