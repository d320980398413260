package app.zip;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface ZipDataSource {

	/**
	 * Returns length bytes starting at offset within a source of size() bytes.
	 */
	ByteBuffer read(long offset, int length) throws IOException;

	long size();

}
