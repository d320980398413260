/*
 * Builds and starts one load: it calls the owner's cancelFetch, picks a local or always-failing
 * source, and runs it on the io scheduler through OwnerMapper, ResultMapper, ErrorRecovery and
 * handlers that push Resources into result. The subscription is stored in owner.disposable, and
 * result completes when the chain ends.
 */
package app.fetch;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

//#fetch 任务链的核心就在这个类
public final class LoadConsumer implements Consumer<Disposable> {
    public final  ResourceLoader owner;
    public final  boolean useFallback;    //为true时先执行createLocalCall
    public final  BehaviorSubject<Resource> result;    //返回给UI使用的数据包装类
    public final  Object param;
    public final  boolean flag;

    @Override
    public final void accept(Disposable disposable)
    {
        owner.cancelFetch();

        Single<Object> call;
        if(useFallback){
            call = owner.createLocalCall();
        }else{
            // With useFallback false this source fails at once, map and flatMap are skipped, and
            // ErrorRecovery goes straight to fetchRemote.
            call= Single.fromCallable(EmptyCallable.INSTANCE);   //直接抛异常
        }

        // doOnError comes after onErrorResumeNext, so it sees only errors ErrorRecovery rethrows
        // or the recovered call raises.
        disposable = call  //1.生成observable 流
                .subscribeOn(Schedulers.io())
                .map(new OwnerMapper(owner))
                .flatMap(new ResultMapper(owner, result, param, flag))
                .onErrorResumeNext(new ErrorRecovery(owner, param, flag))
                .doOnSuccess(new SuccessHandler(owner, result))//3.吐出Resource
                .doOnError(new ErrorHandler(owner, result))   //4.吐出ERROR的Resource(携带异常) 给result观察者
               .doFinally(new CompleteAction(result))    //4.接finally 结束result的流
                .subscribe();

        owner.disposable=disposable;
    }

    public LoadConsumer(ResourceLoader owner, boolean useFallback, BehaviorSubject<Resource> result, Object param, boolean flag) {
        this.owner = owner;
        this.useFallback = useFallback;
        this.result = result;
        this.param = param;
        this.flag = flag;
    }
}
