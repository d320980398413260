package app.core.home.bean;

/**
 * One tab of the home tab bar as a page sees it: its position and title.
 */
public class TabInfo {
    public int index;
    public String title;

    public TabInfo() {
    }

    public TabInfo(int index, String title) {
        this.index = index;
        this.title = title;
    }
}
