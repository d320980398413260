/*
 * Function applying the owner's processResult to each value; LoadConsumer uses it as the chain's
 * first map step.
 */
package app.fetch;

import io.reactivex.functions.Function;

public final class OwnerMapper implements Function<Object, Object>
{
    public final ResourceLoader owner;

    @Override
    public final Object apply(Object t) {
        return owner.processResult(t);
    }

    public OwnerMapper(ResourceLoader owner) {
        this.owner = owner;
    }
}
