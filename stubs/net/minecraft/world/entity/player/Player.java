package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/** Stand-in for the game's Player: inventory and hands, abilities, food, stats and an open menu. */
public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    private ItemStack offhand = ItemStack.EMPTY;
    private boolean shiftKeyDown;
    private Direction direction = Direction.NORTH;
    private int nextContainerId = 1;
    /** The menu the player has open, or null. */
    public AbstractContainerMenu containerMenu;

    public Player(Level level, UUID uuid) {
        super(level, uuid);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getItem(0) : offhand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.setItem(0, stack);
        else offhand = stack;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /** The horizontal direction the player looks in. */
    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void awardStat(Identifier customStat) {
        awardStat(Stats.CUSTOM.get(customStat));
    }

    public void awardStat(Stat<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public void resetStat(Stat<?> stat) {
        stats.put(stat, 0);
    }

    public int getStat(Stat<?> stat) {
        return stats.getOrDefault(stat, 0);
    }

    public void drop(ItemStack stack, boolean includeThrowerName) {
        getDroppedItems().add(stack);
    }

    /** Asks the provider for the menu and keeps it open. */
    public void openMenu(MenuProvider provider) {
        containerMenu = provider.createMenu(nextContainerId++, inventory, this);
    }

    /** Host-side: the open menu is closed. */
    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = null;
    }

    /**
     * Host-side: the player uses the item in a hand on a block. First the use-block event; if it
     * passes, the block (skipped when sneaking with an item in hand); if that passes, the item.
     */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        InteractionResult result = UseBlockCallback.EVENT.invoker().interact(this, level(), hand, hit);
        if (result != InteractionResult.PASS) return result;
        ItemStack stack = getItemInHand(hand);
        if (!shiftKeyDown || stack.isEmpty()) {
            result = level().getBlockState(hit.getBlockPos()).useWithoutItem(level(), this, hit);
            if (result != InteractionResult.PASS) return result;
        }
        return stack.useOn(new UseOnContext(this, hand, hit));
    }
}
