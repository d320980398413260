/*
 * Holds where a ZIP file's central directory starts, its size and its record count. It also holds
 * where the End of Central Directory record starts, with that record's bytes. Every field is final
 * and is set once by the constructor.
 */
package apk.signing;

import java.nio.ByteBuffer;

/**
 * Where a ZIP file's central directory and its End of Central Directory record lie.
 */
public final class ZipSections {
    public final long centralDirectoryOffset;
    public final long centralDirectorySize;
    public final int centralDirectoryRecordCount;
    public final long endOfCentralDirectoryOffset;
    /**
     * The constructor stores the caller's buffer as passed, so its contents and position stay
     * shared with whoever else holds that buffer.
     */
    public final ByteBuffer endOfCentralDirectory;

    public ZipSections(long centralDirectoryOffset, long centralDirectorySize, int centralDirectoryRecordCount,
            long endOfCentralDirectoryOffset, ByteBuffer endOfCentralDirectory) {
        this.centralDirectoryOffset = centralDirectoryOffset;
        this.centralDirectorySize = centralDirectorySize;
        this.centralDirectoryRecordCount = centralDirectoryRecordCount;
        this.endOfCentralDirectoryOffset = endOfCentralDirectoryOffset;
        this.endOfCentralDirectory = endOfCentralDirectory;
    }
}
