/*
 * Registers the mod's blocks as a side effect of class initialisation. Static fields run in
 * textual order: first the crop, then the four machines and the milk cauldron, and finally a
 * static block that registers the placeable drink blocks and records them by name. Each
 * registration builds a resource key from the name, stamps it into the block properties with
 * setId, builds the block and registers it under that key. ModItems later looks up placed blocks
 * by its own item names, so the names here and there must line up.
 */
package net.talvovia.init;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.talvovia.Talvovia;
import net.talvovia.block.CoffeeBeanCropBlock;
import net.talvovia.block.CoffeePlaceableBlock;
import net.talvovia.block.CoffeemakerBlock;
import net.talvovia.block.IceMakerBlock;
import net.talvovia.block.MilkCauldronBlock;
import net.talvovia.block.MilkFroatherBlock;
import net.talvovia.block.MixerBlock;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class ModBlocks {
    private ModBlocks() {}

    public static final Block COFFEE_BEAN_CROP = registerBlock(
            "coffee_bean_crop",
            props -> new CoffeeBeanCropBlock(props)
    );

    /**
     * Declared before ICE_MAKER and COFFEEMAKER because static initialisers run top to bottom.
     * Placed after them, it would still be null when read, and registerBlock would quietly fall
     * back to defaultProperties.
     */
    private static final Properties metalProperties = Properties.of()
            .mapColor(MapColor.METAL)
            .strength(2.0F, 6.0F)
            .sound(SoundType.METAL)
            .pushReaction(PushReaction.DESTROY);

    /** Built on its own, since the builder calls change the object they are called on. */
    private static final Properties openMetalProperties = Properties.of()
            .mapColor(MapColor.METAL)
            .strength(2.0F, 6.0F)
            .sound(SoundType.METAL)
            .pushReaction(PushReaction.DESTROY)
            .noOcclusion();

    /**
     * ICE_MAKER and COFFEEMAKER both receive this same metalProperties object, while the froather
     * and mixer use the variant that also turns off occlusion.
     */
    public static final Block ICE_MAKER = registerBlock(
            "ice_maker",
            props -> new IceMakerBlock(props),
            metalProperties
    );

    public static final Block MILK_FROATHER = registerBlock(
            "milk_froather",
            props -> new MilkFroatherBlock(props),
            openMetalProperties
    );

    public static final Block MIXER = registerBlock(
            "mixer",
            props -> new MixerBlock(props),
            openMetalProperties
    );

    public static final Block COFFEEMAKER = registerBlock(
            "coffeemaker",
            props -> new CoffeemakerBlock(props),
            metalProperties
    );

    /**
     * Built inline, so the cauldron gets stone sounds and a brown map colour instead of the metal
     * settings the machines use.
     */
    public static final Block MILK_CAULDRON = registerBlock(
            "milk_cauldron",
            props -> new MilkCauldronBlock(props),
            Properties.of()
                    .mapColor(MapColor.COLOR_BROWN)
                    .strength(2.0F, 6.0F)
                    .sound(SoundType.STONE)
                    .pushReaction(PushReaction.DESTROY)
    );

    // ======================== 可放置占位方块 ========================
    // 饮品物品"放置"后的占位方块。命名必须与 ModItems 的注册名一致。
    private static final Map<String, Block> PLACED_BLOCKS = new LinkedHashMap<>();

    /**
     * Returns a fresh Properties on each call, so every placed block gets its own object before
     * setId stamps its key on it; instabreak makes them break at once.
     */
    private static final BlockBehaviour.Properties placedProperties() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_BROWN)
                .instabreak()
                .sound(SoundType.DECORATED_POT)
                .pushReaction(PushReaction.DESTROY)
                .noOcclusion();
    }

    // 占位方块碰撞包围盒：按容器外形刻画
    private static final VoxelShape MUG_SHAPE = Shapes.or(
            Block.box(5, 0, 5, 12, 5, 11),
            Block.box(11, 1, 7, 13, 4, 9)
    );
    /**
     * Block.box takes coordinates in sixteenths of a block. The glass shape spans x 5 to 12, y 0
     * to 6 and z 6 to 11, a 7 by 6 by 5 pixel box resting on the floor of the block space.
     */
    private static final VoxelShape GLASS_SHAPE = Block.box(5, 0, 6, 12, 6, 11);
    private static final VoxelShape ICE_SHAPE = Block.box(6, 0, 7, 11, 4, 11);
    private static final VoxelShape SPANISH_ICE_SHAPE = Block.box(5, 0, 5, 12, 5, 12);

    /**
     * Each name becomes a block id under Talvovia.id, so a name must not repeat across the four
     * arrays or clash with a block registered through registerBlock. ModItems looks these blocks
     * up by the same name. 49 are registered in all: 43 mug, 1 Spanish ice, 4 glass and 1 ice.
     */
    private static Block registerPlaced(String name, VoxelShape shape) {
        Identifier id = Talvovia.id(name);
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id);
        Properties properties = placedProperties().setId(key);
        // The name is passed to the block along with the shape. The same registered instance is
        // stored in PLACED_BLOCKS, so lookups return exactly what the registry holds.
        CoffeePlaceableBlock block = Registry.register(
                BuiltInRegistries.BLOCK, key, new CoffeePlaceableBlock(properties, shape, name));
        PLACED_BLOCKS.put(name, block);
        Talvovia.LOGGER.info("[Talvovia] 已注册可放置占位方块：{}", name);
        return block;
    }

    // 注册所有占位方块：按容器外形分四种形状（杯 / 西班牙冰 / 玻璃杯 / 冰块）。
    private static final String[] MUG_NAMES = {
            "espresso", "mug", "black_gold_cup",
            "macchiato", "white_coffee", "con_panna", "half_latte", "cappuccino", "mocha",
            "caramel_macchiato", "viennese", "affogato_snow", "velvet_coffee", "black_velvet",
            "red_velvet", "thick_milk_coffee", "black_coffee", "hot_cocoa", "earl_grey_dark_choc",
            "black_gold_coffee",
            "americano", "sparkling_americano", "double_americano", "apple_americano",
            "apple_sparkling_americano", "blue_mountain", "caramel_latte", "latte", "meteor_latte",
            "butter_americano", "butter_latte", "thick_milk_latte", "earl_grey_velvet_latte",
            "black_gold_americano",
            "double_espresso", "cubano", "evaporated_coffee", "espresso_macchiato",
            "flat_white", "galao", "double_espresso_thick_milk", "portuguese_galao",
            "black_gold_double_espresso"
    };
    private static final String[] SPANISH_ICE_NAMES = { "spanish_ice" };
    private static final String[] GLASS_NAMES = { "glass_cup", "milk_cup", "milk_foam_cup", "apple_juice" };
    private static final String[] ICE_NAMES = { "ice" };

    static {
        // This static block must stay after PLACED_BLOCKS and the four name arrays; if it ran
        // earlier, the arrays or the map would still be null and class initialisation would fail.
        // Families register in this order, so the map iterates the mugs first and the ice block
        // last.
        registerPlacedFamily(MUG_NAMES, MUG_SHAPE);
        registerPlacedFamily(SPANISH_ICE_NAMES, SPANISH_ICE_SHAPE);
        registerPlacedFamily(GLASS_NAMES, GLASS_SHAPE);
        registerPlacedFamily(ICE_NAMES, ICE_SHAPE);
    }

    private static void registerPlacedFamily(String[] names, VoxelShape shape) {
        for (String name : names) registerPlaced(name, shape);
    }

    /** 根据饮品名查找对应占位方块（供 PlaceableItem 绑定），未注册返回 null */
    public static Block placedBlock(String name) {
        // Returns null for names that have no placed block, such as whipped_cream_bowl or the
        // syrup bottles that ModItems asks for.
        return PLACED_BLOCKS.get(name);
    }

    /** 全部可放置占位方块（名称 → 方块） */
    public static Map<String, Block> placedBlocks() {
        // A read-only view over the live map, not a copy.
        return Collections.unmodifiableMap(PLACED_BLOCKS);
    }

    private static Block registerBlock(String name, Function<Properties, Block> blockFactory) {
        // Null custom properties select defaultProperties in the three-argument overload; only
        // COFFEE_BEAN_CROP goes through this path.
        return registerBlock(name, blockFactory, null);
    }

    private static Block registerBlock(String name, Function<Properties, Block> blockFactory, Properties customProps) {
        Identifier id = Talvovia.id(name);
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id);

        // The key is stamped before the factory builds the block, so the block is created with
        // properties that already carry the key it is registered under.
        Properties properties = (customProps != null ? customProps : defaultProperties()).setId(key);

        Block block = blockFactory.apply(properties);

        Registry.register(BuiltInRegistries.BLOCK, key, block);

        Talvovia.LOGGER.info("[Talvovia] 已注册方块：{}", name);

        return block;
    }

    private static Properties defaultProperties() {
        return Properties.of()
                .mapColor(MapColor.COLOR_BROWN)
                .instabreak()
                .sound(SoundType.WOOD)
                .pushReaction(PushReaction.DESTROY);
    }

    /**
     * Static initialisation runs once per class load, so the first call from anywhere triggers
     * every registration above, and later calls do nothing.
     */
    public static void register() {
        // 静态字段初始化即完成注册；调用此方法用于加载本类。
    }
}
