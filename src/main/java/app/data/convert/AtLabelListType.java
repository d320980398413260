/*
 * Declares a final subclass of f.o.f.g0.a with AtLabelBean as its type argument and no members of
 * its own.
 */
package app.data.convert;

import com.alnevia.at.bean.AtLabelBean;

public final class AtLabelListType extends f.o.f.g0.a<AtLabelBean> {
}
