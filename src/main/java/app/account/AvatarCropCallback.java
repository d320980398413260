package app.account;

import android.graphics.BitmapFactory;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import java.io.File;
import java.util.Objects;

import app.image.BitmapUtils;
import lib.helper.DeepLinkRouter;

public final class AvatarCropCallback implements p.a.m_2 {
    public final MyAccountActivity this$0;

    public AvatarCropCallback(MyAccountActivity myAccountActivity) {
        this.this$0 = myAccountActivity;
    }

    @Override
    public final void a(p.a.l_2 emitter) {
        MyAccountActivity myAccountActivity = this.this$0;
        Objects.requireNonNull(myAccountActivity);
        AppMethodBeat.i(36055);
        // Always the same cache path, so each call overwrites the previous temporary avatar.
        String path = DeepLinkRouter.getCacheDirPath(myAccountActivity) + "/tempAvatar";
        BitmapUtils.saveBitmap(path, BitmapFactory.decodeFile(myAccountActivity.avatarFile.getPath()));
        File file = new File(path);
        io.reactivex.ObservableEmitter createEmitter = emitter;
        // Emits the written file once, then completes the stream.
        createEmitter.onNext(file);
        createEmitter.onComplete();
        AppMethodBeat.o(36055);
    }
}
