package app.caption.edit;

public class CaptionColorPalette {
    /**
     * Preset caption colors as #AARRGGBB strings, each fully opaque.
     */
    public static final String[] presetColors = {"#ffffffff", "#fffeed00", "#ff00e252", "#ff00e2f9", "#ffff7bbf", "#ffff005f", "#ff000000"};

    public CaptionColorPalette() {
    }
}
