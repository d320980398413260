/*
 * Observer that turns each Resource into a ListResult on the owning wrapper. A non-cache Resource
 * first detaches owner.source, removing it and clearing the field. SUCCESS keeps, replaces or
 * extends the current list depending on the flag; ERROR keeps the last list beside the throwable;
 * any other status sets nothing.
 */
package app.fetch.live;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.fetch.ListResult;
import app.fetch.Resource;
import app.fetch.ResourceStatus;

//当发生数据变更的时候的回调
public final class ChangeObserver implements Observer<Object> {
    public final  FlowLiveDataWrapper owner;
    public final  boolean flag;

    @Override
    public final void onChanged(Object t) {
        // Every value must be a Resource, and SUCCESS data a Collection; anything else fails the
        // cast.
        Resource resource = (Resource) t;
        //使用live-data-result包装数据,emit给界面
        if (!resource.isCache) {
            //1.解绑请求数据和结果的流
            LiveData source = owner.source;
            if (source != null) {
                owner.removeSource(source);
                owner.source = null;
            }
        }

        switch (resource.status){
            case SUCCESS:
                Collection data = (Collection) resource.data;
                // Null or empty data keeps the current list, or a new empty one, under SUCCESS, so
                // an empty page does not wipe shown items.
                if (data == null || data.isEmpty()){
                    ListResult current = (ListResult) owner.getValue();
                    List currentData;
                    if (current == null || (currentData = current.data) == null) {
                        currentData = new ArrayList();
                    }
                    owner.setValue(new ListResult<>(ResourceStatus.SUCCESS, currentData, null, flag, resource.isCache, false));
                }else if (flag){
                    owner.setValue(ListResult.Companion.success((List) resource.data, flag, resource.isCache));
                }else{
                    // 只追加当前列表中没有的项
                    Iterable items = (Iterable) resource.data;
                    ArrayList temp = new ArrayList();
                    for (Object item : items) {
                        ListResult current = (ListResult) owner.getValue();
                        List currentData;
                        if (current == null || (currentData = current.data) == null || !currentData.contains(item))
                            temp.add(item);
                    }
                    ListResult current = (ListResult) owner.getValue();
                    List cacheData;
                    if (current == null || (cacheData = current.data) == null) {
                        cacheData = new ArrayList();
                    }
                    // When a current list exists, addAll appends into that same list object before
                    // a new ListResult wraps it.
                    cacheData.addAll(temp);
                    ListResult result = ListResult.Companion.success(cacheData, flag, resource.isCache);
                    //3.MutableLiveData.setValue()
                    owner.setValue(result);
                }
                break;
            case ERROR:
                ListResult lastResult = (ListResult) owner.getValue();
                List lastData = lastResult != null ? lastResult.data : null;
                owner.setValue(ListResult.Companion.error(resource.throwable, lastData, flag, resource.isCache));
                break;

        }

    }

    public ChangeObserver(FlowLiveDataWrapper owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }
}
