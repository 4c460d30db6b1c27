/*
 * String helpers: masking ids, number formatting without trailing zeros, minutes to hour and
 * minute text, emptiness checks over varargs, Html-styled CharSequences with colored font runs,
 * reading an asset file, MAC normalization and full-width to half-width mapping. The colored
 * builders take color resources through ResourceUtil.getColor and pass the assembled markup to
 * Html.fromHtml. The MAC helpers chain: getMacClearUpperCase calls getMacFormat, which first calls
 * getMacClearFormat.
 */
package com.solvera.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.text.Html;
import android.text.Spanned;

import com.blankj.utilcode.util.Utils;
import com.solvera.App;
import com.solvera.R;
import com.solvera.utils.resources.ResourceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {


    /**
     * Every character but the last three becomes an asterisk, e.g. "123456" gives "***456". Ids of
     * three characters or fewer come back unchanged because the loop runs zero times. A null id
     * throws.
     */
    public static String getid(String id) {
        if (id.isEmpty()) {
            return "";
        }
        String starts = "";
        for (int i = 0; i < id.length() - 3; i++) {
            starts += "*";
        }
        if (id.length() > 3) {
            return starts + id.substring(id.length() - 3, id.length());

        }
        return id;
    }

    /**
     * Shared fixed-decimal formatters, e.g. 3.14159 formats as "3", "3.1" and "3.14".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0");

    public static final DecimalFormat decimalFormatOne = new DecimalFormat("0.0");

    public static final DecimalFormat decimalFormatTwo = new DecimalFormat("0.00");


    /**
     * US symbols guarantee a dot separator that parseFloat can read back, and no grouping keeps
     * 1234.5 from becoming "1,234.5"; e.g. 2.456 with i=2 gives "2.46" and then 2.46f.
     */
    public static float float2Float(float f, int i) {
        NumberFormat nFormat = NumberFormat.getNumberInstance(Locale.US);
        nFormat.setMaximumFractionDigits(i);
        nFormat.setGroupingUsed(false);
        return Float.parseFloat(nFormat.format(f));
    }

    /**
     * Uses the default locale, so where the decimal separator is not a dot the formatted string
     * comes back without the trimming below.
     */
    public static String double2String(double f, int i) {
        NumberFormat nFormat = NumberFormat.getNumberInstance();
        nFormat.setMaximumFractionDigits(i);
        nFormat.setGroupingUsed(false);
        String str = nFormat.format(f);
        // Trailing "0" characters are cut from the end of the fraction; if all are zero only the
        // integer part remains, e.g. "5.50" gives "5.5" and "5.00" gives "5".
        if (str.contains(".")) {
            String[] strs = str.split("\\.");
            String re = strs[0];
            String sb = strs[1];
            for (int i2 = sb.length(); i2 > 0; i2--) {
                if (sb.substring(i2 - 1, i2).equals("0")) {
                } else {
                    return re + "." + sb.substring(0, i2);
                }
            }
            return re;
        } else {
            return str;
        }
    }


    /**
     * Returns nullstring for a null Double, otherwise delegates to the primitive overload.
     */
    public static String double2String(Double f, int i, String nullstring) {
        if (f == null)
            return nullstring;
        else
            return double2String(f.doubleValue(), i);

    }


    /**
     * 时间格式
     *
     * @param time
     * @return String
     */
    public static String getTimeToStr(int time) {

        // time is split as minutes: 135 gives hour 2 and minute 15, so "2小时15分钟"; below 60 the
        // hour part is left out, e.g. 45 gives "45分钟".
        int hour = time / 60;
        int minute = time % 60;

        return (hour > 0 ? hour + "小时" : "") + minute + "分钟";
    }


    /**
     * 时间格式
     *
     * @param time
     * @return String
     */
    public static String getTimeToShortStr(int time) {

        // Same split as getTimeToStr with shorter unit labels, e.g. 135 gives "2时15分".
        int hour = time / 60;
        int minute = time % 60;

        return (hour > 0 ? hour + "时" : "") + minute + "分";
    }


    /**
     * 是否有空值
     *
     * @param strings 数据
     * @return boolean
     */
    public static boolean isEmptys(String... strings) {
        // True for a null or empty array, or as soon as any element is null or ""; whitespace-only
        // strings count as non-empty.
        if (strings == null || strings.length == 0)
            return true;
        for (String data : strings) {
            if (data == null || data.isEmpty())
                return true;
        }
        return false;
    }

    /**
     * 是否有非空值
     *
     * @param strings 数据
     * @return boolean
     */
    public static boolean isNotEmptys(String... strings) {
        // True as soon as one element is non-null and non-empty; a null or empty array gives
        // false.
        if (strings == null || strings.length == 0)
            return false;
        for (String data : strings) {
            if (data != null && !data.isEmpty())
                return true;
        }
        return false;
    }

    /**
     * 时间段
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static String getStartAndEndDateStr(String startTime, String endTime) {

        // startTime and endTime fill the time_bucket resource's format placeholders in that order.
        return String.format(Utils.getApp().getString(R.string.time_bucket), startTime, endTime);

    }


    /**
     * The ImageGetter ignores the src value and returns the drawable for the image resource,
     * bounded by its minimum width and height; two spaces then separate it from the text.
     */
    private Spanned getImgString(int image, String text) {
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = ResourceUtil.getDrawable(image);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                return drawable;
            }
        };

        return Html.fromHtml("<img src=\"" + image + "\"/><font>" +
                "  " + text + "</font>", imageGetter, null);
    }

    /**
     * 说文字*红
     *
     * @param text
     * @return
     */
    public static CharSequence getHTTPString(@StringRes int text) {

        // Prefixes the resource's text with an asterisk in the fixed color through the
        // two-argument overload.
        return getHTTPString("*", App.getInstance().getString(text));
    }

    /**
     * 说文字*红
     *
     * @param text
     * @return
     */
    public static CharSequence getHTTPString(String text) {

        return getHTTPString("*", text);
    }

    /**
     * 说文字*红
     *
     * @param text
     * @return
     */
    public static CharSequence getHTTPString(String text, String text1) {

        // text is wrapped in a font tag with a fixed color and text1 follows uncolored; both are
        // spliced in unescaped, so any markup inside them is parsed too.
        return Html.fromHtml("<font color=\"" + "#ff4444" + "\">" + text + "</font>" + text1);
    }

    /**
     * 说文字*红
     *
     * @param text
     * @return
     */
    public static CharSequence getEndHTTPString(String text, String text1) {

        // Mirror of getHTTPString: text stays plain and text1 takes the fixed color.
        return Html.fromHtml(text + "<font color=\"" + "#ff4444" + "\">" + text1 + "</font>");
    }

    /**
     * 说文字颜色+文字
     *
     * @param text
     * @return
     */
    public static CharSequence getColorCharSequenceStart(@ColorRes int textcolor, String text, String text1) {


        // The value from ResourceUtil.getColor for textcolor is written into the color attribute
        // as text.
        return Html.fromHtml("<font color=\"" + "" + ResourceUtil.getColor(textcolor) + "\">" + text + "</font>" + text1);
    }


    /**
     * 说文字颜色+文字
     *
     * @param text
     * @return
     */
    public static CharSequence getColorCharSequenceEnd(@ColorRes int textcolor, CharSequence text, String text1) {
        // The CharSequence text enters the markup through its string form, so any spans it carried
        // are not kept.
        return Html.fromHtml(text + "<font color=\"" + ResourceUtil.getColor(textcolor) + "\">" + text1 + "</font>");
    }


    /**
     * 说文字颜色+文字
     *
     * @param text
     * @return
     */
    public static CharSequence getColorCharSequenceEnd2(@ColorRes int textcolor, String text, @ColorRes int textcolor1, String text1) {
        // Two adjacent font runs, each taking its own color resource.
        return Html.fromHtml("<font color=\"" + ResourceUtil.getColor(textcolor) + "\">" +
                text + "</font><font color=\"" + ResourceUtil.getColor(textcolor1) + "\">" + text1 + "</font>");
    }

    /**
     * 说文字颜色+文字
     *
     * @param text
     * @return
     */
    public static CharSequence getColorCharSequenceEnd2(@ColorRes int textcolor, CharSequence text, String text1, @ColorRes int textcolor1, String text2) {

        // text comes first uncolored, then text1 and text2, each in its own color.
        return Html.fromHtml(text + "<font color=\"" + ResourceUtil.getColor(textcolor) + "\">"
                + text1 + "</font><font color=\"" + ResourceUtil.getColor(textcolor1) + "\">" + text2 + "</font>");
    }


    /**
     * 说文字颜色+文字
     *
     * @param text1
     * @return
     */
    public static CharSequence getColorCharSequence2(boolean textcolor1, String text1, boolean textcolor2, String text2) {

        // Each flag picks red_color when true and black_color when false; two tab characters sit
        // between the runs in the markup.
        return Html.fromHtml("<font color=\"" + ResourceUtil.getColor(textcolor1 ? R.color.red_color : R.color.black_color) + "\">" +
                text1 + "</font>\t\t</font><font color=\"" + ResourceUtil.getColor(textcolor2 ? R.color.red_color : R.color.black_color) + "\">" + text2 + "</font>");
    }


    /**
     * 说文字颜色+文字
     *
     * @param text1
     * @return
     */
    public static CharSequence getColorCharSequence3(boolean textcolor1, String text1, boolean textcolor2, String text2, boolean textcolor3, String text3) {

        // Same scheme as getColorCharSequence2, extended to a third run.
        return Html.fromHtml("<font color=\"" + ResourceUtil.getColor(textcolor1 ? R.color.red_color : R.color.black_color) + "\">" +
                text1 + "</font>\t\t</font><font color=\"" + ResourceUtil.getColor(textcolor2 ? R.color.red_color : R.color.black_color) + "\">" +
                text2 + "</font>\t\t</font><font color=\"" + ResourceUtil.getColor(textcolor3 ? R.color.red_color : R.color.black_color) + "\">" + text3 + "</font>");
    }


    /**
     * Lines are appended without their line breaks, so the result is the file's lines joined
     * together. On IOException the error is printed and whatever was read so far is returned,
     * possibly "".
     */
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * 格式化为每两位以冒号分隔的大写MAC
     *
     * @param mac
     * @return
     */
    public static String getMacFormat(String mac) {
        // A colon follows every odd index except the last, e.g. "aabbccddeeff" gives
        // "AA:BB:CC:DD:EE:FF" and "abc" gives "AB:C"; colons already present are stripped first,
        // so reformatting is idempotent.
        StringBuilder newmac = new StringBuilder();
        String clearmac = getMacClearFormat(mac);
        for (int i = 0; i < clearmac.length(); i++) {
            newmac.append(clearmac.charAt(i));
            if ((clearmac.length() - 1) > i && i % 2 != 0)
                newmac.append(":");
        }
        return newmac.toString().toUpperCase();
    }


    /**
     * 清理格式
     *
     * @param mac
     * @return
     */
    public static String getMacClearFormat(String mac) {
        // Lowercases and removes colons only; other separators such as '-' stay, "" is returned as
        // is and null throws.
        if (!mac.isEmpty()) {
            mac = mac.toLowerCase().replace(":", "");
        }
        return mac;
    }


    /**
     * 清理格式并返回大写
     *
     * @param mac
     * @return
     */
    public static String getMacClearUpperCase(String mac) {
        // Result is uppercase with no colons, e.g. "aa:bb:cc" gives "AABBCC".
        return getMacFormat(mac).replace(":", "");
    }

    /**
     * 添加序号
     *
     * @param index
     * @param text
     * @return
     */
    public static String appendNumber(int index, String text) {
        // e.g. 3 and "Item" give "3. Item".
        return String.format("%d. %s", index, text);
    }

    /**
     * Characters are converted in place: 12288 becomes 32 (a space), and values from 65281 to
     * 65374 drop by 65248 into 33 to 126, e.g. 65281 becomes 33 ('!'); all others are untouched.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 替换全角括号和标点，并过滤特定引号
     *
     * @param str
     * @return
     */
    public static String stringFilter(String str) {
        // replaceAll takes regular expressions, but these four characters have no special meaning
        // there, so they are replaced literally.
        str = str.replaceAll("【", "[");
        str = str.replaceAll("】", "]");
        str = str.replaceAll("！", "!");
        str = str.replaceAll("：", ":");
        //  过滤 显示为空白字符 的引号
        Pattern p = Pattern.compile("[\u300e\u300f]");
        Matcher m = p.matcher(str);
        // Removes every character in the class, then trims leading and trailing whitespace.
        return m.replaceAll("").trim();
    }

}
