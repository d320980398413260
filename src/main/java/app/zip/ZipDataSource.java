/*
 * Random-access reads of byte ranges from a source of known size. readRange derives a source that
 * views a sub-range of this one without copying it.
 */
package app.zip;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface ZipDataSource {

	ByteBuffer read(long offset, int length) throws IOException;

	long size();

	/**
	 * Returns a source of size bytes that reads this one from offset on.
	 */
	default ZipDataSource readRange(long offset, long size) {
		// Example: offset 10 with size 20 on a 25-byte source throws because 30 > 25. On a valid
		// view, read(0, 4) maps to parent.read(10, 4).
		if (offset < 0 || size < 0 || offset + size > size()) {
			throw new IndexOutOfBoundsException("range " + offset + "+" + size + " outside " + size());
		}
		ZipDataSource parent = this;
		return new ZipDataSource() {
			@Override
			public ByteBuffer read(long at, int length) throws IOException {
				if (at < 0 || length < 0 || at + length > size) {
					throw new IndexOutOfBoundsException("read " + at + "+" + length + " outside " + size);
				}
				return parent.read(offset + at, length);
			}

			@Override
			public long size() {
				return size;
			}
		};
	}

}
