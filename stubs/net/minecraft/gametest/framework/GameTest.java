// Stand-in for GameTest: marks a game test method.
package net.minecraft.gametest.framework;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
public @interface GameTest { String template() default ""; int timeoutTicks() default 100; }
