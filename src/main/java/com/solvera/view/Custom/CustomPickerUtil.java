/*
 * Opens a three-column linked picker that sets an inspection frequency as "every N day/week/month,
 * M times". The first and third columns each list 1 to 10, and the middle column is fixed to the
 * three units whatever the first index is. The picked items go to the caller's listener once the
 * user confirms.
 */
package com.solvera.view.Custom;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.picker.LinkagePicker;

/**
 * 巡检计划频次选择：每N(天/周/月)M次
 */
public class CustomPickerUtil {

    public static void showPlanCycleCustomPicker(Activity activity, OnMoreItemPickListener listener) {
        LinkagePicker picker = new LinkagePicker(activity, new LinkagePicker.DataProvider() {
            @Override
            public List<String> provideFirstData() {
                // Yields "1" through "10"; the first column is N, the interval count.
                return numbers(10);
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                return Arrays.asList("天", "周", "月");
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return numbers(10);
            }

            @Override
            public boolean isOnlyTwo() {
                return false;
            }
        });
        picker.setCanLoop(false);
        // Only the third column gets a label, so a pick reads like "3 周 2次".
        picker.setLabel("", "", "次");
        picker.setOnMoreItemPickListener(listener);
        picker.setTitleText("执行频次");
        picker.show();
    }

    /**
     * Builds the strings "1" to max in order; a max below 1 gives an empty list.
     */
    private static List<String> numbers(int max) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= max; i++)
            list.add(String.valueOf(i));
        return list;
    }
}
