/*
 * Error consumer that wraps a failure in an ERROR Resource carrying the throwable and pushes it to
 * the result subject.
 */
package app.fetch;

import java.util.Objects;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

//出错时发射ERROR的Resource
public final class ErrorHandler implements Consumer<Throwable>
{
    public final ResourceLoader owner;
    public final BehaviorSubject<Resource> result;

    @Override
    public final void accept(Throwable t)
    {
        Resource resource = new Resource<>(ResourceStatus.ERROR, null, t, false);
        // Skipped when the subject's current value already equals the new Resource, so a repeated
        // error is not emitted twice; an empty subject gives null, which never equals it, so it
        // emits.
        if(!Objects.equals(result.getValue(), resource)){
            result.onNext(resource);  //3.吐出 error的Resource(携带异常) 给result观察者
        }
    }

    public ErrorHandler(ResourceLoader owner, BehaviorSubject<Resource> result) {
        this.owner = owner;
        this.result = result;
    }
}
