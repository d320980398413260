package com.zeus.gmc.sdk.mobileads.mintmediation.utils.model;

/**
 * Stand-in for the mediation SDK's ad-network instance of a placement: its ids and its mediation
 * state. No network sits behind it.
 */
public class Instance {
    public enum MEDIATION_STATE {
        NOT_INITIATED, INIT_PENDING, INITIATED, INIT_FAILED, LOAD_PENDING, AVAILABLE, NOT_AVAILABLE,
        LOAD_FAILED, CAPPED
    }

    private int id;
    private int mediationId;
    private String placementId;
    private MEDIATION_STATE mediationState = MEDIATION_STATE.NOT_INITIATED;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMediationId() {
        return mediationId;
    }

    public void setMediationId(int mediationId) {
        this.mediationId = mediationId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public MEDIATION_STATE getMediationState() {
        return mediationState;
    }

    public void setMediationState(MEDIATION_STATE state) {
        this.mediationState = state;
    }
}
