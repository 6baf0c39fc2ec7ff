// Stand-in for Stat: a stat type's value.
package net.minecraft.stats;

public record Stat<T>(T getValue) {}
