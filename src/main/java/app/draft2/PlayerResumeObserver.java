/*
 * Ignores the value it is given and, on every change, asks the draft fragment's presenter, cast to
 * BaseRefreshPresenter, to reload through requestData(true).
 */
package app.draft2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ui.refresh.BaseRefreshPresenter;
import app.widget.flow.BaseZalsaViaFragment;

public final class PlayerResumeObserver implements v.a.e.a.c {
  public final DraftFragment owner;

  public PlayerResumeObserver(DraftFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onChanged(Object info) {
    final BaseZalsaViaFragment owner = this.owner;
    AppMethodBeat.i(54737);
    ((BaseRefreshPresenter) owner.presenter).requestData(true);
    AppMethodBeat.o(54737);
  }
}
