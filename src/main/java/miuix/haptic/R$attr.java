/*
 * Attribute resource id constants; R$styleable builds its attribute arrays from these values.
 */
package miuix.haptic;

public final class R$attr {
    public static final int dependencyType = 2130969114;
    public static final int level = 2130969577;
    public static final int maxLevel = 2130969678;
    public static final int minLevel = 2130969692;
    public static final int moduleContent = 2130969735;
    public static final int name = 2130969758;
    public static final int targetLevel = 2130970101;

    private R$attr() {
    }
}
