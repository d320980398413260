package f.o.b.g.a.e;

/** Thrown when an APK has no APK Signature Scheme v2 signature, or its layout is broken. */
public class q1_2 extends Exception {
    public q1_2(String message) {
        super(message);
    }

    public q1_2(String message, Throwable cause) {
        super(message, cause);
    }
}
