package adplayer.config;

/**
 * How feed ads play, set from remote config when the ad SDK starts: seconds a video or picture ad
 * stays up, which area of the ad is clickable, and the call-to-action button colour.
 */
public final class AdPlayerConfig {
    private static final AdPlayerConfig INSTANCE = new AdPlayerConfig();

    private int videoDuration;
    private int imageDuration;
    private int clickArea;
    private String buttonColor;

    private AdPlayerConfig() {
    }

    public static AdPlayerConfig getInstance() {
        return INSTANCE;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getImageDuration() {
        return imageDuration;
    }

    public void setImageDuration(int imageDuration) {
        this.imageDuration = imageDuration;
    }

    public int getClickArea() {
        return clickArea;
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    /** A colour like "#FF3B5C", or null for the default gray button. */
    public String getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }
}
