/*
 * Mapping function that replaces each value with whatever the owner's processResult returns for
 * it.
 */
package app.fetch;

import io.reactivex.functions.Function;

public final class ItemMapper implements Function<Object, Object>
{
    public final ResourceLoader owner;

    @Override
    public final Object apply(Object t) {
        return owner.processResult(t);
    }

    public ItemMapper(ResourceLoader owner) {
        this.owner = owner;
    }
}
