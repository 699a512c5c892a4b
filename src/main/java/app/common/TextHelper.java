/*
 * Returns a new StringBuilder holding first then second, ready for further appends.
 */
package app.common;

/**
 * 字符串拼接
 */
public final class TextHelper {

    public static StringBuilder join(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
