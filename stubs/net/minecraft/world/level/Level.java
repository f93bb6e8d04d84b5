package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;

/**
 * Stand-in for the game's Level: block states by position (air elsewhere), their block entities,
 * the entities added, and a record of the sounds and game events played. Nothing ticks.
 */
public class Level implements LevelReader {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    private final List<GameEvent> gameEvents = new ArrayList<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Sets the state; a new block drops the old block entity and, for an EntityBlock, creates its own. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        Block old = getBlockState(pos).getBlock();
        blocks.put(pos, state);
        if (old != state.getBlock()) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, Block.UPDATE_ALL);
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    /** True when no entity's box overlaps the state's collision shape at pos. */
    public boolean isUnobstructed(BlockState state, BlockPos pos, CollisionContext context) {
        for (AABB box : state.getCollisionShape(this, pos).toAabbs()) {
            for (Entity entity : entities) {
                if (box.move(pos.x(), pos.y(), pos.z()).intersects(entity.getBoundingBox())) return false;
            }
        }
        return true;
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(pos, sound, source, volume, pitch));
    }

    public void gameEvent(Entity entity, GameEvent event, BlockPos pos) {
        gameEvents.add(event);
    }

    /** Host-side: the sounds played so far. */
    public List<PlayedSound> getPlayedSounds() {
        return sounds;
    }

    /** Host-side: the game events emitted so far. */
    public List<GameEvent> getGameEvents() {
        return gameEvents;
    }

    public record PlayedSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }
}
