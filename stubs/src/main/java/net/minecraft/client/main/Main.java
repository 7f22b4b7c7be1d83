// Stand-in for the game's start (its main): loads the mod as the host does, then plays a player from console lines.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import dev.protomanly.pmweather.event.GameBusClientEvents;
import dev.protomanly.pmweather.weather.Storm;
import dev.protomanly.pmweather.weather.StormType;
import dev.protomanly.pmweather.weather.WeatherHandler;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import mcinterface1211.BuilderEntityExisting;
import mcinterface1211.BuilderEntityLinkedSeat;
import minecrafttransportsimulator.entities.instances.APart;
import minecrafttransportsimulator.entities.instances.EntityVehicleF_Physics;
import minecrafttransportsimulator.entities.instances.PartEngine;
import minecrafttransportsimulator.jsondefs.JSONPartDefinition;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.ScoreHolder;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.lwjgl.glfw.GLFW;

public final class Main {
    public static PrintStream out = System.out;
    private static final Minecraft MC = Minecraft.getInstance();
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();
    private static final Set<ResourceLocation> MISSING_TEXTURES = new HashSet<>();
    private static IEventBus gameBus;
    private static CommandDispatcher<CommandSourceStack> commands;
    private static List<KeyMapping> keyMappings;
    private static GuiGraphics lastFrame;

    private Main() {
    }

    /**
     * Plays the game from standard input, one action per line, printing any runtime exception a
     * line throws and going on with the next, then stops the server at end of input. Minecraft's
     * main instead parses launch options, opens a window and runs the render loop until the game
     * is closed.
     */
    public static void main(String[] args) throws IOException {
        load();
        newGame();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                execute(line);
            } catch (RuntimeException e) {
                out.println("! " + e);
            }
        }
        stopServer();
    }

    /** Loads the mod once, as the host does, and prints what it registered. */
    public static synchronized void load() {
        if (gameBus != null) {
            return;
        }
        // The event bus logs through log4j's API; with no log4j implementation here, its simple logger is used.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        BuiltInRegistries.BLOCK.register(ResourceLocation.parse("air"), Blocks.AIR);
        BuiltInRegistries.ITEM.register(ResourceLocation.parse("air"), Items.AIR);
        BuiltInRegistries.ITEM.register(ResourceLocation.parse("arrow"), Items.ARROW);
        IEventBus modBus = BusBuilder.builder().build();
        gameBus = BusBuilder.builder().build();
        try {
            Path metadata = Path.of(Main.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI());
            Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(metadata));
            if (!modId.find()) {
                throw new IllegalStateException("No modId in " + metadata);
            }
            List<Class<?>> classes = classesUnder(metadata.getParent().getParent());
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId.group(1))) {
                    // Only @Mod classes whose id matches the first modId in neoforge.mods.toml are
                    // built, and only through an (IEventBus, ModContainer) constructor, where
                    // NeoForge's loader also accepts other constructor shapes. A class without
                    // that constructor ends the load as an IllegalStateException.
                    type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer());
                }
            }
            for (Class<?> type : classes) {
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId.group(1)) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(type);
                }
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the mod", e);
        }
        // RegisterEvent is posted for these five registries only, in this order, unlike NeoForge,
        // which posts it for every registry.
        for (var registry : List.of(Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM, Registries.MENU, Registries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        keyMappings = modBus.post(new RegisterKeyMappingsEvent()).mappings;
        modBus.post(new EntityRenderersEvent.RegisterRenderers()).providers.forEach((type, provider) ->
                RENDERERS.put(type, provider.create(new EntityRendererProvider.Context())));
        modBus.post(new RegisterMenuScreensEvent());
        commands = new CommandDispatcher<>();
        // Only the scoreboard players add command is registered ahead of the mod's own commands,
        // unlike Minecraft, which registers its full command set.
        registerScoreboardCommand();
        gameBus.post(new RegisterCommandsEvent(commands));
        printRegistered();
    }

    private static List<Class<?>> classesUnder(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class") && !f.endsWith("module-info.class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Main.class.getClassLoader()));
            }
        }
        return classes;
    }

    private static void printRegistered() {
        BuiltInRegistries.BLOCK.entries().keySet().forEach(id -> printIfModded("block", id));
        BuiltInRegistries.ITEM.entries().keySet().forEach(id -> printIfModded("item", id));
        BuiltInRegistries.ENTITY_TYPE.entries().keySet().forEach(id -> printIfModded("entity", id));
        BuiltInRegistries.MENU.entries().keySet().forEach(id -> printIfModded("menu", id));
        BuiltInRegistries.CREATIVE_MODE_TAB.entries().forEach((id, tab) -> out.println("creative tab " + id + " \""
                + tab.getDisplayName().getString() + "\": " + tab.getDisplayItems().stream().map(s -> id(s.getItem())).toList()));
        PayloadRegistrar.TO_SERVER.keySet().forEach(id -> out.println("payload to server " + id));
        PayloadRegistrar.TO_CLIENT.keySet().forEach(id -> out.println("payload to client " + id));
        keyMappings.forEach(key -> out.println("key mapping " + key.getName()));
        RENDERERS.keySet().forEach(type -> out.println("entity renderer " + BuiltInRegistries.ENTITY_TYPE.getKey(type)));
    }

    private static void printIfModded(String kind, ResourceLocation id) {
        if (!id.getNamespace().equals("minecraft")) {
            out.println(kind + " " + id);
        }
    }

    private static void registerScoreboardCommand() {
        commands.register(Commands.literal("scoreboard").then(Commands.literal("players").then(Commands.literal("add")
                .then(Commands.argument("target", StringArgumentType.word()).then(Commands.argument("objective", StringArgumentType.word())
                        .then(Commands.argument("score", IntegerArgumentType.integer(0)).executes(ctx -> {
                            String target = StringArgumentType.getString(ctx, "target");
                            Scoreboard scoreboard = ctx.getSource().getServer().getScoreboard();
                            Objective objective = scoreboard.getObjective(StringArgumentType.getString(ctx, "objective"));
                            if (objective == null) {
                                throw new CommandSyntaxException("Unknown scoreboard objective '" + StringArgumentType.getString(ctx, "objective") + "'");
                            }
                            int score = IntegerArgumentType.getInteger(ctx, "score");
                            int total = scoreboard.getOrCreatePlayerScore(ScoreHolder.forNameOnly(target), objective).add(score);
                            ctx.getSource().sendSuccess(() -> Component.literal("Added " + score + " to [" + objective.getName()
                                    + "] for " + target + " (now " + total + ")"), true);
                            return total;
                        })))))));
    }

    /** Stops the running game's server, as the host does when the game ends or another starts. */
    private static void stopServer() {
        if (MC.getSingleplayerServer() != null) {
            gameBus.post(new ServerStoppingEvent(MC.getSingleplayerServer()));
        }
    }

    /** Starts a new game: a new server and level, with nobody joined and no weather. */
    public static void newGame() {
        stopServer();
        // Each game starts on a new, empty server, unlike Minecraft, which loads or creates a
        // saved world.
        MC.startServer(new MinecraftServer());
        GameBusClientEvents.weatherHandler = null;
        lastFrame = null;
        // The client ticks on with no world loaded until a player joins.
        gameBus.post(new ClientTickEvent.Post());
    }

    public static GuiGraphics lastFrame() {
        return lastFrame;
    }

    /** Runs one console line: one thing the current player does. */
    public static void execute(String line) {
        String[] a = line.trim().split("\\s+");
        if (line.isBlank() || a[0].startsWith("#")) {
            return;
        }
        if (a[0].startsWith("/")) {
            command(line.trim().substring(1));
            return;
        }
        switch (a[0]) {
            case "join" -> join(a[1]);
            case "tp" -> {
                player().setPos(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                if (a.length > 4) {
                    player().setYRot(Float.parseFloat(a[4]));
                }
            }
            case "select" -> player().getInventory().selected = Integer.parseInt(a[1]);
            case "give" -> player().getInventory().add(new ItemStack(registered(BuiltInRegistries.ITEM.get(ResourceLocation.parse(a[1])), a[1]),
                    a.length > 2 ? Integer.parseInt(a[2]) : 1));
            case "place" -> MC.level.setBlockAndUpdate(pos(a, 2), registered(BuiltInRegistries.BLOCK.get(ResourceLocation.parse(a[1])), a[1]).defaultBlockState());
            case "use" -> use(a.length > 3 ? pos(a, 1) : null);
            case "release" -> player().releaseUsingItem();
            case "interact" -> interact();
            case "key" -> key(a[1].toUpperCase(), a.length > 2);
            case "type" -> line.trim().substring(4).trim().chars().forEach(c -> screen().charTyped((char) c, 0));
            case "click" -> screen().mouseClicked(Double.parseDouble(a[1]), Double.parseDouble(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 0);
            case "drag" -> screen().mouseDragged(0, 0, 0, Double.parseDouble(a[1]), Double.parseDouble(a[2]));
            case "scroll" -> screen().mouseScrolled(0, 0, 0, Double.parseDouble(a[1]));
            case "slot" -> {
                var menu = player().containerMenu;
                if (menu == null) {
                    throw new IllegalStateException("no menu is open");
                }
                menu.clicked(Integer.parseInt(a[1]), a.length > 2, player());
                menu.broadcastChanges();
            }
            case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "storm" -> storm(a);
            case "vehicle" -> vehicle(a.length > 1 && a[1].equals("dish"));
            case "inv" -> inventory();
            case "look" -> look();
            case "scores" -> scores();
            case "chunks" -> chunks();
            default -> throw new IllegalArgumentException("unknown line: " + line);
        }
    }

    private static <T> T registered(T value, String id) {
        if (value == null) {
            throw new IllegalArgumentException("nothing is registered as " + id);
        }
        return value;
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static ServerPlayer player() {
        if (MC.player == null) {
            throw new IllegalStateException("nobody has joined");
        }
        return MC.player;
    }

    private static Screen screen() {
        if (MC.screen == null) {
            throw new IllegalStateException("no screen is open");
        }
        return MC.screen;
    }

    private static void join(String name) {
        MinecraftServer server = MC.getSingleplayerServer();
        ServerPlayer player = server.getPlayerList().getPlayerByName(name);
        if (player == null) {
            player = new ServerPlayer(server.overworld(), name);
            // New players appear at 0.5 64 0.5, unlike Minecraft, which places them at the level's
            // spawn point or their saved position.
            player.setPos(0.5D, 64.0D, 0.5D);
            server.getPlayerList().getPlayers().add(player);
            server.overworld().addFreshEntity(player);
            out.println(name + " joined the game");
        }
        MC.setScreen(null);
        MC.player = player;
        MC.level = server.overworld();
    }

    /** A right-click, as the game handles it: the client's key event, then the block, then the item. */
    private static void use(BlockPos pos) {
        ServerPlayer player = player();
        if (MC.screen != null || gameBus.post(new InputEvent.InteractionKeyMappingTriggered(true, InteractionHand.MAIN_HAND)).isCanceled()) {
            return;
        }
        if (pos != null) {
            // After the RightClickBlock event only the held item's useOn runs; the block's own use
            // and the RightClickItem event, which Minecraft's right-click also goes through, are
            // skipped here.
            if (gameBus.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos)).isCanceled()
                    || player.getMainHandItem().getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, pos)).consumesAction()) {
                return;
            }
        }
        player.setItemInHand(InteractionHand.MAIN_HAND, player.getMainHandItem().getItem().use(player.level(), player, InteractionHand.MAIN_HAND).getObject());
    }

    private static void interact() {
        ServerPlayer player = player();
        Entity nearest = null;
        // Takes the nearest other entity within 6 blocks (squared distance 36), unlike Minecraft,
        // which interacts with the entity under the crosshair within reach.
        for (Entity entity : MC.level.getAllEntities()) {
            double distance = entity.distanceToSqr(player.getX(), player.getY(), player.getZ());
            if (entity != player && distance <= 36.0D && (nearest == null
                    || distance < nearest.distanceToSqr(player.getX(), player.getY(), player.getZ()))) {
                nearest = entity;
            }
        }
        if (nearest == null) {
            throw new IllegalStateException("nothing to interact with");
        }
        nearest.interact(player, InteractionHand.MAIN_HAND);
    }

    private static void key(String name, boolean shift) {
        // GLFW's codes of letters and digits are their characters.
        int code = switch (name) {
            case "ENTER" -> GLFW.GLFW_KEY_ENTER;
            case "BACKSPACE" -> GLFW.GLFW_KEY_BACKSPACE;
            case "ESCAPE" -> GLFW.GLFW_KEY_ESCAPE;
            default -> name.length() == 1 && Character.isLetterOrDigit(name.charAt(0)) ? name.charAt(0) : -1;
        };
        if (code < 0) {
            throw new IllegalArgumentException("no key " + name);
        }
        if (MC.screen != null) {
            MC.screen.keyPressed(code, 0, 0);
            if (name.length() == 1 && MC.screen != null) {
                MC.screen.charTyped(Character.toLowerCase(name.charAt(0)), 0);
            }
            return;
        }
        keyMappings.stream().filter(mapping -> mapping.matches(code, 0)).forEach(KeyMapping::click);
        if (shift) {
            InputConstants.HELD_KEYS.add(GLFW.GLFW_KEY_LEFT_SHIFT);
        }
    }

    public static void tick(int ticks) {
        MinecraftServer server = MC.getSingleplayerServer();
        // Each tick runs the overworld, the players, the server tick event, menu syncing, the
        // client tick and one GUI frame in turn on one thread. Minecraft ticks server and client
        // separately, ticks every level and also posts the Pre tick events.
        for (int i = 0; i < ticks; i++) {
            server.overworld().tick();
            server.getPlayerList().getPlayers().forEach(ServerPlayer::tick);
            gameBus.post(new ServerTickEvent.Post(server));
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                if (player.containerMenu != null) {
                    player.containerMenu.broadcastChanges();
                }
            }
            gameBus.post(new ClientTickEvent.Post());
            if (MC.screen != null) {
                MC.screen.tick();
            }
            GuiGraphics frame = new GuiGraphics(Minecraft.WINDOW_WIDTH / 2, Minecraft.WINDOW_HEIGHT / 2);
            gameBus.post(new RenderGuiEvent.Post(frame, runsNormally -> 0.0F));
            if (MC.screen != null) {
                MC.screen.render(frame, 0, 0, 0.0F);
            }
            lastFrame = frame;
            for (Entity entity : server.overworld().getAllEntities()) {
                ResourceLocation texture = texture(entity);
                if (texture != null && !textureExists(texture) && MISSING_TEXTURES.add(texture)) {
                    out.println("missing texture " + texture);
                }
            }
            InputConstants.HELD_KEYS.clear();
        }
    }

    @SuppressWarnings("unchecked")
    private static ResourceLocation texture(Entity entity) {
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) RENDERERS.get(entity.getType());
        return renderer == null ? null : renderer.getTextureLocation(entity);
    }

    private static boolean textureExists(ResourceLocation texture) {
        return Main.class.getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) != null;
    }

    private static void storm(String[] a) {
        if (GameBusClientEvents.weatherHandler == null) {
            GameBusClientEvents.weatherHandler = new WeatherHandler();
        }
        List<String> flags = List.of(a).subList(6, a.length);
        GameBusClientEvents.weatherHandler.getStorms().add(new Storm(new Vec3(Double.parseDouble(a[1]), 64.0D, Double.parseDouble(a[2])),
                Double.parseDouble(a[3]), Integer.parseInt(a[4]), new StormType(a[5]), flags.contains("rain"), flags.contains("tornado")));
    }

    private static void vehicle(boolean dish) {
        ServerPlayer player = player();
        EntityVehicleF_Physics vehicle = new EntityVehicleF_Physics();
        vehicle.enginesOn = true;
        vehicle.enginesRunning = true;
        new PartEngine(vehicle, part(List.of("engine"), List.of())).running = true;
        if (dish) {
            new APart(vehicle, part(List.of("generic"), List.of("radar_dish")));
        }
        APart seat = new APart(vehicle, part(List.of("seat"), List.of()));
        for (Entity entity : List.of(new BuilderEntityExisting(MC.level, vehicle), new BuilderEntityLinkedSeat(MC.level, seat))) {
            entity.setPos(player.getX(), player.getY(), player.getZ());
            MC.level.addFreshEntity(entity);
        }
    }

    private static JSONPartDefinition part(List<String> types, List<String> customTypes) {
        JSONPartDefinition definition = new JSONPartDefinition();
        definition.types = types;
        definition.customTypes = customTypes;
        return definition;
    }

    private static void command(String text) {
        ServerPlayer player = player();
        try {
            // A syntax error is printed to the console with the player's name, unlike Minecraft,
            // which shows it to the player in red chat.
            commands.execute(text, new CommandSourceStack(MC.getSingleplayerServer(), player));
        } catch (CommandSyntaxException e) {
            out.println(player.getScoreboardName() + " error: " + e.getMessage());
        }
    }

    private static String id(Item item) {
        return String.valueOf(BuiltInRegistries.ITEM.getKey(item));
    }

    private static void inventory() {
        Inventory inventory = player().getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (!stack.isEmpty()) {
                out.println("slot " + slot + ": " + stack);
                stack.getTooltipLines(Item.TooltipContext.EMPTY, TooltipFlag.NORMAL).forEach(text -> out.println("  " + text.getString()));
            }
        }
    }

    private static void look() {
        out.println("screen: " + (MC.screen == null ? "none" : MC.screen.getTitle().getString()));
        if (lastFrame != null) {
            lastFrame.strings.forEach(text -> out.println("text: " + text));
            lastFrame.items.forEach(stack -> out.println("item: " + id(stack.getItem())));
            lastFrame.images.forEach(image -> out.println("image: " + image));
        }
        ServerPlayer player = player();
        MC.level.getAllEntities().forEach(entity -> {
            if (entity != player && entity.distanceToSqr(player.getX(), player.getY(), player.getZ()) <= 32.0D * 32.0D) {
                ResourceLocation texture = texture(entity);
                String name = entity.getType() != null ? String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()))
                        : entity instanceof ServerPlayer other ? "player " + other.getScoreboardName() : entity.getClass().getSimpleName();
                out.println("entity: " + name + (entity.getCustomName() == null ? "" : " \"" + entity.getCustomName().getString() + "\"")
                        + String.format(" at %.1f %.1f %.1f", entity.getX(), entity.getY(), entity.getZ())
                        + (texture == null ? "" : " texture " + texture + (textureExists(texture) ? "" : " (missing)")));
            }
        });
    }

    private static void scores() {
        Scoreboard scoreboard = MC.getSingleplayerServer().getScoreboard();
        scoreboard.getObjectives().values().forEach(objective -> out.println("objective " + objective.getName() + " \""
                + objective.getDisplayName().getString() + "\" shown in " + scoreboard.getDisplayObjectives().entrySet().stream()
                .filter(e -> e.getValue() == objective).map(e -> e.getKey().name()).toList()));
        scoreboard.getPlayerTeams().values().forEach(team -> out.println("team " + team.getName() + " colour "
                + team.getColor().getName() + " members " + team.getPlayers()));
        scoreboard.getObjectives().values().forEach(objective -> objective.getScores().forEach((holder, score) ->
                out.println("score " + holder + " " + objective.getName() + " " + score)));
    }

    private static void chunks() {
        for (ServerLevel level : MC.getSingleplayerServer().getAllLevels()) {
            out.println("forced chunks in " + level.dimension().location() + ": " + level.getForcedChunks().stream().map(ChunkPos::new)
                    .sorted(Comparator.comparingInt((ChunkPos c) -> c.x).thenComparingInt(c -> c.z)).map(c -> c.x + "," + c.z).toList());
        }
    }
}
