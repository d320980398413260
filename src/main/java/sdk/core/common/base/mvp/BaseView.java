package sdk.core.common.base.mvp;

/** A game platform view that a presenter drives. */
public interface BaseView {
}
