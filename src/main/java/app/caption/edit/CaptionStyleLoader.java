/*
 * Holds the optional listener that StylesLoadedConsumer notifies; the listener interface declares
 * no methods.
 */
package app.caption.edit;

public class CaptionStyleLoader {

    public StyleLoadListener listener;

    public interface StyleLoadListener {

    }


}
