package app.fetch;

import io.reactivex.functions.Function;

/**
 * Same mapping as OwnerMapper: owner.processResult2.
 */
public final class ItemMapper implements Function<Object, Object>
{
    public final ResourceLoader owner;

    @Override
    public final Object apply(Object t) {
        Object result = owner.processResult(t);
        return result;
    }

    public ItemMapper(ResourceLoader owner) {
        this.owner = owner;
    }
}
