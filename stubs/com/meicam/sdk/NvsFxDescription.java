// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// describes an effect (its name).
package com.meicam.sdk;

public class NvsFxDescription {
    private final String name;

    NvsFxDescription(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
