// Stand-in for addapp pickers' LinkagePicker (AndroidPicker library, not served here): only the members this app calls, written from its callers.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

import cn.addapp.pickers.listeners.OnMoreItemPickListener;

/** A dialog with two or three linked wheels; the second/third lists follow the choice before them. */
public class LinkagePicker {
    private final Activity activity;
    private final DataProvider provider;
    private boolean canLoop = true;
    private String firstLabel = "", secondLabel = "", thirdLabel = "";
    private int firstIndex, secondIndex, thirdIndex;
    private OnMoreItemPickListener listener;
    private CharSequence titleText;
    private int titleTextSize;

    public LinkagePicker(Activity activity, DataProvider provider) {
        this.activity = activity;
        this.provider = provider;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setLabel(String firstLabel, String secondLabel, String thirdLabel) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex, int thirdIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.thirdIndex = thirdIndex;
    }

    public void setOnMoreItemPickListener(OnMoreItemPickListener listener) {
        this.listener = listener;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    /**
     * This stub builds its wheels from Android's own NumberPicker inside an AlertDialog, and the
     * listener gets the displayed strings. The library instead draws its own wheel views in its
     * own popup window.
     */
    public void show() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        NumberPicker first = addWheel(row, firstLabel);
        NumberPicker second = addWheel(row, secondLabel);
        NumberPicker third = provider.isOnlyTwo() ? null : addWheel(row, thirdLabel);
        setItems(first, provider.provideFirstData(), firstIndex);
        setItems(second, provider.provideSecondData(first.getValue()), secondIndex);
        if (third != null) setItems(third, provider.provideThirdData(first.getValue(), second.getValue()), thirdIndex);
        first.setOnValueChangedListener((picker, oldVal, newVal) -> {
            setItems(second, provider.provideSecondData(newVal), 0);
            if (third != null) setItems(third, provider.provideThirdData(newVal, 0), 0);
        });
        if (third != null) second.setOnValueChangedListener((picker, oldVal, newVal) ->
                setItems(third, provider.provideThirdData(first.getValue(), newVal), 0));

        TextView title = new TextView(activity);
        title.setText(titleText);
        if (titleTextSize > 0) title.setTextSize(titleTextSize);
        title.setGravity(Gravity.CENTER);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        new AlertDialog.Builder(activity)
                .setCustomTitle(title)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener == null) return;
                    listener.onItemPicked(first.getDisplayedValues()[first.getValue()],
                            second.getDisplayedValues()[second.getValue()],
                            third == null ? null : third.getDisplayedValues()[third.getValue()]);
                })
                .show();
    }

    private NumberPicker addWheel(LinearLayout row, String label) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        row.addView(wheel);
        TextView text = new TextView(activity);
        text.setText(label);
        row.addView(text);
        return wheel;
    }

    private void setItems(NumberPicker wheel, List<String> items, int index) {
        String[] values = items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.min(index, values.length - 1));
        wheel.setWrapSelectorWheel(canLoop);
    }

    /** Supplies the items of each column. */
    public interface DataProvider {
        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);

        boolean isOnlyTwo();
    }
}
