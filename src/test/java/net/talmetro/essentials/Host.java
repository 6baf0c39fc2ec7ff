package net.talmetro.essentials;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerPlayer;
import standin.Launcher;

/** Drives the stand-in host as the README's session does: one console action a line. */
final class Host {
    private static boolean started;

    private Host() {}

    /** Starts the host once per test JVM, in a fresh game folder, after writing the given files (path, text). */
    static void start(String... files) {
        if (started) return;
        try {
            Path config = Path.of("config");
            if (Files.exists(config)) {
                try (Stream<Path> all = Files.walk(config)) {
                    all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
            for (int i = 0; i < files.length; i += 2) {
                Path path = Path.of(files[i]);
                Files.createDirectories(path.getParent());
                Files.writeString(path, files[i + 1]);
            }
            Launcher.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }

    static void run(String... lines) {
        for (String line : lines) Launcher.handle(line);
    }

    static ServerPlayer player(String name) {
        return Launcher.server().getPlayerList().getPlayerByName(name);
    }

    /** The last message the player got. */
    static String last(String name) {
        List<String> got = player(name).received;
        return got.isEmpty() ? "" : got.get(got.size() - 1);
    }

    static String read(String path) {
        try {
            return Files.readString(Path.of(path));
        } catch (IOException e) {
            return "";
        }
    }
}
