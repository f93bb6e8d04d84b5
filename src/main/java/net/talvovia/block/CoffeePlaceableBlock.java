package net.talvovia.block;

import net.talvovia.init.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A drink or cup set down on a surface. Its outline and collision are the container's shape, and
 * picking it gives the item of the same name.
 */
public class CoffeePlaceableBlock extends Block {
    private final VoxelShape shape;
    private final String name;

    public CoffeePlaceableBlock(BlockBehaviour.Properties properties, VoxelShape shape, String name) {
        super(properties);
        this.shape = shape;
        this.name = name;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape;
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape;
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        // ModItems registers the item under the same name, so it is looked up when picked.
        return new ItemStack(ModItems.get(name));
    }
}
