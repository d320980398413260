/*
 * Consumer that passes each value to the owner's saveResult only when the flag fixed at
 * construction is true; otherwise values are dropped.
 */
package app.fetch;

import org.json.JSONException;

import io.reactivex.functions.Consumer;

// flag为true时保存结果
public final class ConditionalConsumer implements Consumer<Object> {
    public final boolean flag;
    public final ResourceLoader owner;

    @Override
    public final void accept( Object t) throws JSONException
    {
        // A JSONException from saveResult is declared by accept and passed on.
        if(flag) owner.saveResult(t);
    }

    public ConditionalConsumer(boolean flag, ResourceLoader owner) {
        this.flag = flag;
        this.owner = owner;
    }
}
