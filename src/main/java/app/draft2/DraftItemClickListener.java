/*
 * Handles taps on child views of a draft row, choosing the action by the tapped view's id. The
 * cover and the delete button are the only ids acted on, and each is blocked while
 * checkUploadTaskRunning returns true. The draft is read from the fragment's adapter at the tapped
 * position. Each action reports a click with the current draft count; deleting itself is left to
 * DraftDeleteClickListener, which the confirmation dialog holds.
 */
package app.draft2;

import android.os.Bundle;
import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.VideoDraftEntity;
import com.alnevia.view.dialog.CommonDialogFragment;

import app.draft.DraftReport;
import com.alnevia.view.adapter.BaseQuickAdapter;

public final class DraftItemClickListener implements BaseQuickAdapter.ChildClickListener {

  public final DraftFragment owner;

  public DraftItemClickListener(DraftFragment owner) {
    this.owner = owner;
  }

  /**
   * Opens the draft on the publish page, or asks before deleting it.
   */
  @Override
  public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    final DraftFragment me = this.owner;
    AppMethodBeat.i(54734);
    // A null item at this position skips every action.
    VideoDraftEntity item = (VideoDraftEntity) me.getAdapter2().getItem(position);
    if (item != null) {
      switch (view.getId()) {
        case R.id.draft_cover:
          if (!me.checkUploadTaskRunning()) {
            AppMethodBeat.i(54689);
            AppMethodBeat.i(35079);
            // The publish page gets the whole draft plus its videoSource and coverPosition as
            // separate extras under "video_source" and "extra_cover_position".
            e.c.a.a.d.a.d().b("/app/videos/publish").withParcelable("extra_draft_data", item)
                .withInt("video_source", item.videoSource).withLong("extra_cover_position", item.coverPosition)
                .navigation();
            AppMethodBeat.o(35079);
            // The first argument is the adapter's draft count as text, e.g. "3" for three drafts;
            // the second names the tapped control.
            DraftReport.reportClick(String.valueOf(me.getAdapter2().data.size()), "cover");
            AppMethodBeat.o(54689);
          }
          break;
        case R.id.draft_delete:
          if (!me.checkUploadTaskRunning()) {
            AppMethodBeat.i(54679);
            // The draft-delete title text is stored under the "message" key below, while "title"
            // and "more" are null.
            String title = me.getString(R.string.dialog_title_draft_delete);
            String confirm = me.getString(R.string.draft_delete_confirm);
            String cancel = me.getString(R.string.draft_delete_cancel);
            AppMethodBeat.i(36819);
            CommonDialogFragment dialog = new CommonDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", null);
            bundle.putString("message", title);
            bundle.putString("positive", confirm);
            bundle.putString("negative", cancel);
            bundle.putString("more", null);
            bundle.putInt("customLayout", 0);
            bundle.putBoolean("rightTopClose", false);
            dialog.setArguments(bundle);
            // 17 is Gravity.CENTER, the combination of CENTER_HORIZONTAL and CENTER_VERTICAL.
            dialog.gravity = 17;
            AppMethodBeat.o(36819);
            // The same "draft_window" name goes to the listener and to reportDialogShow.
            dialog.clickListener = new DraftDeleteClickListener(me, "draft_window", item);
            dialog.showDialog(me.getChildFragmentManager(), "BaseDialogFragment");
            DraftReport.reportDialogShow("draft_window");
            AppMethodBeat.o(54679);
            // Reported after the dialog is shown, so the count still includes the draft about to
            // be confirmed.
            DraftReport.reportClick(String.valueOf(me.getAdapter2().data.size()), "delete");
          }
          break;
        // Taps on any other child view do nothing.
        default:
          break;
      }
    }
    AppMethodBeat.o(54734);
  }
}
