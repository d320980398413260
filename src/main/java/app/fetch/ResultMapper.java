/*
 * Second step of the load chain: publishes the local value as a SUCCESS Resource, then either
 * passes that value on or swaps in the owner's remote fetch.
 */
package app.fetch;

import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

// 先发射缓存的Resource, 需要时再执行createCall2
public final class ResultMapper implements Function<Object, Single<Object>>
{
    public final ResourceLoader owner;
    public final  BehaviorSubject<Resource> result;
    public final  Object param;
    public final  boolean flag;

    @Override
    public final Single<Object> apply(Object t) {
        Resource resource = new Resource<>(ResourceStatus.SUCCESS, t, null, true);

        // Emits only when the subject's current value differs; the last constructor argument is
        // true here, against false in SuccessHandler.
        if (!Objects.equals(result.getValue(), resource)){
            result.onNext(resource);   //2.发射 "success" Resource 给result订阅者
        }

        Single<Object> call;
        // When shouldSave accepts the value, the Single becomes fetchRemote, whose result does not
        // go through processResult; otherwise the same value passes on.
        if(owner.shouldSave(t)) {
            call= owner.fetchRemote(param, flag);
        }
        else {
            call= Single.just(t);
        }

        return call;
    }

    public ResultMapper(ResourceLoader owner, BehaviorSubject<Resource> result, Object param, boolean flag) {
        this.owner = owner;
        this.result = result;
        this.param = param;
        this.flag = flag;
    }
}
