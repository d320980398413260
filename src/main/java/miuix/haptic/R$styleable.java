/*
 * Styleable attribute arrays together with the index of each attribute within its array, in the
 * form Android resource code uses with obtainStyledAttributes.
 */
package miuix.haptic;

public final class R$styleable {
    /**
     * Each index is the position of that attribute in the array with the same prefix;
     * MiuixManifestModule_name is 3 because name is the fourth entry of MiuixManifestModule.
     */
    public static final int Level_maxLevel = 0;
    public static final int Level_minLevel = 1;
    public static final int Level_targetLevel = 2;
    public static final int MiuixManifestModule_dependencyType = 0;
    public static final int MiuixManifestModule_maxLevel = 1;
    public static final int MiuixManifestModule_minLevel = 2;
    public static final int MiuixManifestModule_name = 3;
    public static final int MiuixManifestModule_targetLevel = 4;
    public static final int MiuixManifestUsesSdk_maxLevel = 0;
    public static final int MiuixManifestUsesSdk_minLevel = 1;
    public static final int MiuixManifestUsesSdk_targetLevel = 2;
    public static final int MiuixManifest_level = 0;
    public static final int MiuixManifest_moduleContent = 1;
    public static final int MiuixManifest_name = 2;
    public static final int[] Level;
    public static final int[] MiuixManifest;
    public static final int[] MiuixManifestModule;
    public static final int[] MiuixManifestUsesSdk;

    static {
        // Each array lists attribute ids in ascending value order, so Level and
        // MiuixManifestUsesSdk hold the same three ids and share indices.
        Level = new int[]{R$attr.maxLevel, R$attr.minLevel, R$attr.targetLevel};
        MiuixManifest = new int[]{R$attr.level, R$attr.moduleContent, R$attr.name};
        MiuixManifestModule = new int[]{R$attr.dependencyType, R$attr.maxLevel, R$attr.minLevel, R$attr.name, R$attr.targetLevel};
        MiuixManifestUsesSdk = new int[]{R$attr.maxLevel, R$attr.minLevel, R$attr.targetLevel};
    }

    private R$styleable() {
    }
}
