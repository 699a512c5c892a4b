/*
 * Formats log messages by replacing each "{}" in a pattern with the next argument, in order.
 * Non-array arguments are rendered with toString, primitive arrays element by element, and object
 * arrays recursively, with a per-argument map of the arrays being printed so that a
 * self-referencing array ends in "..." instead of recursing forever. A toString that throws is
 * logged and replaced by a fixed marker.
 */
package com.qb.report;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class FormatUtil {

    /**
     * True for null or zero-length arrays; format uses it to return the pattern untouched when
     * there are no arguments.
     */
    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Example: format("a{}b{}", 1, 2) gives "a1b2". Surplus arguments are dropped and surplus "{}"
     * stay literal, so format("x{}{}", 5) gives "x5{}". pattern must be non-null whenever
     * arguments are given.
     */
    public static String format(final String pattern, final Object... arguments) {
        if (isEmpty(arguments)) {
            return pattern;
        }
        final int length = pattern.length();
        // Capacity is the pattern length plus 50 spare characters for inserted values; the builder
        // grows beyond that if needed.
        StringBuilder builder = new StringBuilder(pattern.length() + 50);
        int start = 0;
        for (Object argument : arguments) {
            int placeholder = pattern.indexOf("{}", start);
            if (placeholder == -1) {
                // If the very first search fails, the pattern has no placeholder and is returned
                // as is; otherwise the remainder is appended, so format("x{}", 1, 2) gives "x1".
                return start == 0 ? pattern : builder.append(pattern, start, length).toString();
            }
            builder.append(pattern, start, placeholder);
            // A fresh map for each argument means cycle tracking never spans two top-level
            // arguments.
            appendValue(builder, argument, new HashMap());
            // Skips both characters of "{}" so the next search starts after this placeholder.
            start = placeholder + 2;
        }
        return builder.append(pattern, start, length).toString();
    }

    private static void appendValue(StringBuilder stringBuilder, Object obj,
                                    final Map<Object[], Object> stackContext) {
        // Null, at top level or as an element of an object array, prints as the text "null".
        if (obj == null) {
            stringBuilder.append("null");
        } else if (!obj.getClass().isArray()) {
            appendObject(stringBuilder, obj);
        } else if (obj instanceof boolean[]) {
            appendBooleans(stringBuilder, (boolean[]) obj);
        } else if (obj instanceof byte[]) {
            appendBytes(stringBuilder, (byte[]) obj);
        } else if (obj instanceof char[]) {
            appendChars(stringBuilder, (char[]) obj);
        } else if (obj instanceof short[]) {
            appendShorts(stringBuilder, (short[]) obj);
        } else if (obj instanceof int[]) {
            appendInts(stringBuilder, (int[]) obj);
        } else if (obj instanceof long[]) {
            appendLongs(stringBuilder, (long[]) obj);
        } else if (obj instanceof float[]) {
            appendFloats(stringBuilder, (float[]) obj);
        } else if (obj instanceof double[]) {
            appendDoubles(stringBuilder, (double[]) obj);
        } else {
            appendObjects(stringBuilder, (Object[]) obj, stackContext);
        }
    }

    private static void appendObject(StringBuilder stringBuilder, Object value) {
        // Any Throwable from toString is caught so one bad argument cannot break the whole
        // message; the message then shows "[FAILED toString()]".
        try {
            stringBuilder.append(value.toString());
        } catch (Throwable e) {
            Log.e("",
                    "SLF4J: Failed toString() invocation on an object of type [" + value.getClass()
                            .getName() + "]", e);
            stringBuilder.append("[FAILED toString()]");
        }
    }


    /**
     * The primitive appenders share one shape: "[" then the elements joined by ", " then "]", so
     * an empty array gives "[]" and {true, false} gives "[true, false]".
     */
    private static void appendBooleans(final StringBuilder stringBuilder,
                                       final boolean[] booleans) {
        stringBuilder.append('[');
        final int length = booleans.length;
        for (int i = 0; i < length; i++) {
            stringBuilder.append(booleans[i]);
            if (i != length - 1) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append(']');
    }

    private static void appendBytes(final StringBuilder stringBuilder, final byte[] bytes) {
        stringBuilder.append('[');
        final int length = bytes.length;
        for (int i = 0; i < length; i++) {
            // Bytes print as signed decimal numbers, not as characters or hex.
            stringBuilder.append(bytes[i]);
            if (i != length - 1) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append(']');
    }

    private static void appendChars(final StringBuilder stringBuilder, final char[] chars) {
        stringBuilder.append('[');
        final int length = chars.length;
        for (int i = 0; i < length; i++) {
            // append(char) adds the character itself, so {'a', 'b'} prints as "[a, b]".
            stringBuilder.append(chars[i]);
            if (i != length - 1) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append(']');
    }

    private static void appendShorts(final StringBuilder stringBuilder, final short[] shorts) {
        stringBuilder.append('[');
        final int length = shorts.length;
        for (int i = 0; i < length; i++) {
            stringBuilder.append(shorts[i]);
            if (i != length - 1) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append(']');
    }

    private static void appendInts(final StringBuilder stringBuilder, final int[] ints) {
        stringBuilder.append('[');
        final int length = ints.length;
        for (int i = 0; i < length; i++) {
            stringBuilder.append(ints[i]);
            if (i != length - 1) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append(']');
    }

    private static void appendLongs(final StringBuilder stringBuilder, final long[] longs) {
        stringBuilder.append('[');
        final int length = longs.length;
        for (int i = 0; i < length; i++) {
            stringBuilder.append(longs[i]);
            if (i != length - 1) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append(']');
    }

    private static void appendFloats(final StringBuilder stringBuilder, final float[] floats) {
        stringBuilder.append('[');
        final int length = floats.length;
        for (int i = 0; i < length; i++) {
            stringBuilder.append(floats[i]);
            if (i != length - 1) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append(']');
    }

    private static void appendDoubles(final StringBuilder stringBuilder, final double[] doubles) {
        stringBuilder.append('[');
        final int length = doubles.length;
        for (int i = 0; i < length; i++) {
            stringBuilder.append(doubles[i]);
            if (i != length - 1) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append(']');
    }

    /**
     * Arrays do not override equals and hashCode, so the map is keyed by identity and only the
     * very same instance counts as already being printed.
     */
    private static void appendObjects(final StringBuilder stringBuilder, final Object[] objects,
                                      final Map<Object[], Object> stackContext) {
        stringBuilder.append('[');
        // For an Object[] a whose only element is a, the inner visit finds a in the map and the
        // output is "[[...]]".
        if (!stackContext.containsKey(objects)) {
            stackContext.put(objects, null);
            final int length = objects.length;
            for (int i = 0; i < length; i++) {
                appendValue(stringBuilder, objects[i], stackContext);
                if (i != length - 1) {
                    stringBuilder.append(", ");
                }
            }
            // Removing the array after its elements lets a repeated but non-circular array, such
            // as b in {b, b}, print in full both times.
            stackContext.remove(objects);
        } else {
            stringBuilder.append("...");
        }
        stringBuilder.append(']');
    }
}
