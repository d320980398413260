/*
 * RxJava source that re-encodes the activity's avatar file as a PNG in the cache directory, emits
 * that file once and then completes. It reads avatarFile from MyAccountActivity, so that field
 * must be set before anyone subscribes.
 */
package app.account;

import android.graphics.BitmapFactory;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import java.io.File;
import java.util.Objects;

import app.util2.CommonUtils;

public final class AvatarCropCallback implements io.reactivex.ObservableOnSubscribe {
    public final MyAccountActivity this$0;

    public AvatarCropCallback(MyAccountActivity myAccountActivity) {
        this.this$0 = myAccountActivity;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        MyAccountActivity myAccountActivity = this.this$0;
        Objects.requireNonNull(myAccountActivity);
        AppMethodBeat.i(36055);
        // The path is fixed, so every run writes over the previous tempAvatar file.
        String path = myAccountActivity.getCacheDir().getPath() + "/tempAvatar";
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, and
        // that null is what gets passed to saveBitmapAsPng.
        CommonUtils.saveBitmapAsPng(path, BitmapFactory.decodeFile(myAccountActivity.avatarFile.getPath()));
        File file = new File(path);
        io.reactivex.ObservableEmitter createEmitter = emitter;
        // Emits exactly one item, the File for the fixed path, and then completes.
        createEmitter.onNext(file);
        createEmitter.onComplete();
        AppMethodBeat.o(36055);
    }
}
