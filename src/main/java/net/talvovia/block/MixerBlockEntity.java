package net.talvovia.block;

import net.talvovia.init.ModBlockEntityTypes;
import net.talvovia.init.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Il Mixer. Fornisce due slot d'ingresso e due ricette:
 *
 * <ul>
 *   <li>{@code secchio di latte + 4 ciotole → 4 ciotole di crema montata}</li>
 *   <li>{@code mela + tazza di vetro → succo di mela}</li>
 * </ul>
 *
 * La crema ha la precedenza. L'output entra direttamente nell'inventario del
 * giocatore.
 */
public class MixerBlockEntity extends MiniMachineBlockEntity {
    /**
     * MixerMenu passes this count too. The menu lays out exactly two input positions.
     */
    public static final int INGREDIENT_SLOTS = 2;

    // ── Ingredienti e uscite ─────────────────────────────────────────────
    private static final Item MILK_BUCKET = Items.MILK_BUCKET;
    private static final Item BOWL        = Items.BOWL;
    private static final Item CREAM       = ModItems.WHIPPED_CREAM_BOWL;

    private static final Item APPLE       = Items.APPLE;
    private static final Item GLASS       = ModItems.GLASS_CUP;
    private static final Item JUICE       = ModItems.APPLE_JUICE;

    // Un secchio = 4 ciotole di crema.
    private static final int BOWLS_PER_BUCKET = 4;
    /**
     * Both amounts are per bucket: 4 bowls go in and 4 cream come out.
     */
    private static final int CREAM_PER_BUCKET = 4;

    public MixerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntityTypes.mixer(), pos, state);
    }

    @Override
    public int ingredientSlots() {
        return INGREDIENT_SLOTS;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.talvovia.mixer");
    }

    @Override
    protected AbstractContainerMenu createMenuFor(int containerId, Inventory inventory) {
        return new MixerMenu(containerId, inventory, this);
    }

    @Override
    public MiniMachineCraft.Batch craftPlan() {
        MiniMachineCraft.Batch cream = creamBatch();
        // Cream has priority. While cream can be made, apples and glass cups are left untouched.
        if (cream != null) return cream;
        return juiceBatch();
    }

    /**
     * Lotto di crema montata: 1 secchio + 4 ciotole → 4 crema. Crea crema
     * fino a esaurimento dei secchi o delle ciotole, col limite dello
     * stack di output. Il secchio vuoto torna indietro.
     */
    private MiniMachineCraft.Batch creamBatch() {
        int buckets = MiniMachineCraft.count(this, MILK_BUCKET);
        int bowls   = MiniMachineCraft.count(this, BOWL);
        // A bucket needs a full set of 4 bowls, so 1 bucket with 3 bowls yields nothing.
        if (buckets <= 0 || bowls < BOWLS_PER_BUCKET) return null;

        int maxByBowls = bowls / BOWLS_PER_BUCKET;
        // Integer division. With a cream max stack of 16, for example, at most 4 buckets, giving
        // 16 cream, go per take.
        int maxByOut   = MiniMachineCraft.outputStack(CREAM) / CREAM_PER_BUCKET;
        // For example, 2 buckets, 9 bowls and a max stack of 64 give k = min(2, 2, 16) = 2. That
        // takes 2 buckets and 8 bowls, makes 8 cream and returns 2 empty buckets.
        int k = Math.min(buckets, Math.min(maxByBowls, maxByOut));
        // Only reached when the cream max stack is below 4, because buckets and maxByBowls are at
        // least 1 here.
        if (k <= 0) return null;

        int[] takeBuckets = MiniMachineCraft.spread(this, MILK_BUCKET, k);
        int[] takeBowls   = MiniMachineCraft.spread(this, BOWL, k * BOWLS_PER_BUCKET);
        // The two spreads target different items, so merge just combines them slot by slot.
        return MiniMachineCraft.Batch.of(CREAM, k * CREAM_PER_BUCKET,
                MiniMachineCraft.merge(takeBuckets, takeBowls),
                MiniMachineCraft.returnsOf(MiniMachineCraft.BUCKET, k));
    }

    /**
     * Succo di mela: una mela + una tazza di vetro → un succo, col limite
     * dello stack di output.
     */
    private MiniMachineCraft.Batch juiceBatch() {
        int apples = MiniMachineCraft.count(this, APPLE);
        int cups   = MiniMachineCraft.count(this, GLASS);
        if (apples <= 0 || cups <= 0) return null;

        // One apple plus one cup per juice. For example, 10 apples and 3 cups give 3 juice.
        int n = Math.min(apples, cups);
        int want = Math.min(n, MiniMachineCraft.outputStack(JUICE));
        if (want <= 0) return null;

        int[] takeApples = MiniMachineCraft.spread(this, APPLE, want);
        int[] takeCups   = MiniMachineCraft.spread(this, GLASS, want);
        return MiniMachineCraft.Batch.of(JUICE, want,
                MiniMachineCraft.merge(takeApples, takeCups));
    }
}
