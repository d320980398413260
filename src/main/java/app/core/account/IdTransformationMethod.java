package app.core.account;

import android.text.method.SingleLineTransformationMethod;

/**
 * How the profile page's id field shows the id: on one line, as typed.
 */
public class IdTransformationMethod extends SingleLineTransformationMethod {
}
