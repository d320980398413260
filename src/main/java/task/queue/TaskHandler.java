/*
 * Abstract TaskListener whose subclasses handle an AccountInfo, given another TaskListener.
 */
package task.queue;

import app.account.AccountInfo;

public abstract class TaskHandler implements TaskListener {
    public abstract void handle(AccountInfo accountInfo, TaskListener taskListener);
}
