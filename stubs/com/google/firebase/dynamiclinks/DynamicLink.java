// Stand-in for firebase-dynamic-links (see FirebaseDynamicLinks): builds the long form of a
// dynamic link locally.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String prefix) {
            this.domainUriPrefix = prefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            this.androidParameters = parameters;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (link == null || domainUriPrefix == null) {
                throw new IllegalArgumentException("link and domain uri prefix are required");
            }
            // Only link and afl go into the query; the Firebase SDK's long link also carries the
            // app's package name (apn) and any other parameters that were set.
            Uri.Builder builder = Uri.parse(domainUriPrefix).buildUpon().appendQueryParameter("link", link.toString());
            if (androidParameters != null && androidParameters.fallbackUrl != null) {
                builder.appendQueryParameter("afl", androidParameters.fallbackUrl.toString());
            }
            return new DynamicLink(builder.build());
        }

        /** suffix: 1 unguessable, 2 short; without the service both give the long link. */
        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            try {
                final Uri uri = buildDynamicLink().getUri();
                // The task is already complete when it is returned and no network call is made;
                // the SDK's task completes later, after the Dynamic Links service answers.
                return Tasks.forResult(new ShortDynamicLink() {
                    @Override
                    public Uri getShortLink() {
                        return uri;
                    }

                    @Override
                    public Uri getPreviewLink() {
                        return uri.buildUpon().appendQueryParameter("d", "1").build();
                    }
                });
            } catch (IllegalArgumentException e) {
                return Tasks.forException(e);
            }
        }
    }

    public static final class AndroidParameters {
        final Uri fallbackUrl;

        AndroidParameters(Uri fallbackUrl) {
            this.fallbackUrl = fallbackUrl;
        }

        public static final class Builder {
            private Uri fallbackUrl;

            public Builder setFallbackUrl(Uri url) {
                this.fallbackUrl = url;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(fallbackUrl);
            }
        }
    }
}
