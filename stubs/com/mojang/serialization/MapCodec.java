/*
 * Writes values into Gson JsonObject fields and back; failures throw here, where DataFixerUpper's
 * MapCodec returns a DataResult.
 */
package com.mojang.serialization;

import java.util.function.BiConsumer;
import java.util.function.Function;

import com.google.gson.JsonObject;

import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Stand-in for DataFixerUpper's MapCodec: encodes a value into fields of a JSON object and back. */
public interface MapCodec<A> {
    void encode(A value, JsonObject into);

    A decode(JsonObject from);

    static <A> MapCodec<A> of(BiConsumer<A, JsonObject> encoder, Function<JsonObject, A> decoder) {
        return new MapCodec<>() {
            @Override
            public void encode(A value, JsonObject into) {
                encoder.accept(value, into);
            }

            @Override
            public A decode(JsonObject from) {
                return decoder.apply(from);
            }
        };
    }

    /** Decodes to the fallback when decoding fails. */
    default MapCodec<A> orElse(A fallback) {
        return of(this::encode, json -> {
            try {
                return decode(json);
            } catch (RuntimeException e) {
                return fallback;
            }
        });
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
