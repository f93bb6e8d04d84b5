/*
 * Builds an object codec from field codecs, but only from a group of one field, where
 * DataFixerUpper's RecordCodecBuilder takes several.
 */
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

/** Stand-in for DataFixerUpper's RecordCodecBuilder: a codec of an object from its field codecs (one field here). */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Built<O>> builder) {
        return builder.apply(new Instance<>()).codec();
    }

    public static final class Instance<O> {
        public <F1> Group1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return new Group1<>(f1);
        }
    }

    public record Group1<O, F1>(RecordCodecBuilder<O, F1> f1) {
        public Built<O> apply(Instance<O> instance, Function<F1, O> constructor) {
            return new Built<>(Codec.of(value -> {
                JsonObject json = new JsonObject();
                f1.field.encode(f1.getter.apply(value), json);
                return json;
            }, json -> constructor.apply(f1.field.decode(json.getAsJsonObject()))));
        }
    }

    public record Built<O>(Codec<O> codec) {
    }
}
