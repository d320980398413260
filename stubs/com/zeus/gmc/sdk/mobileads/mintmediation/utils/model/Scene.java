package com.zeus.gmc.sdk.mobileads.mintmediation.utils.model;

/** Stand-in for the mediation SDK's ad scene: an id and a name within a placement. */
public class Scene {
    private int id;
    private String n;

    public Scene() {
    }

    public Scene(int id, String name) {
        this.id = id;
        this.n = name;
    }

    public int getId() {
        return id;
    }

    public String getN() {
        return n;
    }
}
