/*
 * Keeps the VideoPagerItemView given at construction as a Shareable; the class declares nothing
 * beyond that field.
 */
package app.norteria;

import com.alnevia.video.norteria.VideoPagerItemView;

import app.share.Shareable;

public class VideoPagerItemHolder implements Shareable {
    public final VideoPagerItemView view;

    public VideoPagerItemHolder(VideoPagerItemView videoPagerItemView) {
        this.view = videoPagerItemView;
    }
}
