/*
 * Builds an event whose category and action are stored twice, under _category_ and _action_. They
 * go into both the JSON content and the plain content map, so either view carries them.
 */
package analytics.action;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ActionEvent extends EventBase {
    public ActionEvent(String category, String action) {
        AppMethodBeat.i(15496);
        AppMethodBeat.i(15489);
        addContent("_category_", category);
        AppMethodBeat.o(15489);
        AppMethodBeat.i(15493);
        addContent("_action_", action);
        AppMethodBeat.o(15493);
        this.contentMap.put("_category_", category);
        this.contentMap.put("_action_", action);
        AppMethodBeat.o(15496);
    }
}
