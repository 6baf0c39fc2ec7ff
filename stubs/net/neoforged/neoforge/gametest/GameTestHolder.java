// Stand-in for @GameTestHolder: a marker.
package net.neoforged.neoforge.gametest;
import java.lang.annotation.*;
@Retention(RetentionPolicy.RUNTIME)
public @interface GameTestHolder { String value() default "minecraft"; }
