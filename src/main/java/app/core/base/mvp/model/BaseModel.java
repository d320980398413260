package app.core.base.mvp.model;

/**
 * The data side of a presenter-driven page: what a BasePresenter is attached to.
 */
public interface BaseModel {
}
