// Stand-in for DataFixerUpper's Codec, written for this project: turns a value into its text in
// options.txt and back, refusing whatever it cannot represent.
package com.mojang.serialization;

import java.util.Optional;

public interface Codec<A> {
    /** Reads a value from its text; empty when the text holds no value this codec accepts. */
    Optional<A> parse(String text);

    /** Writes a value as text; empty when this codec does not accept the value. */
    Optional<String> encodeStart(A value);

    static Codec<Integer> intRange(int minInclusive, int maxInclusive) {
        return new Codec<>() {
            @Override
            public Optional<Integer> parse(String text) {
                try {
                    return encodeStart(Integer.parseInt(text.trim())).map(Integer::valueOf);
                } catch (NumberFormatException exception) {
                    return Optional.empty();
                }
            }

            @Override
            public Optional<String> encodeStart(Integer value) {
                return value >= minInclusive && value <= maxInclusive ? Optional.of(value.toString()) : Optional.empty();
            }
        };
    }
}
