package app.msgcenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.data.loader.BaseDataLoader;
import app.message.model.MsgItem;
import app.trend.list.BaseListPresenter;

import net.gardanex.NetworkException;

import java.util.List;

/**
 * 消息列表回调
 */
public final class MsgListCallback implements BaseDataLoader.Callback<MsgItem> {
    public final MsgCenterPresenter presenter;
    public final boolean refresh;
    public final List<Integer> msgTypes;

    /**
     * z goes to the presenter unchanged on both success and error. list is only used for the
     * report after a successful load.
     */
    public MsgListCallback(MsgCenterPresenter msgCenterPresenter, boolean z, List<Integer> list) {
        this.presenter = msgCenterPresenter;
        this.refresh = z;
        this.msgTypes = list;
    }

    @Override
    public void onSuccess(List<MsgItem> list) {
        AppMethodBeat.i(44842);
        BaseListPresenter.loadDataWithDefaults$default(this.presenter, this.refresh, list, false, false, 12, null);
        List<Integer> list2 = this.msgTypes;
        AppMethodBeat.i(44642);
        AppMethodBeat.i(44590);
        NotificationReporter notificationReporter = NotificationReporter.INSTANCE;
        AppMethodBeat.i(44554);
        // The report runs after the items reach the presenter, and only on success. onError sends
        // no report.
        NotificationReporter.report$default(notificationReporter, "4", null, list2, 2);
        AppMethodBeat.o(44554);
        AppMethodBeat.o(44590);
        AppMethodBeat.o(44642);
        AppMethodBeat.o(44842);
    }

    @Override
    public void onError(NetworkException networkException) {
        AppMethodBeat.i(44847);
        this.presenter.updateStatus(this.refresh, networkException);
        AppMethodBeat.o(44847);
    }
}
