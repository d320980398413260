package com.news.app.home;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.alnevia.homepage.HomePageActivity;
import com.minezo.player.xiaomi.scan.VideoInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

/** Reads the video another app shared with the home page (its path, length and size). */
public class EditVideoInfoLoader extends Observable<VideoInfo> {
    public final HomePageActivity activity;

    public EditVideoInfoLoader(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void subscribeActual(Observer<? super VideoInfo> observer) {
        observer.onSubscribe(Disposables.empty());
        try {
            observer.onNext(VideoInfo.fromPath(resolvePath(activity.pendingVideoUri)));
            observer.onComplete();
        } catch (Exception e) {
            observer.onError(e);
        }
    }

    private String resolvePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            }
            return null;
        }
        return uri.getPath();
    }
}
