package app.core.media;

/**
 * A video a tab page is told about (a new or changed video of the user): its id and local path.
 */
public class VideoInfo {
    public String id;
    public String path;

    public VideoInfo() {
    }

    public VideoInfo(String id, String path) {
        this.id = id;
        this.path = path;
    }
}
