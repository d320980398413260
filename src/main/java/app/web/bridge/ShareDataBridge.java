package app.web.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import app.jsapi.model.ShareDataBean;
import app.util4.JsonUtils;

public final class ShareDataBridge implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public final WebActivity activity;

    public ShareDataBridge(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        WebActivity webActivity = this.activity;
        AppMethodBeat.i(39511);
        ShareDataBean shareDataBean = JsonUtils.fromJson(data, ShareDataBean.class);
        if (shareDataBean != null) {
            webActivity.handleShareData(shareDataBean);
        }
        AppMethodBeat.o(39511);
    }
}
