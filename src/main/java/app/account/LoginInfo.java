package app.account;

public class LoginInfo {
    public String nickname;
    public int loginType;
    /**
     * Status starts at -1, not 0, until it is set.
     */
    public int status = -1;
    public String userId;

    public LoginInfo() {
    }
}
