/*
 * Function that PushProcessProvider.topicStoreLazy runs once per provider to create its
 * TopicPrefHolder; each call to invoke returns a new holder.
 */
package com.alnevia.push.fcm.pushprocess;

import app.push.fcm.pushprocess.TopicPrefHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TopicStoreFactory extends Lambda implements Function0 {
    public static final TopicStoreFactory INSTANCE = new TopicStoreFactory();

    public TopicStoreFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new TopicPrefHolder();
    }
}
