// Stand-in for ModConfigSpec: [SI] load(Path) fixes the TOML.
package net.neoforged.neoforge.common;
import java.util.*;
import java.util.function.*;
public class ModConfigSpec implements net.neoforged.fml.config.IConfigSpec {
  List<ConfigValue<?>> values;
  boolean loaded;
  ModConfigSpec(List<ConfigValue<?>> v) { values = v; }
  public boolean isLoaded() { return loaded; }
  /**
   * Reads, corrects and saves the file itself, whereas in NeoForge the loader does this when the
   * config is opened.
   */
  public void load(java.nio.file.Path toml) {
    toml.toAbsolutePath().getParent().toFile().mkdirs();
    try (var c = com.electronwill.nightconfig.core.file.CommentedFileConfig.builder(toml).sync().preserveInsertionOrder().build()) {
      c.load();
      for (var v : values) { // missing or invalid -> default; ints clamped
        Object raw = c.get(v.path), fixed = raw == null ? null : v.fix.apply(raw);
        if (fixed == null) fixed = v.def;
        if (!fixed.equals(raw)) c.set(v.path, fixed);
        if (v.comment != null) c.setComment(v.path, v.comment);
        ((ConfigValue<Object>) v).value = fixed;
      }
      c.save();
    }
    loaded = true;
  }
  public static class Builder {
    List<ConfigValue<?>> values = new ArrayList<>();
    String comment;
    public Builder comment(String... lines) { comment = " " + String.join("\n ", lines); return this; }
    <V extends ConfigValue<?>> V add(V v) { values.add(v); comment = null; return v; }
    public BooleanValue define(String p, boolean d) { return add(new BooleanValue(p, comment, d)); }
    public IntValue defineInRange(String p, int d, int min, int max) { return add(new IntValue(p, comment, d, min, max)); }
    public <T> ConfigValue<List<? extends T>> defineList(String p, List<? extends T> d, Predicate<Object> ok) {
      return add(new ConfigValue<>(p, comment, d, o -> o instanceof List<?> l && l.stream().allMatch(ok) ? o : null));
    }
    public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
  }
  public static class ConfigValue<T> {
    String path, comment;
    T def;
    UnaryOperator<Object> fix;
    T value; // null until loaded
    ConfigValue(String p, String c, T d, UnaryOperator<Object> f) { path = p; comment = c; def = d; fix = f; }
    public T get() { if (value == null) throw new IllegalStateException("config not loaded: " + path); return value; }
  }
  public static class BooleanValue extends ConfigValue<Boolean> {
    BooleanValue(String p, String c, boolean d) { super(p, c, d, o -> o instanceof Boolean ? o : null); }
  }
  public static class IntValue extends ConfigValue<Integer> {
    IntValue(String p, String c, int d, int min, int max) { super(p, c, d, o -> o instanceof Number n ? (int) Math.max(min, Math.min(max, n.longValue())) : null); }
  }
}
