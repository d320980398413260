package sdk.game.vs.runtime;

import java.io.Serializable;

/** A runtime core that a game runs on: its name, version, hash and the key it runs with. */
public class CoreDetail implements Serializable {
    private String name;
    private String version;
    private String versionDesc;
    private String hash;
    private String secretKey;

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getHash() {
        return hash;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
