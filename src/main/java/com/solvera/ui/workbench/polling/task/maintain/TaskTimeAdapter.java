/*
 * Binds each WorkBean as a numbered execution-time row and a designated-person row. Tapping the
 * time row opens TimePickerUtils, and TaskMaintainTimeListener writes the picked times back into
 * the item. Tapping the person row opens SelectContactActivity under request 512, whose result
 * reaches presenter.selUser through TaskMaintainActivity.onActivityResult.
 */
package com.solvera.ui.workbench.polling.task.maintain;

import android.content.Intent;
import android.view.View;

import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.bean.scheduling.WorkBean;
import com.solvera.ui.workbench.company.user.SelectContactActivity;
import com.solvera.utils.StringUtils;
import com.solvera.view.Custom.TimePickerUtils;
import com.solvera.view.textView.SuperTextView;

class TaskTimeAdapter extends MyAdapter<WorkBean>
{
    final TaskMaintainPresenter.OnUpdatePlanOption option;
    final TaskMaintainPresenter presenter;

    TaskTimeAdapter(final TaskMaintainPresenter presenter, int layoutResId, TaskMaintainPresenter.OnUpdatePlanOption option)
    {
        super(layoutResId);
        this.presenter = presenter;
        this.option = option;
    }

    @Override
    protected void convertView(final MyBaseViewHolder helper, final WorkBean item, final int position)
    {
        SuperTextView superTextView1 = (SuperTextView) helper.getView(R.id.tv_1);
        SuperTextView superTextView2 = (SuperTextView) helper.getView(R.id.tv_2);
        // Numbering is getAdapterPosition() + 1, so the first item's label ends in 1. The right
        // text stays empty while start_time is null; otherwise it shows "start 至 end".
        superTextView1.setLeftString(StringUtils.getHTTPString(option.getActivity().getString(R.string.execution_time) + (helper.getAdapterPosition() + 1)))
                .setRightString(item.getStart_time() == null ? "" : item.getStart_time() + " 至 " + item.getEnd_time()).setOnClickListener((View b) ->
        {
            TimePickerUtils.show(mContext, item.getStart_time(), item.getEnd_time(), new TaskMaintainTimeListener(this, item, position));
        });
        superTextView2.setLeftString(option.getActivity().getString(R.string.Designated_person)).setRightString(item.getUser_name()).setOnClickListener((View b) ->
        {
            // The 512 result carries only the UserBean, so the row position is stored as the tag
            // of presenter.recyclerview1 before the picker opens.
            presenter.recyclerview1.setTag(helper.getAdapterPosition());
            // department_id comes from presenter.department, which setPlanInfo builds. isSingle is
            // true, and the mode value 4 is passed as given.
            option.getActivity().startActivityForResult(new Intent(option.getActivity(), SelectContactActivity.class)
                    .putExtra("department_id", presenter.department.getBase_id())
                    .putExtra("find_user_mode", 4)
                    .putExtra("isSingle", true), 512);
        });

    }
}
