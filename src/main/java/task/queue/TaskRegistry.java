/*
 * Holds TaskHandler objects in a traced list. The constructor's AppMethodBeat.o(35751) matches the
 * 35751 id that the field initializer, which runs first, passes to newTracedArrayList.
 */
package task.queue;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TracedHelpers;

import java.util.HashMap;
import java.util.List;

public class TaskRegistry {
    public List<TaskHandler> handlers = TracedHelpers.newTracedArrayList(35751);

    public TaskRegistry() {
        new HashMap<>();
        AppMethodBeat.o(35751);
    }
}
