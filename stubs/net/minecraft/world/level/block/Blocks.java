package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Stand-in for the game's vanilla blocks that the mod names, registered under minecraft:. */
public final class Blocks {
    public static final Block AIR = register("air");
    /**
     * A plain Block here, with none of the game's cauldron behaviour.
     */
    public static final Block CAULDRON = register("cauldron");

    private Blocks() {}

    private static Block register(String name) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("minecraft", name));
        return Registry.register(BuiltInRegistries.BLOCK, key, new Block(BlockBehaviour.Properties.of().setId(key)));
    }
}
