package app.abtest2;

/**
 * The login page experiment ("login_style"): which layout the phone login shows. 0 keeps the
 * default page, 1 the light phone-login page and 2 the dark one.
 */
@ABTestKey(key = "login_style")
public class ExperimentConfig {
    public int loginStyle;

    public int getLoginStyle() {
        return loginStyle;
    }
}
