/*
 * On every notification, whatever its value, it makes the draft fragment's presenter reload
 * through requestData(true), just as PlayerResumeObserver does.
 */
package app.draft2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ui.refresh.BaseRefreshPresenter;
import app.widget.flow.BaseZalsaViaFragment;

public final class PlayerStateObserver implements v.a.e.a.c {
  public final DraftFragment owner;

  public PlayerStateObserver(DraftFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onChanged(Object info) {
    final BaseZalsaViaFragment owner = this.owner;
    AppMethodBeat.i(54742);
    ((BaseRefreshPresenter) owner.presenter).requestData(true);
    AppMethodBeat.o(54742);
  }
}
