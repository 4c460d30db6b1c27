/*
 * Input filter that keeps inserted text only when MatchingTextUtil.isENG_AF_NUM_ZW accepts it;
 * otherwise it shows a short toast and returns an empty string so nothing is inserted.
 */
package com.solvera.utils.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

import com.blankj.utilcode.util.ToastUtils;
import com.solvera.utils.MatchingTextUtil;

//mac 地址输入过滤器
public class MacInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean matchSuccess = MatchingTextUtil.isENG_AF_NUM_ZW(source.toString());
        if (!matchSuccess) {
            ToastUtils.showShort("mac地址格式不正确");
        }
        return matchSuccess ? source : "";
    }
}
