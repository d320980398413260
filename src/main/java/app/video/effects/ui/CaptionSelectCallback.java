/*
 * Runs when a dialog fragment is destroyed and decides what to do with the CaptionInfo captured at
 * construction. A type 5 caption updates the follow layout's text. Any other caption reports
 * operating visibility (0, false) to the panel listener and, for a non-hashtag, non-mention
 * caption with text, reopens the caption editor. The follow layout's captionEdited flag is cleared
 * on every path.
 */
package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.caption.CaptionEditLayout;

import app.dialog.BaseDialogFragment;
import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CaptionSelectCallback implements BaseDialogFragment.DismissListener {
    public final CaptionInfo captionInfo;
    public final EffectPreviewPage owner;

    public CaptionSelectCallback(CaptionInfo captionInfo, EffectPreviewPage owner) {
        this.captionInfo = captionInfo;
        this.owner = owner;
    }

    @Override
    public final void onFragmentDestroyed(DialogFragment fragment) {
        boolean textEmpty;
        CaptionInfo capinfo = this.captionInfo;
        EffectPreviewPage this$0 = this.owner;
        AppMethodBeat.i(45600);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null capinfo takes the else path. There it passes the hashtag and mention test but
        // counts as empty text, so the visibility call runs and no editor opens.
        if(capinfo != null && capinfo.getCaptionType() == 5) {
            if(this$0.followLayout != null) {
                this$0.followLayout.updateFollowText(capinfo.getText(), true);
            }
        }
        else {
            if(this$0.panelListener != null) {
                this$0.panelListener.onOperatingVisibilityChanged(0, false);
            }

            // Hashtag and mention captions get only the visibility call. The editor is reopened
            // only for other captions.
            if((capinfo == null || !capinfo.isHashtag()) && (capinfo == null || !capinfo.isMention())) {
                if(capinfo == null) {
                    textEmpty = true;
                }
                else {
                    // Example: null or "" text counts as empty and keeps the editor closed, while
                    // "Hi" reopens it.
                    textEmpty = capinfo.getText() == null || capinfo.getText().length() == 0;
                }

                if(!textEmpty && this$0.captionEditLayout != null) {
                    this$0.captionEditLayout.setCaptionInfo(capinfo);
                    this$0.captionEditLayout.setEditing(true);
                    CaptionEditLayout captionEditLayout = this$0.captionEditLayout;
                    AppMethodBeat.i(33474);
                    // The editor is reset after it receives the caption and editing flag. It then
                    // gets this page as its callback and the source "style" before show.
                    captionEditLayout.reset();
                    AppMethodBeat.o(33474);
                    this$0.captionEditLayout.setCallback(this$0);
                    this$0.captionEditLayout.source = "style";
                    this$0.captionEditLayout.show();
                }
            }
        }

        // This runs after either branch, including the type 5 follow-text update.
        if(this$0.followLayout != null) {
            this$0.followLayout.captionEdited = false;
        }

        AppMethodBeat.o(45600);
    }
}
