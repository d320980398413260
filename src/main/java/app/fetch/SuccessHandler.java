/*
 * Success consumer that wraps the final value in a SUCCESS Resource, last flag false, and pushes
 * it to the result subject.
 */
package app.fetch;

import java.util.Objects;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

//成功时发射SUCCESS的Resource
public final class SuccessHandler implements Consumer<Object>
{
    public final ResourceLoader owner;
    public final BehaviorSubject<Resource> result;

    @Override
    public final void accept(Object t)
    {
        Resource resource = new Resource<>(ResourceStatus.SUCCESS, t, null, false);
        // Skipped when it equals the subject's current value under Resource.equals, avoiding a
        // duplicate emission.
        if (!Objects.equals(result.getValue(), resource)) {
            result.onNext(resource);   //3.发射 Resource 给result订阅者
        }
    }

    public SuccessHandler(ResourceLoader owner, BehaviorSubject<Resource> result) {
        this.owner = owner;
        this.result = result;
    }
}
