package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Stand-in for the game's vanilla items that the mod names, registered under minecraft: with their stack sizes. */
public final class Items {
    public static final Item AIR = register("air", 64);
    public static final Item BUCKET = register("bucket", 16);
    public static final Item WATER_BUCKET = register("water_bucket", 1);
    public static final Item MILK_BUCKET = register("milk_bucket", 1);
    public static final Item BOWL = register("bowl", 64);
    public static final Item GLASS_BOTTLE = register("glass_bottle", 64);
    public static final Item APPLE = register("apple", 64);
    /**
     * A plain Item here, so using it on a block places nothing, unlike the game's cauldron block
     * item.
     */
    public static final Item CAULDRON = register("cauldron", 64);

    private Items() {}

    private static Item register(String name, int maxStackSize) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("minecraft", name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key).stacksTo(maxStackSize)));
    }
}
