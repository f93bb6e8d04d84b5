/*
 * Splits stacks out of slot lists, and saves and loads the non-empty slots as a JSON array under
 * "Items".
 */
package net.minecraft.world;

import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Stand-in for the game's ContainerHelper: taking from slots, and saving and loading their stacks. */
public final class ContainerHelper {
    private ContainerHelper() {}

    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && amount > 0 ? items.get(slot).split(amount) : ItemStack.EMPTY;
    }

    /** Saves the non-empty slots under "Items" as {Slot, id, count}. */
    public static void saveAllItems(ValueOutput output, List<ItemStack> items) {
        // Only the item id and count are stored for each slot, so components such as names or
        // enchantments are lost on a save and load; the game's item codec keeps them.
        JsonArray saved = new JsonArray();
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (stack.isEmpty()) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("Slot", i);
            entry.addProperty("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
            entry.addProperty("count", stack.getCount());
            saved.add(entry);
        }
        output.store("Items", saved);
    }

    public static void loadAllItems(ValueInput input, List<ItemStack> items) {
        input.read("Items").ifPresent(saved -> {
            for (JsonElement element : saved.getAsJsonArray()) {
                JsonObject entry = element.getAsJsonObject();
                int slot = entry.get("Slot").getAsInt();
                ResourceKey<net.minecraft.world.item.Item> key =
                        ResourceKey.create(Registries.ITEM, Identifier.parse(entry.get("id").getAsString()));
                if (slot >= 0 && slot < items.size()) {
                    items.set(slot, new ItemStack(BuiltInRegistries.ITEM.getOptional(key).orElse(Items.AIR),
                            entry.get("count").getAsInt()));
                }
            }
        });
    }
}
