package sdk.platform.core.common.utils.context;

import android.content.Context;
import android.content.ContextWrapper;

/** The context a game screen runs in. */
public class ContextWrapperUtils extends ContextWrapper {
    public ContextWrapperUtils(Context base) {
        super(base);
    }
}
