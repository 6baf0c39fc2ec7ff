// Stand-in for IConfigSpec: a marker.
package net.neoforged.fml.config;
public interface IConfigSpec {}
