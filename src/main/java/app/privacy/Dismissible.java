package app.privacy;

/**
 * One callback, onDismiss, that takes no arguments and returns nothing; implementers decide what
 * it does.
 */
public interface Dismissible
{
    void onDismiss();
}
