/*
 * Grants the mod's coffee advancements from a per-player record of which coffee items that player
 * has made. onCoffeeMade adds the item's registry path to a map held in overworld SavedData and
 * then runs two evaluators. reevaluateMade counts made items per series and in total, and
 * reevaluateWindowed stamps seasonal items with the current game day in memory. onCoffeeDrunk
 * keeps an in-memory streak of closely spaced drinks, and onPlayerLogin reruns both evaluators.
 * The loaded data and its overworld are cached in static fields shared by every player of a
 * server, and award grants one named criterion of an advancement looked up by path.
 */
package net.talvovia.advancement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.talvovia.Talvovia;
import net.talvovia.init.ModItems;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;
import net.minecraft.world.level.storage.SavedDataStorage;

import org.slf4j.Logger;

/**
 * 耐久/列表型成就进度：以 SavedData 记录每名玩家做出过的咖啡品，
 * 在制作、饮用与登录时评估并授予成就。
 */
public final class TalvoviaProgression {
    /**
     * Holds only static state and entry points, so it is never instantiated.
     */
    private TalvoviaProgression() {}

    private static final Logger LOGGER = Talvovia.LOGGER;
    private static final String NS = "talvovia";

    /** 咖啡因过载：连续饮用次数阈值与相邻两次饮用的最大间隔(tick)。 */
    private static final int OVERDOSE_TARGET = 5;
    /**
     * At 20 ticks per second this is one minute, and the check is inclusive: a drink exactly 1200
     * ticks after the previous one still extends the streak.
     */
    private static final long OVERDOSE_GAP_TICKS = 1200L;

    /**
     * Thresholds are compared with >= against the number of distinct made items, not against how
     * often items were made.
     */
    private static final int COLLECT_15 = 15;
    private static final int COLLECT_30 = 30;
    private static final int COLLECT_42 = 42;
    /**
     * The same count of 5 applies to each of the three series independently.
     */
    private static final int SERIES_5 = 5;

    /** 日循环：每天 24000 tick，[0,12000) 为昼，[12000,24000) 为夜。 */
    private static final long DAY_TICKS = 24000L;
    private static final long DAY_SPLIT = 12000L; // 昼/夜分界

    /** 三个系列的物品集，用于按交集计数授予系列成就。 */
    private static final Set<Item> SERIES_CONC = Set.of(
            ModItems.ESPRESSO, ModItems.MACCHIATO, ModItems.WHITE_COFFEE, ModItems.CON_PANNA,
            ModItems.HALF_LATTE, ModItems.CAPPUCCINO, ModItems.MOCHA, ModItems.CARAMEL_MACCHIATO,
            ModItems.VIENNESE, ModItems.AFFOGATO_SNOW, ModItems.VELVET_COFFEE, ModItems.BLACK_VELVET,
            ModItems.RED_VELVET, ModItems.THICK_MILK_COFFEE, ModItems.BLACK_COFFEE,
            ModItems.HOT_COCOA, ModItems.EARL_GREY_DARK_CHOC, ModItems.BLACK_GOLD_COFFEE);
    /**
     * Set.of rejects null and duplicate elements, so every ModItems field named here must be
     * non-null and distinct when this class is first loaded, or initialization throws.
     */
    private static final Set<Item> SERIES_AMER = Set.of(
            ModItems.AMERICANO, ModItems.SPARKLING_AMERICANO, ModItems.DOUBLE_AMERICANO,
            ModItems.APPLE_AMERICANO, ModItems.APPLE_SPARKLING_AMERICANO, ModItems.BLUE_MOUNTAIN,
            ModItems.CARAMEL_LATTE, ModItems.LATTE, ModItems.METEOR_LATTE, ModItems.BUTTER_AMERICANO,
            ModItems.BUTTER_LATTE, ModItems.THICK_MILK_LATTE, ModItems.EARL_GREY_VELVET_LATTE,
            ModItems.BLACK_GOLD_AMERICANO);
    private static final Set<Item> SERIES_DBL = Set.of(
            ModItems.DOUBLE_ESPRESSO, ModItems.CUBANO, ModItems.SPANISH_ICE, ModItems.EVAPORATED_COFFEE,
            ModItems.ESPRESSO_MACCHIATO, ModItems.FLAT_WHITE, ModItems.GALAO,
            ModItems.DOUBLE_ESPRESSO_THICK_MILK, ModItems.PORTUGUESE_GALAO, ModItems.BLACK_GOLD_DOUBLE_ESPRESSO);

    /** 全部咖啡品，计入总量成就。 */
    private static final Set<Item> ALL = new HashSet<>();
    static {
        // The union holds each item once even if it appeared in more than one series. It is the
        // gate for both onCoffeeMade and onCoffeeDrunk, so items outside it are never recorded or
        // counted.
        ALL.addAll(SERIES_CONC); ALL.addAll(SERIES_AMER); ALL.addAll(SERIES_DBL);
    }

    /** 秋季特制：白天窗口内评估，三种须在同一游戏日内记录。 */
    private static final Set<Item> AUTUMN = Set.of(ModItems.RED_VELVET, ModItems.APPLE_AMERICANO,
            ModItems.APPLE_SPARKLING_AMERICANO);
    /** 圣诞特制：夜间窗口内评估，两种须在同一游戏日内记录。 */
    private static final Set<Item> CHRISTMAS = Set.of(ModItems.VIENNESE, ModItems.HOT_COCOA);

    // ---------- SavedData：记录每玩家“做出过的物品路径”集合 ----------

    /** 玩家 UUID → 物品路径集合；集合以列表形式序列化。 */
    private static final Codec<Map<String, Set<String>>> MAP_CODEC = Codec.unboundedMap(
            Codec.STRING, Codec.STRING.listOf().xmap(HashSet::new, ArrayList::new));

    /** 进度数据的 Codec，字段 playerMade 缺省为空表。 */
    private static final Codec<TalvoviaProgressData> CODEC = RecordCodecBuilder.create(inst ->
            inst.group(
                    MAP_CODEC.fieldOf("playerMade").orElse(new HashMap<String, Set<String>>()).forGetter(d -> d.playerMade)
            ).apply(inst, TalvoviaProgressData::new));

    /** 持久化的成就进度数据。 */
    public static final class TalvoviaProgressData extends SavedData {
        /**
         * Values are registry paths without namespace; itemByPath adds the talvovia namespace back
         * when resolving them.
         */
        final Map<String, Set<String>> playerMade = new HashMap<>();   // key=玩家 UUID

        /** 新建空数据。 */
        public TalvoviaProgressData() {
        }

        /**
         * Copies the decoded entries into this instance's own map, and a null argument leaves it
         * empty.
         */
        public TalvoviaProgressData(Map<String, Set<String>> playerMade) {
            if (playerMade != null) this.playerMade.putAll(playerMade);
        }

        /**
         * Creates and stores an empty set for a new player, so unlike contains it changes the map
         * on first use.
         */
        Set<String> namesFor(UUID uuid) {
            return playerMade.computeIfAbsent(uuid.toString(), k -> new HashSet<>());
        }

        /**
         * Read-only check that does not create an entry; an item whose key is missing compares as
         * the empty path.
         */
        boolean contains(UUID uuid, Item item) {
            Set<String> s = playerMade.get(uuid.toString());
            return s != null && s.contains(TalvoviaProgression.pathOf(item));
        }
    }

    /** 每玩家运行时状态（不持久化）：过载连续计数与上次饮用时刻。 */
    private static final class RuntimeState {
        int overdoseStreak;
        /**
         * Long.MIN_VALUE marks that no drink has been seen yet, so the first drink always starts a
         * streak of 1.
         */
        long lastDrinkTick = Long.MIN_VALUE;
    }

    /**
     * Kept only in memory and never persisted, so streaks start over when the class is reloaded.
     * Entries stay after a player logs out, so a reconnect within the gap continues the streak.
     */
    private static final Map<UUID, RuntimeState> RUNTIME = new HashMap<>();

    /**
     * The data last found, cached for the overworld it came from. Every player of that server
     * shares it, whichever level they are in.
     */
    private static TalvoviaProgressData current;
    /**
     * Compared by reference in storeIfPresent; a different overworld instance, such as after
     * switching worlds, forces the data to be fetched again.
     */
    private static ServerLevel currentOverworld;

    /**
     * Saved under talvovia:progression in the overworld's data storage, created empty by the
     * no-argument constructor and read and written with CODEC.
     */
    public static final SavedDataType<TalvoviaProgressData> DATA_TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath(NS, "progression"),
            TalvoviaProgressData::new,
            CODEC,
            DataFixTypes.LEVEL);

    // ---------- 入口 ----------

    /** 记录玩家做出的咖啡品并重新评估成就。 */
    public static void onCoffeeMade(ServerPlayer player, Item output) {
        // Null or non-coffee items return before anything is stored or evaluated.
        if (output == null || !ALL.contains(output)) return;
        // store creates the data if none is cached, so this never writes into null; making the
        // same item again adds nothing but still reruns the evaluators.
        store(player).namesFor(player.getUUID()).add(pathOf(output));
        markDirtyIfCurrent(player);
        // Both evaluators run after the add, so the item just made already counts toward every
        // check.
        reevaluateMade(player);
        reevaluateWindowed(player);
    }

    /** 玩家饮用咖啡品：统计短时间内的连续饮用（咖啡因过载）。仅计 ALL 集合内。 */
    public static void onCoffeeDrunk(ServerPlayer player, Item coffee) {
        if (coffee == null || !ALL.contains(coffee)) return;
        // Runs the durable checks on each drink too, so a player whose record already qualifies is
        // granted an advancement even without making anything new.
        reevaluateMade(player);
        RuntimeState st = RUNTIME.computeIfAbsent(player.getUUID(), k -> new RuntimeState());
        ServerLevel level = player.level();
        // With no level the time falls back to 0, so gaps are measured from tick 0.
        long now = level == null ? 0L : level.getOverworldClockTime();
        // Example: drinks at ticks 100 and 1300 are 1200 apart, so the streak becomes 2; a drink
        // at 2600 is 1300 after that and resets it to 1.
        if (st.lastDrinkTick != Long.MIN_VALUE && (now - st.lastDrinkTick) <= OVERDOSE_GAP_TICKS) {
            st.overdoseStreak++;
        } else {
            st.overdoseStreak = 1;
        }
        st.lastDrinkTick = now;
        if (st.overdoseStreak >= OVERDOSE_TARGET) {
            award(player, "caffeine_overdose", "drink");
            // Resetting to 0 means the next close drink counts as 1, so a second award needs five
            // more drinks.
            st.overdoseStreak = 0;
        }
    }

    /** 玩家登录：重放持久记录补授成就。 */
    public static void onPlayerLogin(ServerPlayer player) {
        // Replays from the persisted record; the seasonal check depends on the clock at the moment
        // of login.
        reevaluateMade(player);
        reevaluateWindowed(player);
    }

    // ---------- 耐久评估 ----------

    private static void reevaluateMade(ServerPlayer player) {
        Set<Item> made = resolveMade(player);
        // A player with no record, or with no resolvable items, gets no durable award.
        if (made.isEmpty()) return;

        int conc = countIntersect(made, SERIES_CONC);
        int amer = countIntersect(made, SERIES_AMER);
        int dbl = countIntersect(made, SERIES_DBL);
        // The number of distinct items resolved from stored paths; entries that no longer resolve
        // are not counted.
        int total = made.size();

        // Each path maps to the advancement talvovia:talvovia/<path>. That advancement must
        // have a criterion with this name.
        if (made.contains(ModItems.ESPRESSO)) award(player, "coffeeine_kick", "made");
        if (baristaNoviceSatisfied(made)) award(player, "barista_novice", "made");
        if (conc >= SERIES_5) award(player, "espresso_justice", "made");
        if (amer >= SERIES_5) award(player, "american_way", "made");
        if (dbl >= SERIES_5) award(player, "italian_soul", "made");
        // Each call asks for every satisfied award again, and nothing here remembers earlier
        // grants; reaching 30 also requests menu_15 in the same call.
        if (total >= COLLECT_15) award(player, "menu_15", "made");
        if (total >= COLLECT_30) award(player, "menu_30", "made");
        if (total >= COLLECT_42) award(player, "menu_all", "made");
        if (made.contains(ModItems.BLACK_COFFEE)) award(player, "bitter_end", "made");
    }

    /** 做出过浓缩咖啡以外的任一咖啡品。 */
    private static boolean baristaNoviceSatisfied(Set<Item> made) {
        // Example: a record of only ESPRESSO gives false, while ESPRESSO plus LATTE gives true.
        for (Item m : made) if (m != ModItems.ESPRESSO && ALL.contains(m)) return true;
        return false;
    }

    /**
     * Counts how many made items belong to the series, since made holds each item at most once.
     */
    private static int countIntersect(Set<Item> made, Set<Item> series) {
        int n = 0;
        for (Item m : made) if (series.contains(m)) n++;
        return n;
    }

    private static Set<Item> resolveMade(ServerPlayer player) {
        Set<Item> out = new HashSet<>();
        // Uses storeIfPresent, so reading never creates a new instance just to find nothing.
        TalvoviaProgressData data = storeIfPresent(player);
        if (data == null) return out;
        Set<String> names = data.playerMade.get(player.getUUID().toString());
        if (names == null) return out;
        for (String path : names) {
            Item it = itemByPath(path);
            // Paths that no longer name a registered item come back as AIR and are skipped, while
            // the stored path itself is left untouched.
            if (it != null && it != Items.AIR) out.add(it);
        }
        return out;
    }

    // ---------- 昼/夜窗口成就（秋季/圣诞） ----------

    /** 每玩家：物品 → 最近一次被记录的游戏日。 */
    private static final Map<UUID, Map<Item, Long>> AUTUMN_DAYS = new HashMap<>();
    private static final Map<UUID, Map<Item, Long>> CHRISTMAS_DAYS = new HashMap<>();

    /** 按主世界时钟划分昼夜：白天评估秋季特制，夜间评估圣诞特制。 */
    private static void reevaluateWindowed(ServerPlayer player) {
        ServerLevel level = player.level();
        if (level == null) return;
        // Example: time 30000 gives day 1 and phase 6000, which is daylight; time 40000 gives day
        // 1 and phase 16000, which is night. floorDiv and floorMod keep negative times in range,
        // so -1000 gives day -1 and phase 23000.
        long time = level.getOverworldClockTime();
        long day = Math.floorDiv(time, DAY_TICKS);
        long phase = Math.floorMod(time, DAY_TICKS);
        boolean isDaylight = phase < DAY_SPLIT;
        UUID uid = player.getUUID();
        boolean changed = false;
        if (isDaylight) {
            Map<Item, Long> map = AUTUMN_DAYS.computeIfAbsent(uid, k -> new HashMap<>());
            for (Item i : AUTUMN) {
                // made checks the persistent record, so every item of the set the player has ever
                // made is stamped with today's day, not only the item just made.
                if (made(player, i)) {
                    Long prev = map.put(i, day);
                    // changed is true only when some stamp moves to a new day, so repeated calls
                    // within the same day do not request the award again.
                    if (prev == null || !prev.equals(day)) changed = true;
                }
            }
            // Requires every item of AUTUMN to carry today's stamp, so all three must be in the
            // record during a daytime evaluation.
            if (changed && allSameDay(map, AUTUMN, day)) award(player, "autumn_special", "made");
        } else {
            Map<Item, Long> map = CHRISTMAS_DAYS.computeIfAbsent(uid, k -> new HashMap<>());
            for (Item i : CHRISTMAS) {
                if (made(player, i)) {
                    Long prev = map.put(i, day);
                    if (prev == null || !prev.equals(day)) changed = true;
                }
            }
            // Same rule at night for the two CHRISTMAS items.
            if (changed && allSameDay(map, CHRISTMAS, day)) award(player, "christmas_special", "made");
        }
    }

    /** required 中每件物品都已记录在 currentDay。 */
    private static boolean allSameDay(Map<Item, Long> seen, Set<Item> required, long currentDay) {
        for (Item i : required) {
            Long d = seen.get(i);
            // d is unboxed for the comparison, so equal day values match even when they are
            // different Long objects.
            if (d == null || d != currentDay) return false;
        }
        return true;
    }

    private static boolean made(ServerPlayer player, Item item) {
        TalvoviaProgressData data = storeIfPresent(player);
        // No data or no entry for the player counts as not made.
        return data != null && data.contains(player.getUUID(), item);
    }

    private static void award(ServerPlayer player, String path, String criterion) {
        try {
            // With no level or server there is nothing to grant against, so the call returns
            // quietly.
            MinecraftServer server = player.level() == null ? null : player.level().getServer();
            if (server == null) return;
            ServerAdvancementManager manager = server.getAdvancements();
            // Example: path menu_15 becomes talvovia:talvovia/menu_15.
            Identifier id = Identifier.fromNamespaceAndPath(NS, "talvovia/" + path);
            AdvancementHolder holder = manager.get(id);
            // A missing advancement is logged and skipped rather than thrown, so the evaluators
            // continue with the next check.
            if (holder == null) {
                LOGGER.warn("[Talvovia] 成就节点不存在(尚未加载数据包?): {}", id);
                return;
            }
            player.getAdvancements().award(holder, criterion);
        } catch (RuntimeException e) {
            LOGGER.error("[Talvovia] 颁授成就 {} 失败", path, e);
        }
    }

    // ---------- 存储 ----------

    /** 取得进度数据；世界存储不可用时退回新建实例并缓存。 */
    private static TalvoviaProgressData store(ServerPlayer player) {
        TalvoviaProgressData existing = storeIfPresent(player);
        if (existing != null) return existing;
        // Always the overworld of the player's server, whichever dimension the player is in, so
        // all dimensions share one record.
        ServerLevel overworld = player.level() == null ? null : player.level().getServer().overworld();
        currentOverworld = overworld;
        TalvoviaProgressData created = new TalvoviaProgressData();
        if (overworld != null) {
            SavedDataStorage storage = overworld.getDataStorage();
            if (storage != null) {
                // computeIfAbsent loads the saved data or creates it through the factory, and the
                // result belongs to that storage, so it is written on later saves.
                TalvoviaProgressData decoded = storage.computeIfAbsent(DATA_TYPE);
                if (decoded != null) {
                    current = decoded;
                    return decoded;
                }
            }
        }
        // This fallback instance is not attached to any storage, so what is recorded in it lives
        // only in memory.
        current = created;
        return created;
    }

    /** 返回缓存的进度数据，否则从世界存储取得或创建。 */
    private static TalvoviaProgressData storeIfPresent(ServerPlayer player) {
        // The cache wins on its own server. Otherwise the overworld of the player's server supplies
        // the storage, whichever dimension the player is in.
        ServerLevel overworld = player.level() == null ? null : player.level().getServer().overworld();
        // A cache hit needs both data and the same overworld reference as the player's server.
        if (current != null && currentOverworld == overworld) return current;
        // Null tells callers there is no data; only store falls back to creating an instance.
        if (overworld == null) return null;
        SavedDataStorage storage = overworld.getDataStorage();
        if (storage == null) return null;
        TalvoviaProgressData decoded = storage.computeIfAbsent(DATA_TYPE);
        current = decoded;
        currentOverworld = overworld;
        return decoded;
    }

    /**
     * setDirty flags the data so the storage writes it on its next save.
     */
    private static void markDirtyIfCurrent(ServerPlayer player) {
        TalvoviaProgressData d = current != null ? current : storeIfPresent(player);
        if (d != null) d.setDirty();
    }

    // ---------- Item ←→ 路径 ----------

    private static String pathOf(Item item) {
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        // Only the path is kept, so an item from another namespace with the same path would be
        // stored identically; an unregistered item yields the empty string.
        return id == null ? "" : id.getPath();
    }

    private static Item itemByPath(String path) {
        // An empty or null path maps to AIR, which resolveMade discards.
        if (path == null || path.isEmpty()) return Items.AIR;
        ResourceKey<Item> key = ResourceKey.create(
                Registries.ITEM, Identifier.fromNamespaceAndPath(NS, path));
        // Unknown keys also fall back to AIR instead of throwing.
        return BuiltInRegistries.ITEM.getOptional(key).orElse(Items.AIR);
    }
}
