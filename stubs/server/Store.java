// Part of the API stand-in (see ApiServer): what the server holds, table by table, in memory.
// "users" and "videos" come from the data folder; the parts' handlers keep what the app posts
// (sign-in "tokens", comments, follows, likes, reports, uploads …) in tables of their own.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {
    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    /** A table's rows, in the order they were added; created empty on first use. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, n -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The first row whose field holds the value, or null. */
    public JsonObject find(String table, String field, String value) {
        if (value == null) return null;
        synchronized (table(table)) {
            for (JsonObject row : table(table)) {
                if (row.has(field) && value.equals(row.get(field).getAsString())) return row;
            }
        }
        return null;
    }

    /** Rows whose field holds the value. */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (table(table)) {
            for (JsonObject row : table(table)) {
                if (row.has(field) && String.valueOf(value).equals(row.get(field).getAsString())) out.add(row);
            }
        }
        return out;
    }

    /** Adds a row, giving it an "id" when it has none. */
    public JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", newId(table));
        table(table).add(row);
        return row;
    }

    public boolean remove(String table, JsonObject row) {
        return table(table).remove(row);
    }

    /** A new id, unique in this run, such as "comments-3". */
    public String newId(String prefix) {
        return prefix + "-" + ids.incrementAndGet();
    }

    void clear() {
        tables.clear();
    }
}
