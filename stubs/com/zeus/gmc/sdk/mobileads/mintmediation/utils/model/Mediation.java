package com.zeus.gmc.sdk.mobileads.mintmediation.utils.model;

/** Stand-in for the mediation SDK's configured ad network: its id, name and app key. */
public class Mediation {
    private int id;
    private String n;
    private String k;

    public Mediation() {
    }

    public Mediation(int id, String name, String appKey) {
        this.id = id;
        this.n = name;
        this.k = appKey;
    }

    public int getId() {
        return id;
    }

    public String getN() {
        return n;
    }

    public String getK() {
        return k;
    }
}
