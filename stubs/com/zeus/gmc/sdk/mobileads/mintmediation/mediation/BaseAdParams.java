package com.zeus.gmc.sdk.mobileads.mintmediation.mediation;

/** Stand-in for the mediation SDK's common fields of a network adapter: the adapter's name. */
public abstract class BaseAdParams {
    protected String mAdapterName = getClass().getSimpleName();
}
