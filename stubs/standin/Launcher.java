// Stand-in for the game host (FML loader + integrated server + client input): loads the mod, runs a server, reads host actions from stdin.
package standin;

import com.mojang.blaze3d.platform.InputConstants;
import dev.ftb.mods.ftbteams.api.FTBTeamsAPI;
import java.io.*;
import java.net.URI;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.server.players.ServerOpListEntry;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.*;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.talmetro.chronicles.QuestAPI;
import net.talmetro.chronicles.common.model.QuestState;
import net.talmetro.essentials.api.*;
import net.talmetro.wiki.api.gate.SuiteGates;
import net.talmetro.wiki.theme.PhoenixTheme;

public final class Launcher {
    static final ModContainer CONTAINER = new ModContainer("phoenix_essentials");
    static MinecraftServer server;

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String l; (l = in.readLine()) != null; handle(l)) {
            if (System.console() == null) System.out.println("> " + l);
            if (l.trim().equals("quit")) break;
        }
        stopServer();
    }

    public static void start() throws Exception {
        FMLEnvironment.dist = Dist.CLIENT;
        URI uri = Launcher.class.getClassLoader().getResource("net/talmetro/essentials/PhoenixEssentials.class").toURI();
        if (uri.getScheme().equals("jar")) FileSystems.newFileSystem(uri, Map.of());
        Path dir = Path.of(uri).getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String n = dir.relativize(f).toString().replace('\\', '/').replace('/', '.');
                if (n.endsWith(".class")) classes.add(Class.forName("net.talmetro.essentials." + n.substring(0, n.length() - 6), false, Launcher.class.getClassLoader()));
            }
        }
        // The first to log in is the local client's player, before the mod hears of the log-in.
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedInEvent.class, e -> { if (PacketDistributor.localPlayer == null) PacketDistributor.localPlayer = (ServerPlayer) e.getEntity(); });
        IEventBus modBus = new EventBus();
        // Needs exactly an (IEventBus, ModContainer) constructor; FML also accepts other parameter
        // orders and a Dist.
        for (Class<?> c : classes) if (c.isAnnotationPresent(Mod.class)) c.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, CONTAINER);
        // Registers every such class on the game bus; FML also checks each class's dists and bus
        // first.
        for (Class<?> c : classes) if (c.isAnnotationPresent(EventBusSubscriber.class)) NeoForge.EVENT_BUS.register(c);
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        startServer();
    }

    public static MinecraftServer startServer() {
        IConfigSpec spec = CONTAINER.configs.get(ModConfig.Type.SERVER);
        if (spec != null) ((ModConfigSpec) spec).load(Path.of("config", "phoenix_essentials-server.toml"));
        server = new MinecraftServer();
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        return server;
    }

    public static void stopServer() {
        for (ServerPlayer p : new ArrayList<>(server.getPlayerList().getPlayers())) server.getPlayerList().remove(p);
        PacketDistributor.localPlayer = null;
        Minecraft.getInstance().setScreen(null);
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        server.stop();
    }

    public static MinecraftServer server() { return server; }

    public static void handle(String line) {
        String[] a = line.trim().split(" +");
        if (a[0].isEmpty() || a[0].startsWith("#")) return;
        try {
            if (!act(a, line.trim())) System.out.println("unknown action " + a[0] + " (README lists the actions)");
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            System.out.println("bad arguments for " + a[0] + (e.getMessage() == null ? "" : ": " + e.getMessage()) + " (README lists the actions)");
        } catch (Throwable e) {
            System.out.println("error: " + e);
        }
    }

    private static boolean act(String[] a, String line) throws Exception {
        Screen s = Minecraft.getInstance().screen;
        switch (a[0]) {
            case "join" -> server.getPlayerList().join(a[1]);
            case "leave" -> {
                ServerPlayer p = player(a[1]);
                if (p == PacketDistributor.localPlayer) {
                    PacketDistributor.localPlayer = null;
                    Minecraft.getInstance().setScreen(null);
                }
                server.getPlayerList().remove(p);
            }
            case "op" -> server.getPlayerList().getOps().add(new ServerOpListEntry(player(a[1]).getGameProfile(), 4, false));
            case "client" -> NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(PacketDistributor.localPlayer = player(a[1]))); // its client connects
            case "tick" -> { for (int i = Integer.parseInt(a[1]); i > 0; i--) server.tickServer(); }
            case "move" -> {
                ServerPlayer p = player(a[1]);
                p.teleportTo(a.length > 5 ? level(a[5]) : p.serverLevel(), num(a[2]), num(a[3]), num(a[4]), p.getYRot(), p.getXRot());
            }
            case "stat" -> { ServerPlayer p = player(a[1]); p.getStats().setValue(p, Stats.CUSTOM.get(ResourceLocation.parse(a[2])), Integer.parseInt(a[3])); }
            case "mined" -> { ServerPlayer p = player(a[1]); p.getStats().setValue(p, Stats.BLOCK_MINED.get(block(a[2])), Integer.parseInt(a[3])); }
            case "quest" -> QuestAPI.setState(player(a[1]), a[2], QuestState.valueOf(a[3].toUpperCase()));
            case "team" -> {
                List<ServerPlayer> members = new ArrayList<>();
                for (int i = 2; i < a.length; i++) members.add(player(a[i]));
                if (members.isEmpty()) throw new IllegalArgumentException("no players");
                FTBTeamsAPI.api().getManager().createParty(a[1], members);
            }
            case "gate" -> SuiteGates.open(player(a[1]), a[2]);
            case "closegate" -> SuiteGates.close(a[1], a[2]);
            case "hold" -> player(a[1]).setItemInHand(InteractionHand.MAIN_HAND, stack(a));
            case "pickup" -> {
                ServerPlayer p = player(a[1]);
                ItemEntity e = new ItemEntity(p.level(), p.getX(), p.getY(), p.getZ(), stack(a));
                if (NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Pre(p, e)).canPickup() != TriState.FALSE && !e.isRemoved()) p.getInventory().add(e.getItem());
            }
            case "health" -> player(a[1]).setHealth(Float.parseFloat(a[2]));
            case "food" -> player(a[1]).getFoodData().setFoodLevel(Integer.parseInt(a[2]));
            case "place" -> (a.length > 5 ? level(a[5]) : server.overworld()).placeBlock(
                new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])), a.length > 4 ? block(a[4]) : Blocks.STONE);
            case "theme" -> PhoenixTheme.set(a[1], a[2], a[3], a[4]);
            case "api" -> EssentialsAPI.setFeatureState(a[1], ResourceLocation.parse(a[2]), EssentialsFeatureState.valueOf(a[3].toUpperCase()));
            case "key" -> {
                KeyMapping.click(a[1].equals("Y") ? 89 : a[1].equals("H") ? 72 : Integer.parseInt(a[1]));
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            }
            case "screen" -> System.out.println(s == null ? "none" : s.getClass().getSimpleName());
            case "click", "scroll", "type", "press", "screenshot" -> {
                if (s == null) System.out.println("no screen open");
                else if (a[0].equals("click")) s.mouseClicked(num(a[1]), num(a[2]), 0);
                else if (a[0].equals("scroll")) s.mouseScrolled(num(a[1]), num(a[2]), 0, num(a[3]));
                else if (a[0].equals("press")) s.keyPressed(a[1].equals("escape") ? InputConstants.KEY_ESCAPE : a[1].equals("backspace") ? InputConstants.KEY_BACKSPACE : Integer.parseInt(a[1]), 0, 0);
                else if (a[0].equals("type")) {
                    for (char c : line.substring(5).toCharArray()) if (Minecraft.getInstance().screen != null) Minecraft.getInstance().screen.charTyped(c, 0);
                } else {
                    BufferedImage img = new BufferedImage(1280, 720, BufferedImage.TYPE_INT_RGB);
                    s.render(new GuiGraphics(img), -1, -1, 0f);
                    ImageIO.write(img, "png", new File(a[1]));
                    System.out.println("saved " + a[1]);
                }
            }
            case "restart" -> { stopServer(); startServer(); }
            case "quit" -> { }
            default -> {
                if (a.length < 2 || !a[1].startsWith("/")) return false;
                server.getCommands().performPrefixedCommand(a[0].equals("console") ? server.createCommandSourceStack() : player(a[0]).createCommandSourceStack(), line.substring(a[0].length()).trim());
            }
        }
        return true;
    }

    private static ServerPlayer player(String n) { return must(server.getPlayerList().getPlayerByName(n), "no player " + n); }

    private static ServerLevel level(String d) { return must(server.getLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(d))), "no dimension " + d); }

    private static ItemStack stack(String[] a) {
        return new ItemStack(must(BuiltInRegistries.ITEM.get(ResourceLocation.parse(a[2])), "unknown item " + a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1);
    }

    private static Block block(String id) { return must(BuiltInRegistries.BLOCK.get(ResourceLocation.parse(id)), "unknown block " + id); }

    private static <T> T must(T t, String missing) {
        if (t == null) throw new IllegalArgumentException(missing);
        return t;
    }

    private static double num(String s) { return Double.parseDouble(s); }
}
