package com.zeus.gmc.sdk.mobileads.mintmediation;

import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error;

/** Told once how SDK init ended. */
public interface InitCallback {
    void onSuccess();

    void onError(Error error);
}
