package com.news.app.message;

import app.model.ApiResponse;
import io.reactivex.functions.Consumer;

import common.core.event.EventBus;

/** Applies the message config the server sent, then lets the home page show what it announces. */
public class MessageConfigConsumer implements Consumer<Object> {
    public final MessageConfigLoader loader;

    public MessageConfigConsumer(MessageConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(Object response) throws Exception {
        if (response != null) {
            loader.onConfig(((ApiResponse) response).data);
            MessageNotifier.update(false, null);
            EventBus.get().with("update_new_function_toast").post(Boolean.TRUE);
        }
    }
}
