/*
 * Callback for the time picker opened from a TaskTimeAdapter row: it writes the chosen start and
 * end strings into that row's WorkBean and redraws the row at the position captured when the
 * listener was built.
 */
package com.solvera.ui.workbench.polling.task.maintain;

import com.solvera.bean.scheduling.WorkBean;
import com.solvera.view.Custom.TimePickerUtils;

class TaskMaintainTimeListener implements TimePickerUtils.OnTimeFinishListener
{
    final TaskTimeAdapter adapter;
    final WorkBean item;
    final int position;

    TaskMaintainTimeListener(TaskTimeAdapter adapter, WorkBean item, final int position)
    {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void OnTimeFinish(String startTime, String endTime)
    {
        item.setStart_time(startTime);
        item.setEnd_time(endTime);
        adapter.notifyItemChanged(position);
    }
}
