/*
 * Binds the alarm settings screen into AlarmSetupActivity. A device label, three radio groups,
 * four text inputs and three layout containers are found by id and stored on the activity's
 * fields. No click handlers are attached, so the binding holds only the activity. unbind just
 * nulls those eleven fields.
 */
package com.solvera.ui.workbench.other.gateway;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class AlarmSetupActivity_ViewBinding implements Unbinder {
    /**
     * The only state the binding owns; unbind reads its null value to tell that the bindings were
     * already cleared.
     */
    private AlarmSetupActivity target;

    @UiThread
    public AlarmSetupActivity_ViewBinding(AlarmSetupActivity target) {
        // Searches from the decor view, so this must run after the activity's layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlarmSetupActivity_ViewBinding(AlarmSetupActivity target, View source) {
        this.target = target;

        // Every lookup here is required. If the layout lacks any of the eleven ids, or a view has
        // another class, construction stops with IllegalStateException and the fields after it
        // stay unset.
        target.tvDev = Utils.findRequiredViewAsType(source, R.id.tv_dev, "field 'tvDev'", TextView.class);
        target.rgDev = Utils.findRequiredViewAsType(source, R.id.rg_dev, "field 'rgDev'", RadioGroup.class);
        target.rgDoor = Utils.findRequiredViewAsType(source, R.id.rg_door, "field 'rgDoor'", RadioGroup.class);
        target.rgWate = Utils.findRequiredViewAsType(source, R.id.rg_wate, "field 'rgWate'", RadioGroup.class);
        target.etTemp = Utils.findRequiredViewAsType(source, R.id.et_temp, "field 'etTemp'", EditText.class);
        target.etTemp1 = Utils.findRequiredViewAsType(source, R.id.et_temp1, "field 'etTemp1'", EditText.class);
        target.etHumidity = Utils.findRequiredViewAsType(source, R.id.et_humidity, "field 'etHumidity'", EditText.class);
        target.etHumidity1 = Utils.findRequiredViewAsType(source, R.id.et_humidity1, "field 'etHumidity1'", EditText.class);
        target.llHumiture = Utils.findRequiredViewAsType(source, R.id.ll_humiture, "field 'llHumiture'", LinearLayout.class);
        target.llDoor = Utils.findRequiredViewAsType(source, R.id.ll_door, "field 'llDoor'", LinearLayout.class);
        target.llWate = Utils.findRequiredViewAsType(source, R.id.ll_wate, "field 'llWate'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AlarmSetupActivity target = this.target;
        // Clearing target first makes any second unbind throw rather than repeat the nulling.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDev = null;
        target.rgDev = null;
        target.rgDoor = null;
        target.rgWate = null;
        target.etTemp = null;
        target.etTemp1 = null;
        target.etHumidity = null;
        target.etHumidity1 = null;
        target.llHumiture = null;
        target.llDoor = null;
        target.llWate = null;
    }
}
