/*
 * Registers one block entity type for each of the four machine blocks, tying each block entity
 * constructor to one block from ModBlocks, and keeps the results in private fields read through
 * static getters. register() must run before any getter is used, since each field stays null until
 * then. Reading ModBlocks.COFFEEMAKER here forces ModBlocks to initialise, so the blocks exist by
 * the time they are bound.
 */
package net.talvovia.init;

import java.util.Set;

import net.talvovia.Talvovia;
import net.talvovia.block.CoffeemakerBlockEntity;
import net.talvovia.block.IceMakerBlockEntity;
import net.talvovia.block.MilkFroatherBlockEntity;
import net.talvovia.block.MixerBlockEntity;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * 方块实体注册表。
 * <p>现有 4 个设备方块（咖啡机 / 搅拌台 / 打奶站 / 刨冰机），把对应的方块实体工厂
 * 与方块绑定起来。
 */
public final class ModBlockEntityTypes {

    private ModBlockEntityTypes() {}

    private static BlockEntityType<CoffeemakerBlockEntity> coffeemaker;
    private static BlockEntityType<MixerBlockEntity> mixer;
    private static BlockEntityType<MilkFroatherBlockEntity> milkFroather;
    private static BlockEntityType<IceMakerBlockEntity> iceMaker;

    /**
     * The four ids (coffeemaker, mixer, milk_froather, ice_maker) are the same names the matching
     * blocks were registered under in ModBlocks.
     */
    public static void register() {
        coffeemaker = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                Talvovia.id("coffeemaker"),
                new BlockEntityType<>(CoffeemakerBlockEntity::new, Set.of(ModBlocks.COFFEEMAKER)));
        mixer = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                Talvovia.id("mixer"),
                new BlockEntityType<>(MixerBlockEntity::new, Set.of(ModBlocks.MIXER)));
        milkFroather = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                Talvovia.id("milk_froather"),
                new BlockEntityType<>(MilkFroatherBlockEntity::new, Set.of(ModBlocks.MILK_FROATHER)));
        iceMaker = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                Talvovia.id("ice_maker"),
                new BlockEntityType<>(IceMakerBlockEntity::new, Set.of(ModBlocks.ICE_MAKER)));
    }

    /**
     * These getters return null if called before register().
     */
    public static BlockEntityType<CoffeemakerBlockEntity> coffeemaker() { return coffeemaker; }
    public static BlockEntityType<MixerBlockEntity> mixer() { return mixer; }
    public static BlockEntityType<MilkFroatherBlockEntity> milkFroather() { return milkFroather; }
    public static BlockEntityType<IceMakerBlockEntity> iceMaker() { return iceMaker; }
}
