/*
 * Runtime-visible annotation that attaches an integer priority, zero unless given, to a startup
 * task class.
 */
package app.startup.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 任务类的优先级
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface StartupPriority {
    int priority() default 0;
}
