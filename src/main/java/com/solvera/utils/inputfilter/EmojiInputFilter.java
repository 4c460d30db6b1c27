/*
 * Rejects any text insertion that contains a character from the listed emoji and symbol ranges,
 * including the joiner, variation selector and keycap marks that combine into emoji.
 */
package com.solvera.utils.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 不允许输入表情符号
 */
public class EmojiInputFilter implements InputFilter {

    private static final Pattern EMOJI = Pattern.compile(
            "[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{2B00}-\\x{2BFF}\\x{FE0F}\\x{200D}\\x{20E3}]");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning "" drops the whole inserted chunk, not just the matching character, so pasting
        // "ab" followed by an emoji inserts nothing. Returning null keeps the input as typed.
        return EMOJI.matcher(source.subSequence(start, end)).find() ? "" : null;
    }
}
