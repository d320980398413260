package com.alnevia.game;

/**
 * Holds IDs of compiled XML resources, read at runtime through Resources.getXml. The five
 * standalone_badge entries take 2132148230 through 2132148234 in a row.
 */
public final class R$xml {
    public static final int image_share_filepaths = 2132148228;
    public static final int standalone_badge = 2132148230;
    public static final int standalone_badge_gravity_bottom_end = 2132148231;
    public static final int standalone_badge_gravity_bottom_start = 2132148232;
    public static final int standalone_badge_gravity_top_start = 2132148233;
    public static final int standalone_badge_offset = 2132148234;

    private R$xml() {
    }
}
