/*
 * Declares a final subclass of f.o.f.g0.a with PointsCoe as its type argument and no members of
 * its own.
 */
package app.data.convert;

import com.alnevia.data.beans.PointsCoe;

public final class PointsCoeType extends f.o.f.g0.a<PointsCoe> {
}
