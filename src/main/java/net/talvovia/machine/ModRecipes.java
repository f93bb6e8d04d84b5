package net.talvovia.machine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.talvovia.init.ModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Single table of coffee brewing recipes; callers use {@link #plan} to pick a recipe and
 * batch size. Adding a recipe is one {@link #add} line here.
 *
 * <p>Beans brew Espresso; most drinks build on Espresso, Americano or Double Espresso.
 * Black-gold recipes are only used with a Black Gold Cup, the others only with any other cup.
 */
public final class ModRecipes {
    private ModRecipes() {}

    private static final Item BEAN = ModItems.COFFEE_BEAN;

    private static final Item ESP = ModItems.ESPRESSO;

    private static final Item AMER = ModItems.AMERICANO;

    private static final Item DBL = ModItems.DOUBLE_ESPRESSO;

    private static final Item FOAM = ModItems.MILK_FOAM_CUP;

    private static final Item MILK = ModItems.MILK_CUP;

    private static final Item CREAM = ModItems.WHIPPED_CREAM_BOWL;

    private static final Item SUGAR = ModItems.SUGAR_SYRUP_BOTTLE;

    private static final Item CARAMEL = ModItems.CARAMEL_BOTTLE;

    private static final Item CHOCO = ModItems.CHOCOLATE_SYRUP_BOTTLE;

    private static final Item ICE = ModItems.ICE;

    private static final Item JUICE = ModItems.APPLE_JUICE;

    /** A multiset of required inputs (item -> count). */
    private static Map<Item, Integer> stack(Item... items) {
        Map<Item, Integer> m = new HashMap<>();
        for (Item i : items) {
            m.merge(i, 1, Integer::sum);
        }
        return m;
    }

    /**
     * This builds n copies of one item for large single-ingredient needs. For example, 17 espresso
     * becomes {ESP=17} through stack.
     */
    private static Item[] itemArray(Item item, int n) {
        Item[] arr = new Item[n];
        Arrays.fill(arr, item);
        return arr;
    }

    private record CoffeeRecipe(Map<Item, Integer> needs, Item output, boolean blackGold) {
    }

    /**
     * Registration order matters, because plan keeps the earlier recipe on an exact tie of total
     * and distinct types. The static block is the only place that adds entries.
     */
    private static final List<CoffeeRecipe> RECIPES = new ArrayList<>();

    private static void add(Map<Item, Integer> needs, Item out, boolean blackGold) {
        RECIPES.add(new CoffeeRecipe(needs, out, blackGold));
    }

    static {
        // base: bean -> espresso
        add(stack(BEAN, BEAN, BEAN, BEAN), ModItems.ESPRESSO, false);
        // espresso-based drinks
        add(stack(ESP, FOAM), ModItems.MACCHIATO, false);                 // 2 slots — foam only
        add(stack(ESP, MILK), ModItems.WHITE_COFFEE, false);              // 2 slots — milk only
        add(stack(ESP, CREAM), ModItems.CON_PANNA, false);                // 2 slots — cream only
        add(stack(ESP, FOAM, MILK, CREAM), ModItems.HALF_LATTE, false);  // 4 slots
        add(stack(ESP, FOAM, MILK), ModItems.CAPPUCCINO, false);         // 3 slots
        add(stack(ESP, CHOCO, MILK, CREAM), ModItems.MOCHA, false);      // 4 slots
        add(stack(ESP, FOAM, SUGAR, CARAMEL), ModItems.CARAMEL_MACCHIATO, false);         // 4 slots
        add(stack(ESP, CHOCO, CREAM), ModItems.VIENNESE, false);                          // 3 slots
        add(stack(ESP, CREAM, ICE), ModItems.AFFOGATO_SNOW, false);
        add(stack(ESP, CREAM, FOAM), ModItems.VELVET_COFFEE, false);             // 3 slots — Espresso + cream + foam
        add(stack(ESP, CHOCO, CREAM, FOAM), ModItems.BLACK_VELVET, false);       // 4 slots
        add(stack(ESP, JUICE, CREAM, FOAM), ModItems.RED_VELVET, false);        // juice + cream + foam
        add(stack(ESP, MILK, MILK), ModItems.THICK_MILK_COFFEE, false);
        add(stack(itemArray(ESP, 17)), ModItems.BLACK_COFFEE, false);            // 17 Espresso
        add(stack(ESP, CHOCO), ModItems.HOT_COCOA, false);
        add(stack(ESP, CHOCO, FOAM), ModItems.EARL_GREY_DARK_CHOC, false);
        // This has the same inputs as CON_PANNA, but the flags differ, so the cup decides which
        // one applies.
        add(stack(ESP, CREAM), ModItems.BLACK_GOLD_COFFEE, true);                // 2 slots — black gold
        // americano-based drinks
        add(stack(ESP, ICE), ModItems.AMERICANO, false);                                   // one ice
        add(stack(AMER, ICE), ModItems.SPARKLING_AMERICANO, false);
        add(stack(AMER, ESP), ModItems.DOUBLE_AMERICANO, false);
        add(stack(AMER, JUICE), ModItems.APPLE_AMERICANO, false);
        add(stack(AMER, JUICE, ICE), ModItems.APPLE_SPARKLING_AMERICANO, false);
        add(stack(AMER, CARAMEL), ModItems.BLUE_MOUNTAIN, false);
        add(stack(AMER, CARAMEL, MILK, FOAM), ModItems.CARAMEL_LATTE, false);
        add(stack(AMER, MILK, FOAM), ModItems.LATTE, false);
        add(stack(AMER, FOAM, CHOCO), ModItems.METEOR_LATTE, false);
        add(stack(AMER, CREAM, MILK, CARAMEL), ModItems.BUTTER_AMERICANO, false);
        add(stack(AMER, CREAM, FOAM, CARAMEL), ModItems.BUTTER_LATTE, false);
        add(stack(AMER, MILK, MILK, FOAM), ModItems.THICK_MILK_LATTE, false);
        add(stack(AMER, FOAM, MILK, CREAM), ModItems.EARL_GREY_VELVET_LATTE, false);
        add(stack(AMER, CREAM), ModItems.BLACK_GOLD_AMERICANO, true);
        // double-espresso-based drinks
        add(stack(ESP, ESP), ModItems.DOUBLE_ESPRESSO, false);
        add(stack(DBL, SUGAR), ModItems.CUBANO, false);                               // Double Espresso + sugar
        add(stack(DBL, ICE), ModItems.SPANISH_ICE, false);
        add(stack(DBL, MILK), ModItems.EVAPORATED_COFFEE, false);
        add(stack(DBL, FOAM), ModItems.ESPRESSO_MACCHIATO, false);
        add(stack(DBL, MILK, FOAM), ModItems.FLAT_WHITE, false);
        add(stack(DBL, CARAMEL, MILK, FOAM), ModItems.GALAO, false);                 // 4 slots
        add(stack(DBL, MILK, MILK), ModItems.DOUBLE_ESPRESSO_THICK_MILK, false);
        add(stack(DBL, FOAM, FOAM), ModItems.PORTUGUESE_GALAO, false);              // 3 slots
        add(stack(DBL, CREAM), ModItems.BLACK_GOLD_DOUBLE_ESPRESSO, true);           // black gold
    }

    /** No-op; the static block already seeds {@link #RECIPES}. */
    public static void init() {
    }

    /** Total registered recipe count. */
    public static int size() {
        return RECIPES.size();
    }

    /** A detached display view of one recipe, for the JEI category. */
    public record CoffeeRecipeInfo(Map<Item, Integer> needs, Item output, boolean blackGold) {
    }

    /**
     * Every recipe as an immutable info record. List order is the recipe registration order above.
     */
    public static List<CoffeeRecipeInfo> coffeeRecipeInfos() {
        // Each needs map is copied so that display code cannot change the live table.
        List<CoffeeRecipeInfo> out = new ArrayList<>(RECIPES.size());
        for (CoffeeRecipe r : RECIPES) {
            out.add(new CoffeeRecipeInfo(Map.copyOf(r.needs()), r.output(), r.blackGold()));
        }
        return List.copyOf(out);
    }

    public record Brew(ItemStack result, int count) {
    }

    /** The chosen recipe's output, its per-item needs, the batch count, and whether it is black gold. */
    public record Plan(Item output, Map<Item, Integer> needs, int count, boolean blackGold) {
    }

    /**
     * Pick the recipe table from the cup (black-gold recipes for a Black Gold Cup, the others
     * otherwise), then among the satisfiable recipes the one with the most total inputs (ties go
     * to more distinct types), then clamp the batch to the available inputs and the batch limit.
     */
    public static Plan plan(List<ItemStack> ingredients, Item cup) {
        // Empty stacks are skipped, and counts of the same item in different slots are summed.
        Map<Item, Integer> have = new HashMap<>();
        for (ItemStack s : ingredients) {
            if (s.isEmpty()) {
                continue;
            }
            have.merge(s.getItem(), s.getCount(), Integer::sum);
        }
        // This is an identity check, so any cup that is not the Black Gold Cup selects the regular
        // recipes.
        boolean wantBlackGold = cup == ModItems.BLACK_GOLD_CUP;
        CoffeeRecipe best = null;
        // Starting at -1 means the first satisfiable recipe always becomes best.
        int bestTotal = -1;
        int bestTypes = -1;
        for (CoffeeRecipe r : RECIPES) {
            if (r.blackGold() != wantBlackGold) {
                continue;
            }
            boolean ok = true;
            for (Map.Entry<Item, Integer> e : r.needs().entrySet()) {
                // An item that is absent counts as zero.
                if (have.getOrDefault(e.getKey(), 0) < e.getValue()) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                int total = r.needs().values().stream().mapToInt(Integer::intValue).sum();
                int types = r.needs().size();
                // The most total inputs wins. For example, 17 or more espresso alone brews
                // BLACK_COFFEE rather than DOUBLE_ESPRESSO, and espresso with foam and milk brews
                // CAPPUCCINO rather than MACCHIATO. The strict comparison keeps the earlier
                // registration on a full tie.
                if (total > bestTotal || (total == bestTotal && types > bestTypes)) {
                    best = r;
                    bestTotal = total;
                    bestTypes = types;
                }
            }
        }
        if (best == null) {
            return null;
        }
        // Black-gold brews make one drink per batch; others up to 16.
        int maxBatch = best.blackGold() ? 1 : 16;
        int n = Integer.MAX_VALUE;
        for (Map.Entry<Item, Integer> e : best.needs().entrySet()) {
            int haveN = have.getOrDefault(e.getKey(), 0);
            // The batch is the fewest whole sets the inputs allow. For example, ESP=5 and FOAM=3
            // for MACCHIATO give min(5, 3) = 3. For DOUBLE_ESPRESSO, 20 espresso gives 10, then
            // the cap limits it to 16.
            n = Math.min(n, haveN / e.getValue());
        }
        n = Math.min(n, maxBatch);
        if (n <= 0) {
            return null;
        }
        // needs is per drink, so callers consume each count times n.
        return new Plan(best.output(), best.needs(), n, best.blackGold());
    }

    /** Preview-only view of {@link #plan} for callers that just want the output and count. */
    public static Brew preview(List<ItemStack> ingredients, Item cup) {
        Plan p = plan(ingredients, cup);
        // The stack size and count both equal the batch count. A null result means nothing is
        // brewable.
        return p == null ? null : new Brew(new ItemStack(p.output(), p.count()), p.count());
    }
}
