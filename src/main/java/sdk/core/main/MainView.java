package sdk.core.main;

/** The game platform's loading page. */
public interface MainView {
}
