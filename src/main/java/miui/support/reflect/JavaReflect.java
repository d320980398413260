/*
 * Static helpers that look up classes, fields and methods by reflection and invoke methods. Each
 * helper returns the reflective result directly. On failure it passes the exception to error and
 * rethrows that same object, so callers see the original exception type. The String overloads
 * resolve the class with Class.forName and then delegate to the Class overloads.
 */
package miui.support.reflect;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class JavaReflect {
    private static final boolean DEBUG = false;
    private static final String TAG = "JavaReflect";

    /**
     * Every helper hands its caught exception here before rethrowing; the body is empty, so
     * callers receive the exception unchanged.
     */
    public static void error(Throwable th) {
    }

    /**
     * Single-argument Class.forName loads the class with the caller's class loader and runs its
     * static initializer.
     */
    public static Class<?> forName(String className) throws ClassNotFoundException {
        AppMethodBeat.i(49416);
        try {
            Class<?> cls = Class.forName(className);
            AppMethodBeat.o(49416);
            return cls;
        } catch (ClassNotFoundException e) {
            error(e);
            AppMethodBeat.o(49416);
            throw e;
        }
    }

    /**
     * No setAccessible call is made in this class, so a private method found by ofDeclaredMethod
     * throws IllegalAccessException here unless the caller has made it accessible.
     */
    public static Object invokeMethod(Method method, Object receiver, Object... args) throws Exception {
        AppMethodBeat.i(49421);
        try {
            // Exceptions thrown by the target arrive wrapped in InvocationTargetException; pass
            // null receiver for static methods.
            Object invoke = method.invoke(receiver, args);
            AppMethodBeat.o(49421);
            return invoke;
        } catch (Exception e) {
            error(e);
            AppMethodBeat.o(49421);
            throw e;
        }
    }

    /**
     * getDeclaredField sees fields of any visibility declared on cls itself, but none inherited;
     * an unknown name throws NoSuchFieldException.
     */
    public static Field ofDeclaredField(Class<?> cls, String fieldName) throws Exception {
        AppMethodBeat.i(49394);
        try {
            Field declaredField = cls.getDeclaredField(fieldName);
            AppMethodBeat.o(49394);
            return declaredField;
        } catch (Exception e) {
            error(e);
            AppMethodBeat.o(49394);
            throw e;
        }
    }

    public static Field ofDeclaredField(String className, String fieldName) throws Exception {
        AppMethodBeat.i(49401);
        try {
            // A missing field reaches error twice, once inside the Class overload and once here; a
            // missing class reaches it only here.
            Field field = ofDeclaredField(Class.forName(className), fieldName);
            AppMethodBeat.o(49401);
            return field;
        } catch (Exception e) {
            error(e);
            AppMethodBeat.o(49401);
            throw e;
        }
    }

    /**
     * Parameter types must match exactly, and superclasses are not searched.
     */
    public static Method ofDeclaredMethod(Class cls, String methodName, Class<?>... parameterTypes) throws Exception {
        AppMethodBeat.i(49410);
        try {
            Method declaredMethod = cls.getDeclaredMethod(methodName, parameterTypes);
            AppMethodBeat.o(49410);
            return declaredMethod;
        } catch (Exception e) {
            error(e);
            AppMethodBeat.o(49410);
            throw e;
        }
    }

    /**
     * Uses getDeclaredField like ofDeclaredField, then falls back to getField, so fields declared
     * on cls itself and public inherited ones are found.
     */
    public static Field ofField(Class<?> cls, String fieldName) throws Exception {
        AppMethodBeat.i(49397);
        try {
            Field declaredField;
            try {
                declaredField = cls.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                // getField searches public fields of cls, its superclasses and interfaces; if it
                // also fails, its NoSuchFieldException reaches the outer catch.
                declaredField = cls.getField(fieldName);
            }
            AppMethodBeat.o(49397);
            return declaredField;
        } catch (Exception e) {
            error(e);
            AppMethodBeat.o(49397);
            throw e;
        }
    }

    public static Field ofField(String className, String fieldName) throws Exception {
        AppMethodBeat.i(49406);
        try {
            Field ofField = ofField(Class.forName(className), fieldName);
            AppMethodBeat.o(49406);
            return ofField;
        } catch (Exception e) {
            error(e);
            AppMethodBeat.o(49406);
            throw e;
        }
    }

    /**
     * getMethod finds only public methods, inherited ones included.
     */
    public static Method ofMethod(Class cls, String methodName, Class<?>... parameterTypes) throws Exception {
        AppMethodBeat.i(49413);
        try {
            Method method = cls.getMethod(methodName, parameterTypes);
            AppMethodBeat.o(49413);
            return method;
        } catch (Exception e) {
            error(e);
            AppMethodBeat.o(49413);
            throw e;
        }
    }
}
