package app.kit.startup.listener;

import app.kit.startup.model.TaskCostModel;

import java.util.List;

/**
 * Receives the timings of every start-up task once the last one has finished.
 */
public interface TaskCostListener {
    void onTaskCosts(List<TaskCostModel> list);
}
