/*
 * Sets up the mod when the Fabric loader starts it. It registers items, blocks, sounds, creative
 * tabs, the cauldron milk interaction, recipes and block entity types, then creates four menu
 * types in the vanilla menu registry. It also hooks player joins to TalvoviaProgression, so
 * advancements earned from the stored record are granted again on login. The static menu fields
 * are the state shared with the client initializer, which binds a screen to each one after this
 * has run.
 */
package net.talvovia;

import net.talvovia.advancement.TalvoviaProgression;
import net.talvovia.block.CoffeemakerMenu;
import net.talvovia.block.IceMakerMenu;
import net.talvovia.block.MilkFroatherMenu;
import net.talvovia.block.MixerMenu;
import net.talvovia.event.CauldronMilkInteraction;
import net.talvovia.init.ModBlockEntityTypes;
import net.talvovia.init.ModBlocks;
import net.talvovia.init.ModCreativeTabs;
import net.talvovia.init.ModItems;
import net.talvovia.init.ModSoundEvents;
import net.talvovia.machine.ModRecipes;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Talvovia implements ModInitializer {
    /**
     * Serves as both the logger name and the namespace used by id. TalvoviaProgression builds its
     * identifiers from a separate literal with the same value, so changing one without the other
     * would split the namespace.
     */
    public static final String MOD_ID = "talvovia";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /* 自定义 GUI 菜单类型（在 onInitialize 中注册） */
    public static MenuType<CoffeemakerMenu> COFFEEMAKER_MENU;
    /**
     * The menu type fields stay null until onInitialize assigns them. Anything that reads them,
     * such as TalvoviaClient, must run after that.
     */
    public static MenuType<MixerMenu> MIXER_MENU;
    public static MenuType<MilkFroatherMenu> MILK_FROATHER_MENU;
    public static MenuType<IceMakerMenu> ICE_MAKER_MENU;

    /**
     * Fabric runs this once at startup on both the client and a dedicated server, so the menu
     * types and the join hook exist on both sides.
     */
    @Override
    public void onInitialize() {
        // 注册顺序：Item → Block → SoundEvent
        ModItems.register();
        ModBlocks.register();
        ModSoundEvents.register();
        // 创造模式物品栏
        ModCreativeTabs.register();

        // 牛奶 IO 交互
        CauldronMilkInteraction.register();

        // 配方系统
        ModRecipes.init();

        // 自定义方块实体类型
        ModBlockEntityTypes.register();

        // 自定义 GUI MenuType 注册
        COFFEEMAKER_MENU = Registry.register(
                BuiltInRegistries.MENU,
                id("coffeemaker"),
                new MenuType<>(CoffeemakerMenu::new, FeatureFlags.VANILLA_SET)
        );
        // The constructor reference is the factory the menu type uses to build a menu from a
        // container id and the player inventory, so each menu class must offer that constructor.
        // VANILLA_SET means the menu needs no experimental feature to be enabled.
        MIXER_MENU = Registry.register(
                BuiltInRegistries.MENU,
                id("mixer"),
                new MenuType<>(MixerMenu::new, FeatureFlags.VANILLA_SET)
        );
        MILK_FROATHER_MENU = Registry.register(
                BuiltInRegistries.MENU,
                id("milk_froather"),
                new MenuType<>(MilkFroatherMenu::new, FeatureFlags.VANILLA_SET)
        );
        // The four menus are registered as talvovia:coffeemaker, talvovia:mixer,
        // talvovia:milk_froather and talvovia:ice_maker.
        ICE_MAKER_MENU = Registry.register(
                BuiltInRegistries.MENU,
                id("ice_maker"),
                new MenuType<>(IceMakerMenu::new, FeatureFlags.VANILLA_SET)
        );

        // 玩家登录时补授成就
        ServerPlayConnectionEvents.JOIN.register(
                (handler, sender, server) -> TalvoviaProgression
                        .onPlayerLogin(handler.getPlayer()));

        LOGGER.info("[Talvovia] Ondrel's Talvovia 加载完成，浓缩即正义。☕");
    }

    /** 构建模组命名空间下的标识符 */
    public static Identifier id(String path) {
        // Every mod identifier shares this namespace. For example, id("mixer") gives
        // talvovia:mixer.
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
