/*
 * Checked exception that carries only a message string, handed to Exception.
 */
package ad.jump.tracker;

public class JumpException extends Exception {
    public JumpException(String message) {
        super(message);
    }
}
