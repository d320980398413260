package app.account;

/**
 * Mutable holder for login type, message, token and error code, which defaults to -1.
 */
public class LoginParams {
    public int loginType;
    public String message;
    public String token;
    public int errorCode = -1;
}
