/*
 * Pairs a resource type code with a path. Both start at 0 and null.
 */
package app.effects.assetload;

public class ResourceRef {
    public int resType;
    public String resPath;
}
