/*
 * Checked exception that carries only a message string.
 */
package app.zip;

public class ZipArchiveException extends Exception {

	private static final long serialVersionUID = 1L;

	public ZipArchiveException(String message) {
		super(message);
	}

}
