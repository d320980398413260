package app.core.picker.config.entity;

/** Where a photo the picker takes is saved: public or app storage, the file provider that shares it, and its folder. */
public final class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
