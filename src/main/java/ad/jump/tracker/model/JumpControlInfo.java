package ad.jump.tracker.model;

/**
 * The jump control that comes with an ad: how the jump is made and whether its outcome is reported.
 */
public class JumpControlInfo implements java.io.Serializable {
    /** How the landing URL is resolved (reported as "mode"). */
    public int mode;
    /** How the resolved URL is opened (reported as "jump_mode"). */
    public int jumpMode;
    /** 1 when results and states of this jump are to be reported. */
    public int trackStatus;
    /** How the resolved URL is opened: 0 any app that can view it, 1 the market app only. */
    public int handler;
    public int launchOption;
    /** Redirect hops allowed; 0 keeps the default limit. */
    public int redirectLimit;
    /** Connect and read timeouts in ms for each hop; 0 keeps the default. */
    public int timeout;
    /** Times a failed hop is tried again. */
    public int retryCount;
}
