/*
 * Single callback interface that is handed the selected ShareItem.
 */
package app.share;

public interface ShareItemListener {
    void onShareItemSelected(ShareItem shareItem);
}
