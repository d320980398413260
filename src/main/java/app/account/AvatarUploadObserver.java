/*
 * Takes a processed avatar file from a reactive stream and starts the profile upload through the
 * shared account manager. Success and error both lead to an upload. onNext uses the emitted file
 * unless it no longer exists, and onError uses the activity's original avatar file. The string
 * given at construction is passed alongside the activity's own nickname.
 */
package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import java.io.File;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AvatarUploadObserver implements Observer<Object> {
    public final MyAccountActivity activity;
    public final String nickname;

    public AvatarUploadObserver(MyAccountActivity myAccountActivity, String str) {
        this.activity = myAccountActivity;
        this.nickname = str;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Object obj) {
        AppMethodBeat.i(36152);
        // The stream must emit File values; any other type throws ClassCastException here.
        File file = (File) obj;
        AppMethodBeat.i(36142);
        // Falls back to the original avatar when the processed file is missing
        File formatFile = !file.exists() ? this.activity.avatarFile : file;
        // The other profile fields are read from the activity when the file arrives, not at
        // construction, so edits made before the emission are included.
        AccountManager2.getInstance().uploadAvatar(formatFile, this.activity.nickname, String.valueOf(this.activity.gender), this.nickname, this.activity.introduction, this.activity.saveCallback, this.activity.ppid, this.activity.accountInfo.phone, this.activity.birthday);
        AppMethodBeat.o(36142);
        AppMethodBeat.o(36152);
    }

    @Override
    public void onError(Throwable th) {
        AppMethodBeat.i(36146);
        // A failed processing step still uploads, with the unprocessed avatar and the same other
        // fields as the success path.
        AccountManager2.getInstance().uploadAvatar(this.activity.avatarFile, this.activity.nickname, String.valueOf(this.activity.gender), this.nickname, this.activity.introduction, this.activity.saveCallback, this.activity.ppid, this.activity.accountInfo.phone, this.activity.birthday);
        AppMethodBeat.o(36146);
    }

    @Override
    public void onComplete() {
    }
}
