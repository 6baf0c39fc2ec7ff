// Stand-in for Component: plain literal text.
package net.minecraft.network.chat;

public interface Component {
    String getString();
    static Component literal(String s) { return () -> s; }
}
