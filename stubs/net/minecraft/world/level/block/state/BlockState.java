package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Stand-in for the game's BlockState: a block with a value for each of its properties. */
public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    /** Reads data/&lt;ns&gt;/tags/block/&lt;path&gt;.json from the classpath and looks for this block's id. */
    public boolean is(TagKey<Block> tag) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        JsonObject json = GsonHelper.readResource("data/" + tag.location().getNamespace() + "/tags/block/"
                + tag.location().getPath() + ".json");
        if (id == null || json == null) return false;
        // Each entry is compared as a plain id string, so a "#namespace:tag" reference is never
        // expanded here, unlike the game, which includes that tag's blocks.
        for (JsonElement value : json.getAsJsonArray("values")) {
            if (value.getAsString().equals(id.toString())) return true;
        }
        return false;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("No property " + property + " on " + block);
        }
        return (T) values.get(property);
    }

    /** A state with the property changed; a value out of the property's range is rejected. */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set " + property + " to " + value);
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public boolean canSurvive(LevelReader level, BlockPos pos) {
        return block.canSurvive(this, level, pos);
    }

    /** Only air gives way to a placed block in the stand-in. */
    public boolean canBeReplaced(BlockPlaceContext context) {
        return isAir();
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
        return block.useWithoutItem(this, level, hitResult.getBlockPos(), player, hitResult);
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        // The block gets a null context here, where the game passes CollisionContext.empty().
        return block.getShape(this, level, pos, null);
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        return block.getCollisionShape(this, level, pos, null);
    }

    @Override
    public boolean equals(Object o) {
        // States are equal here when their block and values match; in the game each combination is
        // a single shared instance.
        return o instanceof BlockState other && block == other.block && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(block) * 31 + values.hashCode();
    }
}
