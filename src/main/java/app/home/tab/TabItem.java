package app.home.tab;

/** One tab of the home page's bottom bar: its title and its icons when unselected and selected. */
public class TabItem {
    public String title;
    public int iconRes;
    public int selectedIconRes;

    public TabItem(String title, int iconRes, int selectedIconRes) {
        this.title = title;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
    }
}
