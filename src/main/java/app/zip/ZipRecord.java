/*
 * Keeps an entry's offset, length and position as final fields set by the constructor.
 */
package app.zip;

import java.nio.ByteBuffer;

public class ZipRecord {

	public final long offset;
	public final long length;
	public final long position;

	public ZipRecord(long offset, long length, int compression, long position, ByteBuffer extraField) {
		this.offset = offset;
		this.length = length;
		this.position = position;
	}
}
