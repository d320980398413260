/*
 * Item filter that accepts every position except the last index of the dialog's items list; with
 * four items, positions 0 to 2 pass and 3 does not. An empty list makes the last index -1, so
 * every non-negative position passes.
 */
package app.privacy.items;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ui.decor.BaseItemDecoration;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyLastItemChecker implements BaseItemDecoration.ItemFilter {

    public final PrivateSettingDialog owner;

    public PrivacyLastItemChecker(PrivateSettingDialog privateSettingDialog) {
        this.owner = privateSettingDialog;
    }

    @Override
    public final boolean accept(int position) {
        PrivateSettingDialog this$0 = this.owner;
        PrivateSettingDialog.Factory factory = PrivateSettingDialog.Factory;
        AppMethodBeat.i(41322);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        boolean hasNext = position != this$0.items.size() - 1;
        AppMethodBeat.o(41322);
        return hasNext;
    }
}
