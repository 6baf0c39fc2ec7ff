/*
 * Turns every @GameTest method declared in three game test classes into one JUnit dynamic test
 * named Class.method, and runs them on the launcher's server after Host.start. Each method is
 * invoked reflectively with a new GameTestHelper on the overworld. It passes only if the test
 * marks the helper as succeeded.
 */
package net.talmetro.essentials;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.stream.Stream;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.talmetro.essentials.gametest.EssentialsApiGameTests;
import net.talmetro.essentials.gametest.EssentialsCommandGameTests;
import net.talmetro.essentials.gametest.EssentialsUiKitGameTests;
import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;
import standin.Launcher;

/** Runs every in-game test of gametest/ on the stand-in server, with the mod loaded as the launcher loads it. */
class GameTestsTest {
    @TestFactory
    Stream<DynamicTest> everyGameTestPasses() {
        Host.start();
        return Stream.of(EssentialsApiGameTests.class, EssentialsCommandGameTests.class, EssentialsUiKitGameTests.class)
                .flatMap(c -> Arrays.stream(c.getDeclaredMethods()))
                .filter(m -> m.isAnnotationPresent(GameTest.class))
                .map(m -> DynamicTest.dynamicTest(m.getDeclaringClass().getSimpleName() + "." + m.getName(), () -> run(m)));
    }

    private static void run(Method test) throws Throwable {
        GameTestHelper helper = new GameTestHelper(Launcher.server().overworld());
        try {
            // Invoking with a null target requires each game test method to be static and to take
            // only a GameTestHelper.
            test.invoke(null, helper);
        } catch (InvocationTargetException e) {
            // Rethrows the exception the test itself threw, so a failure reports the test's own
            // assertion message rather than the reflection wrapper.
            throw e.getCause();
        }
        assertTrue(helper.succeeded, "the test did not call succeed()");
    }
}
