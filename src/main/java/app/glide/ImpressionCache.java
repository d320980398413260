/*
 * Keeps a capped, access-ordered set of recommendation ids, each stored as both key and value, and
 * mirrors it to a key-value store. The constructor reads the saved comma-joined list back in.
 * markImpression and resetImpressions change the map and bump opCount, and flushIfNeeded writes
 * through persist once ten changes pile up or when a caller forces it. The store is picked the
 * same way on every read and write: MmkvPreferences unless MmkvManager reports MMKV disabled,
 * otherwise SharedPrefsStore, both under the name home_recommend_imp_prefs. The typed overrides
 * let non-String arguments act as absent instead of reaching the map.
 */
package app.glide;

import android.app.Application;

import app.storage2.KeyValueStore;
import app.storage2.MmkvManager;
import app.prefs.store.MmkvPreferences;
import app.prefs.store.SharedPrefsStore;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.config2.AppContext;

// Recently shown recommendation ids in access order, persisted to preferences.
public final class ImpressionCache extends LinkedHashMap {
   /**
    * Maximum number of ids kept, also passed as the item cap to joinToString in persist; it is
    * assigned before the constructor loads stored ids, so removeEldestEntry already trims during
    * that load.
    */
   private final int listLimit;
   /**
    * When non-empty it is added after an underscore, so postfix feed gives the key
    * imp_home_recommend_ids_feed.
    */
   private final String keyPostfix;
   /**
    * Changes since the last write; loading in the constructor does not count, and flushIfNeeded
    * sets it back to zero after persisting.
    */
   private int opCount;

   static {
      AppMethodBeat.i(41810);
      AppMethodBeat.o(41810);
   }

   // Drops the least recently used id once more than listLimit ids are kept.
   @Override
   public boolean removeEldestEntry(Map.Entry eldest) {
      AppMethodBeat.i(41756);
      boolean overLimit = this.size() > this.listLimit;
      AppMethodBeat.o(41756);
      return overLimit;
   }

   /**
    * Returns id unchanged in every case. An empty id is never stored; an id already present is
    * looked up with get, which on this access-ordered map moves it to the most recent end without
    * counting as a change; only a new id is put, counted and may trigger a write.
    */
   public final String markImpression(String id) {
      AppMethodBeat.i(41760);
      Intrinsics.checkNotNullParameter(id, "id");
      if (Intrinsics.areEqual(id, "")) {
         AppMethodBeat.o(41760);
         return id;
      } else if (this.get(id) != null) {
         AppMethodBeat.o(41760);
         return id;
      } else {
         // put can evict the least recently used id through removeEldestEntry, e.g. with listLimit
         // 3 holding a, b, c, marking d drops a.
         this.put(id, id);
         ++this.opCount;
         AppMethodBeat.i(41773);
         // Not forced, so the write happens only when this makes opCount reach 10, i.e. on the
         // tenth change since the last flush.
         this.flushIfNeeded(false);
         AppMethodBeat.o(41773);
         AppMethodBeat.o(41760);
         return id;
      }
   }

   /**
    * Clearing counts as one change and is not forced: after 9 unsaved new ids a reset brings
    * opCount to 10 and persist removes the stored key, but a reset on its own leaves the saved
    * list in place until more changes or a forced flush.
    */
   public final void resetImpressions() {
      AppMethodBeat.i(41764);
      this.clear();
      ++this.opCount;
      AppMethodBeat.i(41773);
      this.flushIfNeeded(false);
      AppMethodBeat.o(41773);
      AppMethodBeat.o(41764);
   }

   // Writes to preferences after every 10 changes, or earlier when forced and something changed.
   public final void flushIfNeeded(boolean force) {
      AppMethodBeat.i(41778);
      // With force true but no pending changes the early return skips the write; with opCount at
      // 10 or more the write happens even when force is false.
      if (force || this.opCount >= 10) {
         if (this.opCount == 0) {
            AppMethodBeat.o(41778);
            return;
         }

         // Always the regular key here, never the _last variant.
         this.persist(false);
         // Runs only after persist returns, so an exception from the store leaves the changes
         // counted for the next call.
         this.opCount = 0;
      }

      AppMethodBeat.o(41778);
   }

   /**
    * Key examples: postfix empty and isLast false gives imp_home_recommend_ids; postfix feed with
    * isLast true gives imp_home_recommend_ids_feed_last. The constructor reads only the key
    * without _last.
    */
   public final void persist(boolean isLast) {
      AppMethodBeat.i(41787);
      String key = "imp_home_recommend_ids";
      if (isLast) {
         if (!(this.keyPostfix.length() == 0)) {
            key = "imp_home_recommend_ids_" + this.keyPostfix;
         }
         key = key + "_last";
      } else if (!(this.keyPostfix.length() == 0)) {
         key = "imp_home_recommend_ids_" + this.keyPostfix;
      }

      // An empty map deletes the key rather than storing an empty string; a later constructor then
      // gets its default and starts empty.
      if (this.isEmpty()) {
         Application application = AppContext.getApplication();
         AppMethodBeat.i(50901);
         boolean initialized = MmkvManager.initialized;
         AppMethodBeat.i(50789);
         MmkvManager manager = MmkvManager.Companion.getInstance();
         AppMethodBeat.o(50789);
         AppMethodBeat.i(50727);
         AppMethodBeat.i(50735);
         // Initializes the manager on first use so mmkvDisabled is read from an initialized
         // manager before the store is picked.
         if (!MmkvManager.initialized) {
            manager.init(AppContext.getApplication());
         }
         AppMethodBeat.o(50735);
         boolean useSharedPrefs = manager.mmkvDisabled;
         AppMethodBeat.o(50727);
         KeyValueStore helper = !useSharedPrefs ? new MmkvPreferences("home_recommend_imp_prefs")
                 : new SharedPrefsStore(application, "home_recommend_imp_prefs");
         AppMethodBeat.o(50901);
         AppMethodBeat.i(50894);
         AppMethodBeat.o(50894);
         AppMethodBeat.i(50947);
         helper.remove(key);
         AppMethodBeat.o(50947);
      } else {
         Application application = AppContext.getApplication();
         AppMethodBeat.i(50901);
         boolean initialized = MmkvManager.initialized;
         AppMethodBeat.i(50789);
         MmkvManager manager = MmkvManager.Companion.getInstance();
         AppMethodBeat.o(50789);
         AppMethodBeat.i(50727);
         AppMethodBeat.i(50735);
         if (!MmkvManager.initialized) {
            manager.init(AppContext.getApplication());
         }
         AppMethodBeat.o(50735);
         boolean useSharedPrefs = manager.mmkvDisabled;
         AppMethodBeat.o(50727);
         KeyValueStore helper = !useSharedPrefs ? new MmkvPreferences("home_recommend_imp_prefs")
                 : new SharedPrefsStore(application, "home_recommend_imp_prefs");
         AppMethodBeat.o(50901);
         AppMethodBeat.i(50894);
         AppMethodBeat.o(50894);
         Set<String> keys = this.keySet();
         Intrinsics.checkNotNullExpressionValue(keys, "keys");
         // Ids are joined in iteration order, least recently accessed first, so the constructor's
         // puts rebuild the same order; an id containing a comma would come back as separate ids
         // after the split.
         String storedIds = CollectionsKt.joinToString(keys, ",", "", "", this.listLimit, "...", null);
         AppMethodBeat.i(50904);
         helper.putString(key, storedIds);
         AppMethodBeat.o(50904);
      }

      AppMethodBeat.o(41787);
   }

   public final int getListLimit() {
      return this.listLimit;
   }

   public final String getKeyPostfix() {
      return this.keyPostfix;
   }

   @Override
   public final boolean containsKey(Object key) {
      AppMethodBeat.i(41833);
      boolean contains;
      if (key instanceof String) {
         AppMethodBeat.i(41830);
         contains = super.containsKey((String) key);
         AppMethodBeat.o(41830);
         AppMethodBeat.o(41833);
         return contains;
      } else {
         contains = false;
         AppMethodBeat.o(41833);
         return contains;
      }
   }

   @Override
   public final boolean containsValue(Object value) {
      AppMethodBeat.i(41842);
      boolean contains;
      if (value instanceof String) {
         AppMethodBeat.i(41837);
         contains = super.containsValue((String) value);
         AppMethodBeat.o(41837);
         AppMethodBeat.o(41842);
         return contains;
      } else {
         contains = false;
         AppMethodBeat.o(41842);
         return contains;
      }
   }

   @Override
   public final Set<Map.Entry<String, String>> entrySet() {
      AppMethodBeat.i(41861);
      AppMethodBeat.i(41856);
      Set<Map.Entry<String, String>> entries = super.entrySet();
      AppMethodBeat.o(41856);
      AppMethodBeat.o(41861);
      return entries;
   }

   @Override
   public final Object get(Object key) {
      AppMethodBeat.i(41847);
      String value;
      if (key instanceof String) {
         AppMethodBeat.i(41845);
         value = (String) super.get((String) key);
         AppMethodBeat.o(41845);
         AppMethodBeat.o(41847);
         return value;
      } else {
         value = null;
         AppMethodBeat.o(41847);
         return value;
      }
   }

   @Override
   public final Object getOrDefault(Object key, Object defaultValue) {
      AppMethodBeat.i(41853);
      String value;
      if (key instanceof String) {
         AppMethodBeat.i(41851);
         value = (String) super.getOrDefault((String) key, (String) defaultValue);
         AppMethodBeat.o(41851);
         AppMethodBeat.o(41853);
         return value;
      } else {
         AppMethodBeat.o(41853);
         return defaultValue;
      }
   }

   @Override
   public final Set<String> keySet() {
      AppMethodBeat.i(41867);
      AppMethodBeat.i(41863);
      Set<String> keys = super.keySet();
      AppMethodBeat.o(41863);
      AppMethodBeat.o(41867);
      return keys;
   }

   @Override
   public final int size() {
      AppMethodBeat.i(41879);
      AppMethodBeat.i(41876);
      int size = super.size();
      AppMethodBeat.o(41876);
      AppMethodBeat.o(41879);
      return size;
   }

   @Override
   public final Collection<String> values() {
      AppMethodBeat.i(41873);
      AppMethodBeat.i(41869);
      Collection<String> values = super.values();
      AppMethodBeat.o(41869);
      AppMethodBeat.o(41873);
      return values;
   }

   @Override
   public final Object remove(Object key) {
      AppMethodBeat.i(41816);
      String removed;
      if (key instanceof String) {
         AppMethodBeat.i(41813);
         removed = (String) super.remove((String) key);
         AppMethodBeat.o(41813);
         AppMethodBeat.o(41816);
         return removed;
      } else {
         AppMethodBeat.o(41816);
         return null;
      }
   }

   @Override
   public final boolean remove(Object key, Object value) {
      AppMethodBeat.i(41827);
      boolean removed;
      if (key instanceof String && value instanceof String) {
         AppMethodBeat.i(41822);
         removed = super.remove((String) key, (String) value);
         AppMethodBeat.o(41822);
         AppMethodBeat.o(41827);
         return removed;
      } else {
         removed = false;
         AppMethodBeat.o(41827);
         return removed;
      }
   }

   /**
    * Passes accessOrder true to LinkedHashMap so reads reorder entries, then loads the saved list;
    * stored text a,,b yields a and b because empty pieces are skipped, and a missing key gives the
    * empty default and an empty map.
    */
   public ImpressionCache(int listLimit, String keyPostfix) {
      super(0, 0.75F, true);
      Intrinsics.checkNotNullParameter(keyPostfix, "keyPostfix");
      AppMethodBeat.i(41806);
      this.listLimit = listLimit;
      this.keyPostfix = keyPostfix;
      Application application = AppContext.getApplication();
      AppMethodBeat.i(50901);
      boolean initialized = MmkvManager.initialized;
      AppMethodBeat.i(50789);
      MmkvManager manager = MmkvManager.Companion.getInstance();
      AppMethodBeat.o(50789);
      AppMethodBeat.i(50727);
      AppMethodBeat.i(50735);
      if (!MmkvManager.initialized) {
         manager.init(AppContext.getApplication());
      }
      AppMethodBeat.o(50735);
      boolean useSharedPrefs = manager.mmkvDisabled;
      AppMethodBeat.o(50727);
      KeyValueStore helper = !useSharedPrefs ? new MmkvPreferences("home_recommend_imp_prefs")
              : new SharedPrefsStore(application, "home_recommend_imp_prefs");
      AppMethodBeat.o(50901);
      AppMethodBeat.i(50894);
      AppMethodBeat.o(50894);
      String prefKey;
      if (keyPostfix.length() == 0) {
         prefKey = "imp_home_recommend_ids";
      } else {
         prefKey = "imp_home_recommend_ids_" + keyPostfix;
      }

      AppMethodBeat.i(50909);
      String stored = helper.getString(prefKey, "");
      AppMethodBeat.o(50909);
      Intrinsics.checkNotNullExpressionValue(stored, "helper.getString(prefKey, \"\")");
      Iterator iterator = StringsKt.split(stored, new String[]{","}, false, 0).iterator();

      // With listLimit 2 and stored a,b,c, only b and c remain, since removeEldestEntry drops a
      // when c is put.
      while (iterator.hasNext()) {
         String id = (String) iterator.next();
         if (id.length() > 0) {
            this.put(id, id);
         }
      }

      AppMethodBeat.o(41806);
   }
}
