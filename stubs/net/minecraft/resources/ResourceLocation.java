// Stand-in for ResourceLocation: a checked namespace:path id.
package net.minecraft.resources;

public record ResourceLocation(String getNamespace, String getPath) implements Comparable<ResourceLocation> {
    public ResourceLocation {
        // Minecraft throws ResourceLocationException here, not IllegalArgumentException.
        if (!getNamespace.matches("[a-z0-9_.-]+") || !getPath.matches("[a-z0-9_./-]+")) throw new IllegalArgumentException("Bad location: " + getNamespace + ":" + getPath);
    }
    public static ResourceLocation fromNamespaceAndPath(String ns, String path) { return new ResourceLocation(ns, path); }
    public static ResourceLocation withDefaultNamespace(String path) { return new ResourceLocation("minecraft", path); }
    public static ResourceLocation parse(String s) { int i = s.indexOf(':'); return new ResourceLocation(i > 0 ? s.substring(0, i) : "minecraft", s.substring(i + 1)); }
    public static ResourceLocation tryParse(String s) { try { return parse(s); } catch (IllegalArgumentException e) { return null; } }
    public String toString() { return getNamespace + ":" + getPath; }
    public int compareTo(ResourceLocation o) { int c = getPath.compareTo(o.getPath); return c != 0 ? c : getNamespace.compareTo(o.getNamespace); }
}
