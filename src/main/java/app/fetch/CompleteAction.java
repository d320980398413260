/*
 * Action that completes the given BehaviorSubject when run; LoadConsumer places it in doFinally,
 * so result ends after success, error or disposal.
 */
package app.fetch;

import io.reactivex.functions.Action;
import io.reactivex.subjects.BehaviorSubject;

// ## result订阅操作完成
public final class CompleteAction implements Action
{
    public final BehaviorSubject<Resource> result;

    @Override
    public final void run()
    {
        result.onComplete();
    }

    public CompleteAction(BehaviorSubject<Resource> result) {
        this.result = result;
    }
}
