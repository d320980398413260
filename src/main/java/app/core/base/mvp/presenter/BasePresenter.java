package app.core.base.mvp.presenter;

import app.core.base.mvp.model.BaseModel;

/**
 * Presenter of a page: attached to its model while the page's view exists, and told when the
 * page resumes and pauses.
 */
public abstract class BasePresenter<M extends BaseModel> {
    protected M model;
    protected boolean resumed;

    public void attach(M model) {
        this.model = model;
    }

    /** Drops the model; a model other than the attached one leaves it attached. */
    public void detach(M model) {
        if (this.model == model || model == null) {
            this.model = null;
        }
    }

    public M getModel() {
        return model;
    }

    public boolean isAttached() {
        return model != null;
    }

    public void resume() {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }
}
