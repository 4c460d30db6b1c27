/*
 * Input filter that keeps inserted text only when MatchingTextUtil.isENG_NUM accepts the whole
 * source string; rejected text triggers a short toast and is replaced by an empty string.
 */
package com.solvera.utils.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

import com.blankj.utilcode.util.ToastUtils;
import com.solvera.utils.MatchingTextUtil;

public class SymbolInputFilter implements InputFilter {
    /**
     * 只允许输入英文和数字
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        boolean matchSuccess = MatchingTextUtil.isENG_NUM(source.toString());
        if (!matchSuccess) {
            ToastUtils.showShort("只允许输入英文和数字");
        }

        return matchSuccess ? source : "";

    }
}
