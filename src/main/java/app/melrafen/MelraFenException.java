/*
 * A checked exception that carries only a message string.
 */
package app.melrafen;

public class MelraFenException extends Exception {
    public MelraFenException(String str) {
        super(str);
    }
}
