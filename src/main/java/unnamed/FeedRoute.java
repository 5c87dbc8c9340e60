/*
 * Runtime-retained annotation holding one LifecycleTransition, readable through reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FeedRoute {
    LifecycleTransition value();
}
