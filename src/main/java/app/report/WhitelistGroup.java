package app.report;

/**
 * The whitelist test group a user is in, from a group tag "ssss_whitelist_<experiment>_<group>":
 * the experiment, the group and an optional extra value; DEFAULT when the user is in none.
 */
public class WhitelistGroup {
    public static final WhitelistGroup DEFAULT = new WhitelistGroup("", "", null);

    public final String experiment;
    public final String group;
    public final String extra;

    public WhitelistGroup(String experiment, String group, String extra) {
        this.experiment = experiment;
        this.group = group;
        this.extra = extra;
    }
}
