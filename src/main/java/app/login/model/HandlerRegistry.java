/*
 * Holds a public list of model-package LoginHandler instances, created through TraceHelper when
 * the registry is built.
 */
package app.login.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.List;

public class HandlerRegistry {
    public List<LoginHandler> handlers = TraceHelper.newArrayList(25513);

    public HandlerRegistry() {
        new HashMap<>();
        AppMethodBeat.o(25513);
    }
}
