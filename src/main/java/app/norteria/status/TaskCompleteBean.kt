/*
 * Holds a task name with a count; the no-argument constructor gives an empty name and zero.
 */
package app.norteria.status

data class TaskCompleteBean(var taskName: String, var count: Int) {
    constructor() : this("", 0)
}
