/*
 * Plain pair of an asset type number and its key.
 */
package app.effect.asset;

public class AssetRef {

    public int type;

    public String key;
}
