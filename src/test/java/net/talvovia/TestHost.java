package net.talvovia;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/** What a player does in the game, done through the stand-in host. */
final class TestHost {
    private TestHost() {}

    static Player player(Level level) {
        return new Player(level, UUID.randomUUID());
    }

    /** The player holds the stack in the main hand and uses it on a face of the block at pos. */
    static InteractionResult useOn(Player player, ItemStack held, BlockPos pos, Direction face) {
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(pos, face));
    }

    /** Places a machine from its item on top of the block below pos, looking the given way. */
    static void place(Player player, Item machine, BlockPos pos, Direction looking) {
        player.setDirection(looking);
        useOn(player, new ItemStack(machine), pos.relative(Direction.DOWN), Direction.UP);
    }

    /** Uses the block with an empty hand and returns the menu it opened. */
    static AbstractContainerMenu open(Player player, BlockPos pos) {
        useOn(player, ItemStack.EMPTY, pos, Direction.NORTH);
        return player.containerMenu;
    }

    /** Carries the stack to a slot and clicks it; returns what is still carried. */
    static ItemStack put(AbstractContainerMenu menu, Player player, int slot, ItemStack stack) {
        menu.setCarried(stack);
        menu.clicked(slot, 0, ClickType.PICKUP, player);
        ItemStack left = menu.getCarried();
        menu.setCarried(ItemStack.EMPTY);
        return left;
    }

    /** The host's tick, then a click that takes the slot's stack. */
    static ItemStack take(AbstractContainerMenu menu, Player player, int slot) {
        menu.broadcastChanges();
        return put(menu, player, slot, ItemStack.EMPTY);
    }

    static int count(Player player, Item item) {
        int n = 0;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.is(item)) n += stack.getCount();
        }
        return n;
    }
}
