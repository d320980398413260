package com.news.app.message;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** A failed config request may be asked again. */
public class MessageConfigErrorConsumer implements Consumer<Throwable> {
    public final MessageConfigLoader loader;

    public MessageConfigErrorConsumer(MessageConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(Throwable error) {
        loader.requested = false;
        Log.w("MessageConfigLoader", "config request failed", error);
    }
}
