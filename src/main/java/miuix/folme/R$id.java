/*
 * Seven view id resource constants with consecutive values, used as keys for view tags.
 */
package miuix.folme;

public final class R$id {
    public static final int miuix_animation_tag_foreground_color = 2131428634;
    public static final int miuix_animation_tag_init_layout = 2131428635;
    public static final int miuix_animation_tag_is_dragging = 2131428636;
    public static final int miuix_animation_tag_listview_pos = 2131428637;
    public static final int miuix_animation_tag_set_height = 2131428638;
    public static final int miuix_animation_tag_set_width = 2131428639;
    public static final int miuix_animation_tag_touch_listener = 2131428640;

    private R$id() {
    }
}
