/*
 * Checked exception that carries only a message string.
 */
package app.zip.error;

public class ZipCorruptException extends Exception {

	private static final long serialVersionUID = 1L;

	public ZipCorruptException(String message) {
		super(message);
	}
}
