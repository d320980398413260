package lib.player.core.scan.model;

/**
 * A media file found on the device: the file's own facts, filled in by the parser that found it.
 * Fields stay null, zero or false until then.
 */
public class MediaFileInfo {
    public String name;
    public String path;
    public long size;
    public boolean directory;
    public long lastModified;
    public boolean readable;
    public boolean writable;
    public long duration;
}
