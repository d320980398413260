package app.cloudconfig;

/**
 * A new-function promotion (toast or popup) from the cloud config: its title, the page it opens
 * and its picture.
 */
public class PromotionItem {
    public String title;
    public String url;
    public String image;
    /** The promotion's id, as its click and close reports send it. */
    public String content;
}
