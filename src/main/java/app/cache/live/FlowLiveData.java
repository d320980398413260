/*
 * Turns a reactive stream of list resources into one LiveData of ListResource and merges pages
 * into the list it already holds. fetch wraps a Publisher with LiveDataReactiveStreams and adds it
 * as a mediator source. The source field tracks that fetch, so only one runs at a time. Cached
 * emissions leave the source attached; the first non-cache emission detaches it, which lets the
 * next fetch start. A success with items either replaces the list on refresh or appends the items
 * not yet seen. An empty success or an error keeps the previous list.
 */
package app.cache.live;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.fetch.ListResource;
import app.fetch.ResourceStatus;
import app.fetch.Resource;

import miui.common.log.LogRecorder;

import org.reactivestreams.Publisher;

/**
 * data merge
 */
public final class FlowLiveData<T extends Comparable<? super T>> extends MediatorLiveData<ListResource<T>> {
   /**
    * Non-null while a fetch is attached, and fetch returns early while it is set. The observer
    * clears it once a non-cache emission arrives.
    */
   public LiveData<Resource<List<T>>> source;

   static {
      AppMethodBeat.i(49760);
      AppMethodBeat.o(49760);
   }

   public final LiveData<ListResource<T>> fetch(final boolean refresh, Publisher<Resource<List<T>>> publisher) {
      AppMethodBeat.i(49747);
      // A second fetch while one is attached is ignored and this LiveData is returned as is, so
      // the new publisher is never wrapped or observed.
      if (this.source != null) {
         LogRecorder.d(6, "FlowItemLiveDataWrapper", "already fetching...");
         AppMethodBeat.o(49747);
         return this;
      }
      LiveData<Resource<List<T>>> data = LiveDataReactiveStreams.fromPublisher(publisher);
      this.source = data;
      this.addSource(data, new Observer<Resource<List<T>>>() {
         @Override
         public void onChanged(Resource<List<T>> resource) {
            AppMethodBeat.i(49750);
            AppMethodBeat.i(49762);
            // Cache emissions keep the source so fresh data can follow. The first non-cache
            // emission removes it and clears source, so the next fetch call is allowed.
            if (!resource.isCache) {
               FlowLiveData<T> owner = FlowLiveData.this;
               AppMethodBeat.i(49743);
               LiveData<Resource<List<T>>> current = owner.source;
               if (current != null) {
                  owner.removeSource(current);
                  owner.source = null;
               }
               AppMethodBeat.o(49743);
            }

            // ordinal 0 carries items, ordinal 1 an error; other states are ignored
            int ordinal = resource.status.ordinal();
            if (ordinal != 0) {
               if (ordinal == 1) {
                  Throwable throwable = resource.throwable;
                  ListResource<T> value = FlowLiveData.this.getValue();
                  List<T> old = value != null ? value.data : null;
                  boolean cache = resource.isCache;
                  AppMethodBeat.i(49778);
                  // An error keeps the previous list, or null if there is none, so observers can
                  // still show the old items next to the throwable.
                  ListResource<T> error = new ListResource<>(ResourceStatus.ERROR, old, throwable, refresh, cache, false, 32);
                  AppMethodBeat.o(49778);
                  FlowLiveData.this.setValue(error);
               }
               AppMethodBeat.o(49762);
            } else {
               Collection<T> items = resource.data;
               // A null or empty page still reports success. It carries the old list, or a new
               // empty list, so what is shown is not cleared.
               if (items == null || items.isEmpty()) {
                  ListResource<T> value = FlowLiveData.this.getValue();
                  List<T> old;
                  if (value == null || (old = value.data) == null) {
                     old = new ArrayList<>();
                  }
                  boolean cache = resource.isCache;
                  AppMethodBeat.i(49782);
                  ListResource<T> empty = new ListResource<>(ResourceStatus.SUCCESS, old, null, refresh, cache, false);
                  AppMethodBeat.o(49782);
                  FlowLiveData.this.setValue(empty);
                  AppMethodBeat.o(49762);
               } else {
                  ListResource<T> result;
                  if (!refresh) {
                     // append only the items not already present
                     List<T> newItems = new ArrayList<>();
                     // No setValue runs inside this loop, so every getValue returns the same list.
                     // Membership uses contains, which means equals. Example: old [a, b] and page
                     // [b, c] give newItems [c]. Repeats within one page are all kept, because the
                     // old list does not change during the loop.
                     for (T item : resource.data) {
                        ListResource<T> value = FlowLiveData.this.getValue();
                        List<T> old;
                        if (value == null || (old = value.data) == null || !old.contains(item)) {
                           newItems.add(item);
                        }
                     }
                     ListResource<T> value = FlowLiveData.this.getValue();
                     List<T> merged;
                     if (value == null || (merged = value.data) == null) {
                        merged = new ArrayList<>();
                     }
                     // merged is the very list held by the current value, so it is extended in
                     // place before it is wrapped in the new success value. Example: [a, b]
                     // becomes [a, b, c].
                     merged.addAll(newItems);
                     result = ListResource.Companion.success(merged, refresh, resource.isCache);
                  } else {
                     // A refresh replaces the whole list with the page as received, without
                     // de-duplication.
                     result = ListResource.Companion.success(resource.data, refresh, resource.isCache);
                  }
                  FlowLiveData.this.setValue(result);
                  AppMethodBeat.o(49762);
               }
            }
            AppMethodBeat.o(49750);
         }
      });
      this.source = data;
      AppMethodBeat.o(49747);
      return this;
   }

   // keeps the sources attached while there are no active observers
   @Override
   public void onInactive() {
   }
}
