/*
 * Registers every mod item at class initialisation. Static fields run top to bottom, so the
 * insertion-ordered REGISTRY map matches declaration order. Each helper builds an item key,
 * creates properties carrying that key, builds the item and registers it, then records it by name.
 * The drink and ingredient helpers also attach the placeable block that ModBlocks registered under
 * the same name. Reading ModBlocks here forces its initialisation first, so placed-block lookups
 * find a filled map. ModCreativeTabs and other callers read the results through all() and get().
 */
package net.talvovia.init;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.talvovia.Talvovia;
import net.talvovia.item.CoffeeItem;
import net.talvovia.item.IngredientDrinkItem;
import net.talvovia.item.PlaceableItem;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;

/**
 * 全部物品注册：方块物品、空杯容器、饮品成分、设备方块物品与咖啡饮品。
 * <p>注册顺序即创造栏中的展示顺序。
 */
public final class ModItems {
    private ModItems() {}

    /* 饮品基础时长与加成时长：浓缩 / 美式 / 双份 */
    private static final int T_CONC = 240, T_AMER = 320, T_DBL = 400;
    /**
     * Each family passes its pair to CoffeeItem as duration and boostTime: coffeeConc uses 240 and
     * 2400, coffeeAmer uses 320 and 3600, and coffeeDbl uses 400 and 6000.
     */
    private static final int T_CONC_BOOST = 2400, T_AMER_BOOST = 3600, T_DBL_BOOST = 6_000;

    /** 物品注册表: name → Item，按注册顺序保存 */
    private static final Map<String, Item> REGISTRY = new LinkedHashMap<>();

    // ======================== 方块物品（咖啡豆作物）========================
    public static final Item COFFEE_BEAN = item("coffee_bean",
            props -> new BlockItem(ModBlocks.COFFEE_BEAN_CROP, props));

    // ======================== 空杯容器 ========================
    // 空杯本身也可放置为占位方块。
    public static final Item GLASS_CUP = placeablePlain("glass_cup");
    /**
     * BLACK_GOLD_CUP must be assigned before any coffee drink is declared, because coffee()
     * compares each emptyCup against it by reference to pick the stack size.
     */
    public static final Item BLACK_GOLD_CUP = placeablePlain("black_gold_cup");
    /**
     * The three cups are declared before every drink and ingredient that names them as its empty
     * container, since a field read before its initialiser has run is still null.
     */
    public static final Item MUG = placeablePlain("mug");

    // ======================== 饮品成分 ========================
    public static final Item MILK_CUP = milkIngredient("milk_cup", GLASS_CUP);
    /**
     * Milk and foam both name GLASS_CUP as their container, and both resolve to glass-shaped
     * placed blocks registered in ModBlocks under the same names.
     */
    public static final Item MILK_FOAM_CUP = milkIngredient("milk_foam_cup", GLASS_CUP);
    /**
     * The cream and the three syrups have no placed block in ModBlocks, so placedBlock returns
     * null for them.
     */
    public static final Item WHIPPED_CREAM_BOWL = creamIngredient("whipped_cream_bowl");
    public static final Item SUGAR_SYRUP_BOTTLE = syrupIngredient("sugar_syrup_bottle");
    public static final Item CARAMEL_BOTTLE = syrupIngredient("caramel_bottle");
    public static final Item CHOCOLATE_SYRUP_BOTTLE = syrupIngredient("chocolate_syrup_bottle");
    /**
     * Ice is registered through placeablePlain, so unlike the other ingredients it carries no food
     * component.
     */
    public static final Item ICE = placeablePlain("ice");
    public static final Item APPLE_JUICE = juiceIngredient("apple_juice", GLASS_CUP);

    // ======================== 设备方块物品 ========================
    // 设备方块也需注册对应 BlockItem，否则创造栏找不到。
    public static final Item ICE_MAKER = item("ice_maker",
            props -> new BlockItem(ModBlocks.ICE_MAKER, props));
    /**
     * Each machine item wraps the block of the same id from ModBlocks, so placing the item places
     * that block.
     */
    public static final Item MILK_FROATHER = item("milk_froather",
            props -> new BlockItem(ModBlocks.MILK_FROATHER, props));
    public static final Item MIXER = item("mixer",
            props -> new BlockItem(ModBlocks.MIXER, props));
    public static final Item COFFEEMAKER = item("coffeemaker",
            props -> new BlockItem(ModBlocks.COFFEEMAKER, props));

    // ======================== 咖啡饮品 ========================
    // 浓缩
    public static final Item ESPRESSO = coffeeConc("espresso", MUG);
    public static final Item MACCHIATO = coffeeConc("macchiato", MUG);
    public static final Item WHITE_COFFEE = coffeeConc("white_coffee", MUG);
    public static final Item CON_PANNA = coffeeConc("con_panna", MUG);
    public static final Item HALF_LATTE = coffeeConc("half_latte", MUG, eff(MobEffects.SPEED));
    public static final Item CAPPUCCINO = coffeeConc("cappuccino", MUG);
    public static final Item MOCHA = coffeeConc("mocha", MUG, eff(MobEffects.WATER_BREATHING));
    public static final Item CARAMEL_MACCHIATO = coffeeConc("caramel_macchiato", MUG,
            eff(MobEffects.SPEED));
    public static final Item VIENNESE = coffeeConc("viennese", MUG);
    public static final Item AFFOGATO_SNOW = coffeeConc("affogato_snow", MUG,
            eff(MobEffects.WATER_BREATHING));
    public static final Item VELVET_COFFEE = coffeeConc("velvet_coffee", MUG,
            eff(MobEffects.JUMP_BOOST));
    /**
     * Amplifier 1 is the second level of the effect, so black velvet grants Jump Boost II where
     * velvet coffee grants Jump Boost I.
     */
    public static final Item BLACK_VELVET = coffeeConc("black_velvet", MUG,
            eff(MobEffects.JUMP_BOOST, 1));
    public static final Item RED_VELVET = coffeeConc("red_velvet", MUG,
            eff(MobEffects.JUMP_BOOST, 1));
    public static final Item THICK_MILK_COFFEE = coffeeConc("thick_milk_coffee", MUG);
    public static final Item BLACK_COFFEE = coffeeConc("black_coffee", MUG,
            eff(MobEffects.NIGHT_VISION));
    public static final Item HOT_COCOA = coffeeConc("hot_cocoa", MUG);
    public static final Item EARL_GREY_DARK_CHOC = coffeeConc("earl_grey_dark_choc", MUG,
            eff(MobEffects.FIRE_RESISTANCE));
    /**
     * Served in BLACK_GOLD_CUP, so coffee() limits it to a stack of one. Amplifier 3 gives
     * Resistance IV, the same extra effect as the other two black gold drinks.
     */
    public static final Item BLACK_GOLD_COFFEE = coffeeConc("black_gold_coffee", BLACK_GOLD_CUP,
            eff(MobEffects.RESISTANCE, 3));
    // 美式
    public static final Item AMERICANO = coffeeAmer("americano", MUG);
    public static final Item SPARKLING_AMERICANO = coffeeAmer("sparkling_americano", MUG,
            eff(MobEffects.WATER_BREATHING));
    public static final Item DOUBLE_AMERICANO = coffeeAmer("double_americano", MUG,
            eff(MobEffects.REGENERATION));
    public static final Item APPLE_AMERICANO = coffeeAmer("apple_americano", MUG,
            eff(MobEffects.STRENGTH));
    /**
     * Two extra effects go through the varargs, so CoffeeItem receives an array of length two;
     * drinks with no extra effect receive an empty array.
     */
    public static final Item APPLE_SPARKLING_AMERICANO = coffeeAmer(
            "apple_sparkling_americano", MUG,
            eff(MobEffects.WATER_BREATHING), eff(MobEffects.STRENGTH));
    public static final Item BLUE_MOUNTAIN = coffeeAmer("blue_mountain", MUG);
    public static final Item CARAMEL_LATTE = coffeeAmer("caramel_latte", MUG,
            eff(MobEffects.STRENGTH, 1));
    public static final Item LATTE = coffeeAmer("latte", MUG);
    public static final Item METEOR_LATTE = coffeeAmer("meteor_latte", MUG,
            eff(MobEffects.STRENGTH, 1));
    public static final Item BUTTER_AMERICANO = coffeeAmer("butter_americano", MUG,
            eff(MobEffects.STRENGTH, 1));
    public static final Item BUTTER_LATTE = coffeeAmer("butter_latte", MUG,
            eff(MobEffects.STRENGTH, 1));
    public static final Item THICK_MILK_LATTE = coffeeAmer("thick_milk_latte", MUG,
            eff(MobEffects.NIGHT_VISION));
    public static final Item EARL_GREY_VELVET_LATTE = coffeeAmer("earl_grey_velvet_latte", MUG,
            eff(MobEffects.FIRE_RESISTANCE));
    public static final Item BLACK_GOLD_AMERICANO = coffeeAmer("black_gold_americano", BLACK_GOLD_CUP,
            eff(MobEffects.RESISTANCE, 3));
    // 双份浓缩
    public static final Item DOUBLE_ESPRESSO = coffeeDbl("double_espresso", MUG);
    public static final Item CUBANO = coffeeDbl("cubano", MUG);
    /**
     * Spanish ice names MUG as its container but places the SPANISH_ICE_SHAPE block, since the
     * placed block is chosen by name, not by cup.
     */
    public static final Item SPANISH_ICE = coffeeDbl("spanish_ice", MUG,
            eff(MobEffects.FIRE_RESISTANCE));
    public static final Item EVAPORATED_COFFEE = coffeeDbl("evaporated_coffee", MUG);
    public static final Item ESPRESSO_MACCHIATO = coffeeDbl("espresso_macchiato", MUG);
    public static final Item FLAT_WHITE = coffeeDbl("flat_white", MUG,
            eff(MobEffects.RESISTANCE));
    public static final Item GALAO = coffeeDbl("galao", MUG,
            eff(MobEffects.STRENGTH, 1));
    public static final Item DOUBLE_ESPRESSO_THICK_MILK = coffeeDbl(
            "double_espresso_thick_milk", MUG, eff(MobEffects.STRENGTH, 1));
    public static final Item PORTUGUESE_GALAO = coffeeDbl("portuguese_galao", MUG,
            eff(MobEffects.RESISTANCE));
    public static final Item BLACK_GOLD_DOUBLE_ESPRESSO = coffeeDbl(
            "black_gold_double_espresso", BLACK_GOLD_CUP, eff(MobEffects.RESISTANCE, 3));

    // ======================== 通用注册 ========================

    /** 注册一个物品并加入注册表。 */
    private static Item item(String name, Function<Item.Properties, Item> factory) {
        Identifier id = Talvovia.id(name);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        Item.Properties props = createProperties(key);
        // Registered under the plain Identifier; the key inside props is built from that same id,
        // so the two agree.
        Item item = Registry.register(BuiltInRegistries.ITEM, id, factory.apply(props));
        REGISTRY.put(name, item);
        return item;
    }

    /** 可放置的普通物品（空杯、冰块），放置后变为占位方块 */
    private static Item placeablePlain(String name) {
        Identifier id = Talvovia.id(name);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        Item.Properties props = createProperties(key);
        // The placed block is looked up by the item's own name, and all four callers (glass_cup,
        // black_gold_cup, mug, ice) have matching entries in ModBlocks.
        PlaceableItem item = new PlaceableItem(props).withPlacedBlock(ModBlocks.placedBlock(name));
        Registry.register(BuiltInRegistries.ITEM, id, item);
        REGISTRY.put(name, item);
        return item;
    }

    /** 牛奶/奶泡成分（CLEAR_RANDOM） */
    private static Item milkIngredient(String name, Item emptyCup) {
        // The kind is passed to IngredientDrinkItem as is; this helper only fixes the container,
        // the food values and the drink consumable.
        return ingredient(name, emptyCup, IngredientDrinkItem.Kind.CLEAR_RANDOM,
                IngredientDrinkItem.RAW_FOOD, Consumables.DEFAULT_DRINK);
    }

    /** 打发奶油成分，碗装（SLOW_REGEN） */
    private static Item creamIngredient(String name) {
        // Uses DEFAULT_FOOD rather than DEFAULT_DRINK, so the cream is eaten rather than drunk,
        // and names the vanilla bowl as its empty container.
        return ingredient(name, Items.BOWL, IngredientDrinkItem.Kind.SLOW_REGEN,
                IngredientDrinkItem.RAW_FOOD, Consumables.DEFAULT_FOOD);
    }

    /** 糖浆瓶，玻璃瓶容器（SLOW_REGEN） */
    private static Item syrupIngredient(String name) {
        return ingredient(name, Items.GLASS_BOTTLE, IngredientDrinkItem.Kind.SLOW_REGEN,
                IngredientDrinkItem.RAW_FOOD, Consumables.DEFAULT_DRINK);
    }

    /** 苹果汁（APPLE_JUICE） */
    private static Item juiceIngredient(String name, Item emptyCup) {
        return ingredient(name, emptyCup, IngredientDrinkItem.Kind.APPLE_JUICE,
                IngredientDrinkItem.APPLE_JUICE_FOOD, Consumables.DEFAULT_DRINK);
    }

    private static Item ingredient(String name, Item emptyCup, IngredientDrinkItem.Kind kind,
                                   FoodProperties food, Consumable consume) {
        Identifier id = Talvovia.id(name);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        // Food and consumable are set on the properties before construction, so the item is built
        // with them already in place.
        Item.Properties props = createProperties(key)
                .food(food, consume);
        // 绑定占位方块（按饮品名从 ModBlocks 注册表查找），供放置使用。
        PlaceableItem item = new IngredientDrinkItem(props, emptyCup, kind)
                .withPlacedBlock(ModBlocks.placedBlock(name));
        Item result = Registry.register(BuiltInRegistries.ITEM, id, item);
        REGISTRY.put(name, result);
        return result;
    }

    /** 注册浓缩类咖啡 */
    private static Item coffeeConc(String name, Item emptyCup, MobEffectInstance... extra) {
        return coffee(name, emptyCup, T_CONC, T_CONC_BOOST, extra);
    }

    /** 注册美式类咖啡 */
    private static Item coffeeAmer(String name, Item emptyCup, MobEffectInstance... extra) {
        return coffee(name, emptyCup, T_AMER, T_AMER_BOOST, extra);
    }

    /** 注册双份浓缩类咖啡 */
    private static Item coffeeDbl(String name, Item emptyCup, MobEffectInstance... extra) {
        return coffee(name, emptyCup, T_DBL, T_DBL_BOOST, extra);
    }

    /** 咖啡物品注册：黑金杯饮品不可堆叠，其余最多堆叠 16 个 */
    private static Item coffee(String name, Item emptyCup, int duration, int boostTime,
                               MobEffectInstance... extra) {
        Identifier id = Talvovia.id(name);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        // This is a reference comparison, so only the three drinks declared with BLACK_GOLD_CUP
        // get 1. For example, BLACK_GOLD_AMERICANO stacks to 1 while AMERICANO stacks to 16.
        int maxStack = emptyCup == BLACK_GOLD_CUP ? 1 : 16;
        Item.Properties props = createProperties(key)
                .stacksTo(maxStack)
                .food(CoffeeItem.FOOD, Consumables.DEFAULT_DRINK);
        // Every drink registered through this method has a placed block of the same name in
        // ModBlocks, so withPlacedBlock never receives null here.
        Item item = Registry.register(BuiltInRegistries.ITEM, id,
                new CoffeeItem(props, emptyCup, duration, boostTime, extra)
                        .withPlacedBlock(ModBlocks.placedBlock(name)));
        REGISTRY.put(name, item);
        return item;
    }

    /** 额外效果模板：时长为 0，只记录效果与等级 */
    private static MobEffectInstance eff(Holder<MobEffect> effect, int amp) {
        return new MobEffectInstance(effect, 0, amp);
    }
    private static MobEffectInstance eff(Holder<MobEffect> effect) {
        // Shorthand for amplifier 0, the first level of the effect.
        return eff(effect, 0);
    }

    private static Item.Properties createProperties(ResourceKey<Item> key) {
        // Every helper goes through this, so the item's properties carry the same key the item is
        // registered under.
        return new Item.Properties().setId(key);
    }

    // ======================== 查询 ========================

    /** 所有已注册物品（不可变 name → Item，按注册顺序），供创造栏展示。 */
    public static Map<String, Item> all() {
        // A read-only view over the live map, so iteration follows insertion order.
        return Collections.unmodifiableMap(REGISTRY);
    }

    /** 按注册名获取已注册的物品，未注册返回 null */
    public static Item get(String name) {
        // Takes the bare name, for example "latte", not the namespaced id.
        return REGISTRY.get(name);
    }

    /**
     * With the fields above, the logged count is 58: one crop item, three cups, eight ingredients,
     * four machines and 42 coffee drinks. As in ModBlocks, only the first call triggers
     * registration.
     */
    public static void register() {
        // 静态字段初始化即完成注册；调用此方法用于加载本类。
        Talvovia.LOGGER.info("[Talvovia] 已注册 {} 个物品。", REGISTRY.size());
    }
}
