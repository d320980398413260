/*
 * Holds one shared ExecutorService, created once by the static initializer when the class is first
 * initialized.
 */
package app.melrafen;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ExecutorService;

import app.concurrent.ExecutorFactory;

/**
 * @description 任务执行者
 */
public class TaskExecutor {

    /**
     * Final and static, so every caller submits to the same instance and it is never replaced.
     */
    public static final ExecutorService executor;

    static {
        AppMethodBeat.i(15277);
        executor = ExecutorFactory.create("\u200bcom.zeus.gmc.sdk.mobileads.msa.adjump.TaskRunner");
        AppMethodBeat.o(15277);
    }
}
