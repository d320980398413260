/*
 * Marks a config class with the key that AbTestLazy reads at runtime to look it up.
 */
package app.abtest2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ABTestKey {
    String key();
}
