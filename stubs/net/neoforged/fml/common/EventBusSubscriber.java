// Stand-in for @EventBusSubscriber: a marker.
package net.neoforged.fml.common;
import java.lang.annotation.*;
@Retention(RetentionPolicy.RUNTIME)
public @interface EventBusSubscriber { String modid() default ""; }
