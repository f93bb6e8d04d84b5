package net.talvovia.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Helper stateless condiviso dalle mini-macchine: conteggio degli item in slot
 * d'ingresso, "spalmatura" di un fabbisogno su piu' slot e formazione
 * dell'output finale.
 *
 * L'output NON entra mai nelle slot della macchina: e' mostrato come preview
 * in GUI, e al take (click o shift-click) la macchina scala gli ingredienti e
 * consegna l'output <em>direttamente nell'inventario del giocatore</em> (drop
 * a terra se pieno). Vedi {@link MiniMachineMenu}.
 */
public final class MiniMachineCraft {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private MiniMachineCraft() {}

    /** Il secchio vuoto restituito quando si consuma un secchio di latte. */
    public static final Item BUCKET = Items.BUCKET;

    /**
     * Un "lotto": quante unita' di output si prevedono dagli item in slot, quali
     * ingredienti vanno ritirati e quali item vanno restituiti tal quali
     * (esempio: il secchio vuoto).
     *
     * @param output   l'item finale
     * @param units    quante unita' si producono al prossimo click
     * @param take     quanti ritirare per ogni slot d'ingresso, length == slots della macchina
     * @param returns  item → quantita' da restituire al giocatore
     */
    public record Batch(Item output, int units, int[] take,
                        Map<Item, Integer> returns) {
        public static Batch of(Item output, int units, int[] take) {
            return new Batch(output, units, take, Map.of());
        }

        public static Batch of(Item output, int units, int[] take,
                               Map<Item, Integer> returns) {
            return new Batch(output, units, take, returns);
        }
    }

    /** Quante unita' di {@code item} ci sono in tutte le slot d'ingresso. */
    public static int count(MiniMachineBlockEntity be, Item item) {
        int total = 0;
        for (int i = 0; i < be.ingredientSlots(); i++) {
            ItemStack s = be.itemAt(i);
            // Matches by item type only; any other data on the stack is not compared.
            if (!s.isEmpty() && s.getItem() == item) total += s.getCount();
        }
        return total;
    }

    /** Quante unita' totali di {@code it} contiene la macchina. */
    public static int pooledCount(MiniMachineBlockEntity be, Item it) {
        // Same result as count(); both sum every ingredient slot.
        return count(be, it);
    }

    /**
     * Distribuisce {@code want} unita' di {@code item} tra le slot d'ingresso
     * (prelievo greedy), la prima slot viene consumata prima.
     * Length == {@link MiniMachineBlockEntity#ingredientSlots()},
     * slot senza item = 0.
     */
    public static int[] spread(MiniMachineBlockEntity be, Item item, int want) {
        int rem = want;
        int[] out = new int[be.ingredientSlots()];
        // Stops as soon as the need is met. If the slots hold fewer than want, the rest is
        // silently left unassigned, so callers must cap want by count() first.
        for (int i = 0; i < be.ingredientSlots() && rem > 0; i++) {
            ItemStack s = be.itemAt(i);
            if (s.isEmpty() || s.getItem() != item) continue;
            // For example, slots [3, 5] of the item with want = 6 give take [3, 3].
            int t = Math.min(s.getCount(), rem);
            out[i] = t;
            rem -= t;
        }
        return out;
    }

    /** Somma due array di prelievo posizionali. */
    public static int[] merge(int[] a, int[] b) {
        // Positional sum, so takes for different items aimed at the same slot add up. For example,
        // [1, 0] + [0, 4] = [1, 4].
        int[] out = new int[Math.max(a.length, b.length)];
        for (int i = 0; i < out.length; i++) {
            out[i] = (i < a.length ? a[i] : 0) + (i < b.length ? b[i] : 0);
        }
        return out;
    }

    /** Helper veloce per il campo {@link Batch#returns}. */
    public static Map<Item, Integer> returnsOf(
            Item item, int count) {
        // Single-entry mutable map. Batch.returns is iterated by craftBatch to hand the items
        // back.
        Map<Item, Integer> m = new HashMap<>();
        m.put(item, count);
        return m;
    }

    /** Quante unita' stanno in uno stack di {@code out} (vanilla 64, alcuni item 16/1). */
    public static int outputStack(Item out) {
        // Builds a throwaway stack only to read its maximum stack size.
        return new ItemStack(out).getMaxStackSize();
    }
}
