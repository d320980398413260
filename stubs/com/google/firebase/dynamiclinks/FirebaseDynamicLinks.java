// Stand-in for firebase-dynamic-links, which the registry does not serve. There is no link
// service to ask, so a "short" link is the long dynamic link itself (prefix + ?link=&afl=), which
// the real service also accepts.
package com.google.firebase.dynamiclinks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static synchronized FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
