/*
 * Action that, when run, simply forwards to the owning loader's cancelFetch; it holds only that
 * owner.
 */
package app.fetch;

import io.reactivex.functions.Action;

public final class CloseAction implements Action
{
    public final ResourceLoader owner;

    @Override
    public final void run()
    {
        owner.cancelFetch();
    }

    public CloseAction(ResourceLoader owner) {
        this.owner = owner;
    }
}
