/*
 * Registers the mod's block, items, photo trader entity, menu type and creative tab through
 * deferred registers that the constructor attaches to the mod event bus, and hooks the payload and
 * attribute events. It also keeps a radar's link to a dish in the stack's custom data. linkToDish
 * writes a packed position and a dimension id, getLinkedDishPos reads them back for the current
 * dimension, and isLinkedDishLoadedAndInRange checks that link against the settings.
 * findNearbyDish supplies the position to link by scanning blocks around a point.
 */
package com.bribenex.portableradar;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(PortableRadar.MOD_ID)
public final class PortableRadar {
    public static final String MOD_ID = "portable_radar";
    public static final double RADAR_LINK_RANGE = 5000.0D;

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, MOD_ID);
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, MOD_ID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOD_ID);
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(Registries.MENU, MOD_ID);

    /**
     * When the server opens a menu of this type, the client builds its copy with
     * PhotoTraderMenu::new.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<PhotoTraderMenu>> PHOTO_TRADER_MENU =
            MENU_TYPES.register("photo_trader", () -> new MenuType<>(PhotoTraderMenu::new, FeatureFlags.DEFAULT_FLAGS));

    /**
     * A creature-category entity, 0.6 wide and 1.8 tall, that clients track within 8 chunks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<PhotoTraderEntity>> PHOTO_TRADER_ENTITY =
            ENTITY_TYPES.register("photo_trader", () -> EntityType.Builder.of(PhotoTraderEntity::new, MobCategory.CREATURE)
                    .sized(0.6F, 1.8F)
                    .clientTrackingRange(8)
                    .build("photo_trader"));

    public static final DeferredItem<Item> PORTABLE_RADAR = ITEMS.register("portable_radar",
            () -> new PortableRadarItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Block, Block> RADAR_DISH_BLOCK = BLOCKS.register("radar_dish",
            () -> new RadarDishBlock(BlockBehaviour.Properties.of().strength(1.5F, 6.0F).noOcclusion()));
    public static final DeferredItem<BlockItem> RADAR_DISH = ITEMS.register("radar_dish",
            () -> new BlockItem(RADAR_DISH_BLOCK.get(), new Item.Properties().stacksTo(16)));
    public static final DeferredItem<Item> CAMERA = ITEMS.register("camera",
            () -> new CameraItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<Item> WEATHER_PHOTO = ITEMS.register("weather_photo",
            () -> new WeatherPhotoItem(new Item.Properties().stacksTo(16)));
    public static final DeferredItem<Item> CASH = ITEMS.register("cash",
            () -> new CashItem(new Item.Properties().stacksTo(64)));
    public static final DeferredItem<Item> PHOTO_TRADER = ITEMS.register("photo_trader",
            () -> new PhotoTraderItem(new Item.Properties().stacksTo(1)));
    /**
     * The supplier reads the entity type, so that entry must already exist when items are created.
     */
    public static final DeferredItem<SpawnEggItem> PHOTO_TRADER_SPAWN_EGG = ITEMS.register("photo_trader_spawn_egg",
            () -> new SpawnEggItem(PHOTO_TRADER_ENTITY.get(), 0x2C6BD3, 0xF5D241, new Item.Properties()));

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> R1_RADARS_TAB = CREATIVE_TABS.register(
            "r1_tornado_radars_and_cameras", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.portable_radar.r1_radars"))
                    .withTabsBefore(CreativeModeTabs.TOOLS_AND_UTILITIES)
                    .icon(() -> PORTABLE_RADAR.toStack())
                    .displayItems((parameters, output) -> {
                        output.accept(PORTABLE_RADAR.get());
                        output.accept(RADAR_DISH.get());
                        output.accept(CAMERA.get());
                        output.accept(PHOTO_TRADER_SPAWN_EGG.get());
                        output.accept(CASH.get());
                    })
                    .build());

    /**
     * Each deferred register must be attached to the mod bus here, before registration runs;
     * otherwise its entries are never created and every get() on them fails.
     */
    public PortableRadar(IEventBus modBus, ModContainer container) {
        BLOCKS.register(modBus);
        ENTITY_TYPES.register(modBus);
        MENU_TYPES.register(modBus);
        ITEMS.register(modBus);
        CREATIVE_TABS.register(modBus);
        modBus.addListener(this::registerPayloads);
        modBus.addListener(PortableRadar::registerAttributes);
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        PortableRadarNetwork.register(event);
    }

    /**
     * put accepts only living entity types, and a living type without registered attributes cannot
     * be created.
     */
    private static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(PHOTO_TRADER_ENTITY.get(), PhotoTraderEntity.createAttributes().build());
    }

    /**
     * Overwrites both keys through CustomData.update, which edits a copy of the stack's tag and
     * stores it back. The position is packed with BlockPos.asLong, and the dimension is stored as
     * its id string, such as minecraft:overworld, so a later read can reject a link from another
     * dimension.
     */
    public static void linkToDish(ItemStack stack, Level level, BlockPos dishPos) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            tag.putLong("PortableRadarDishPos", dishPos.asLong());
            tag.putString("PortableRadarDishDimension", level.dimension().location().toString());
        });
    }

    /**
     * Scans every block in a (2h+1) × (2v+1) × (2h+1) box around center and keeps the dish with
     * the smallest squared distance. With 3 and 3, that is 7 × 7 × 7 = 343 block reads; with 5 and
     * 4, it is 11 × 11 × 9 = 1089. On a tie the first dish found stays, because the test is
     * strictly less. The result is empty when the box holds no dish.
     */
    public static Optional<BlockPos> findNearbyDish(Level level, BlockPos center, int horizontalRadius, int verticalRadius) {
        BlockPos best = null;
        double bestDistance = Double.MAX_VALUE;
        for (BlockPos pos : BlockPos.betweenClosed(
                center.offset(-horizontalRadius, -verticalRadius, -horizontalRadius),
                center.offset(horizontalRadius, verticalRadius, horizontalRadius))) {
            if (!level.getBlockState(pos).is(RADAR_DISH_BLOCK.get())) {
                continue;
            }
            double distance = pos.distSqr(center);
            if (distance < bestDistance) {
                // betweenClosed reuses one mutable position across the loop, so the match is
                // copied before the cursor moves on.
                best = pos.immutable();
                bestDistance = distance;
            }
        }
        return Optional.ofNullable(best);
    }

    public static Optional<BlockPos> getLinkedDishPos(ItemStack stack, Level level) {
        CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = data.copyTag();
        // A stack that was never linked has no position key and gets empty.
        if (!tag.contains("PortableRadarDishPos")) {
            return Optional.empty();
        }
        String dimension = tag.getString("PortableRadarDishDimension");
        // A missing dimension key reads back as an empty string, and such a link is accepted in
        // any dimension; a different stored dimension gives empty.
        if (!dimension.isEmpty() && !dimension.equals(level.dimension().location().toString())) {
            return Optional.empty();
        }
        return Optional.of(BlockPos.of(tag.getLong("PortableRadarDishPos")));
    }

    public static boolean isLinkedDishLoadedAndInRange(ItemStack stack, Level level, BlockPos playerPos) {
        // With the dish requirement off, every stack passes, linked or not.
        if (!R1Settings.requireRadarDish()) {
            return true;
        }
        // The linked position must be loaded and still hold a dish block; an unloaded one is not
        // read, so it is not loaded for this. Distance is compared squared, against
        // radarRadiusSquared.
        return getLinkedDishPos(stack, level)
                .filter(pos -> level.hasChunkAt(pos) && level.getBlockState(pos).is(RADAR_DISH_BLOCK.get()))
                .filter(pos -> pos.distSqr(playerPos) <= R1Settings.radarRadiusSquared())
                .isPresent();
    }
}
