package app.caption.style.loader;

public class ColorPalette {
    /**
     * #AARRGGBB hex strings; every entry is fully opaque.
     */
    public static final String[] colors = {
            "#ffffffff", // white
            "#fffeed00", // 亮黄
            "#ff00e252", // 亮绿 绿
            "#ff00e2f9", // 亮蓝
            "#ffff7bbf", // 亮粉红
            "#ffff005f", // 桃色
            "#ff000000", // black
    };
}
