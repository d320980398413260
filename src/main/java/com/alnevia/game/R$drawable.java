package com.alnevia.game;

/**
 * Drawable ids of the game screens, as the game module's R names them; each is the app's own id
 * for the same drawable (res/values/public.xml), so both names load the same resource.
 */
public final class R$drawable {
    public static final int loading = com.funnypuri.client.R.drawable.loading;
    public static final int ic_float_back = com.funnypuri.client.R.drawable.ic_float_back;
}
