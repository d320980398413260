/*
 * Emits the chosen avatar as a WebP file for an RxJava chain. On subscription it decodes the
 * activity's avatarFile, saves it as WebP at a fixed path in the external cache directory, and
 * emits that file followed by completion.
 */
package app.account;

import android.graphics.BitmapFactory;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import app.download.task.AppUtils;
import app.util2.CommonUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.Objects;

public final class TempAvatarSubscriber implements ObservableOnSubscribe<File> {
    public final MyAccountActivity activity;

    public TempAvatarSubscriber(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void subscribe(ObservableEmitter<File> emitter) {
        MyAccountActivity myAccountActivity = this.activity;
        Objects.requireNonNull(myAccountActivity);
        AppMethodBeat.i(25785);
        // The path is the same for every subscription, so each run overwrites the previous
        // temporary avatar.
        String str = AppUtils.getExternalCacheDirectory(myAccountActivity) + "/tempAvatar";
        CommonUtils.saveBitmapAsWebp(str, BitmapFactory.decodeFile(myAccountActivity.avatarFile.getPath()));
        // The file is emitted after saveBitmapAsWebp returns; the result of the save is not
        // checked.
        emitter.onNext(new File(str));
        emitter.onComplete();
        AppMethodBeat.o(25785);
    }
}
