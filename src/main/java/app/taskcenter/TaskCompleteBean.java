/*
 * Holds a task name and a count, and is posted on the task_center_task_complete channel. Equality
 * and hashing both use the two fields, so equal beans hash alike.
 */
package app.taskcenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class TaskCompleteBean {
    public int count;
    public String taskName;

    /**
     * Defaults to an empty name and a count of 0, not a null name.
     */
    public TaskCompleteBean() {
        this("", 0);
        AppMethodBeat.i(32145);
        AppMethodBeat.o(32145);
    }

    public TaskCompleteBean(String str, int i) {
        AppMethodBeat.i(32141);
        this.taskName = str;
        this.count = i;
        AppMethodBeat.o(32141);
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(32173);
        boolean z = true;
        if (this != obj) {
            if (obj instanceof TaskCompleteBean) {
                TaskCompleteBean taskCompleteBean = (TaskCompleteBean) obj;
                // Objects.equals treats two null names as equal instead of throwing.
                if (Objects.equals(this.taskName, taskCompleteBean.taskName) && this.count == taskCompleteBean.count) {
                    AppMethodBeat.o(32173);
                    return z;
                }
            }
            z = false;
            AppMethodBeat.o(32173);
            return z;
        }
        AppMethodBeat.o(32173);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(32169);
        String str = this.taskName;
        // A null name counts as 0. Example: the name "ab" hashes to 97*31+98 = 3105, so with count
        // 2 the result is 3105*31+2 = 96257.
        int hashCode = ((str != null ? str.hashCode() : 0) * 31) + this.count;
        AppMethodBeat.o(32169);
        return hashCode;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(32164);
        StringBuilder builder = new StringBuilder();
        // Gives, for example, TaskCompleteBean(taskName=x, count=2); a null name prints as null.
        builder.append("TaskCompleteBean(taskName=");
        builder.append(this.taskName);
        builder.append(", count=");
        builder.append(this.count);
        builder.append(")");
        String result = builder.toString();
        AppMethodBeat.o(32164);
        return result;
    }
}
