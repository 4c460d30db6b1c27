/*
 * Hosts four task pages (pending, processing, under review, abnormal) in a ViewPager kept in step
 * with a CommonTabLayout whose tabs carry count badges. findViewsbyID builds the pages, tab
 * entries, listeners and badge styling in one pass. findTotalSize fetches the four counts from the
 * server and pushes them into the badges through setTabMsg; it runs on every onResume and is also
 * called by ProcessingFragment. Reselecting the first tab opens a popup that changes the sort
 * mode, exposed through isPlanSort, and asks PendingFragment to re-sort.
 */
package com.solvera.ui.workbench.processing.task;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyFragmentAdapter;
import com.solvera.base.MyRXActivity;
import com.solvera.base.MyRXFragment;
import com.solvera.bean.patrol.InspectionSize;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.TimeUtil;
import com.solvera.view.Custom.PopuWindowUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class TaskActivity extends MyRXActivity {
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Page order matches the titles array and the badge indices 0 to 3.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"待处理", "处理中", "审核中", "异常任务"};
    /**
     * Index of the chosen popup item: 0 is the by-plan view, 1 the by-time view; starts at 1, so
     * isPlanSort is false until the user picks the first item.
     */
    private int sort = 1;

    public boolean isPlanSort() {
        return sort == 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Badge counts are reloaded every time the activity returns to the foreground.
        findTotalSize();
    }
//获取巡检任务的大小情况

    public void findTotalSize() {
        RxModel.Http(this, IdeaApi.getApiService()
                        .selInsSize(App.getInstance().getProjectID(),//项目id
                                App.getInstance().getUserID(),//用户id
                                TimeUtil.getTodayString(),//当前日期值
                                App.getInstance().getUserOgzID(),//用户 的部门ID
                                getPmodel().REALTIME_TASK_DISPATCH ? 0 : 1),
                new DefaultObserver<BaseResponse<InspectionSize>>(new Config().setShowToast(false)) {
                    @Override
                    public void onSuccess(BaseResponse<InspectionSize> response) throws Exception {
                        // Each count in the response is written to the tab at the same index as
                        // its page.
                        setTabMsg(0, response.getData1().getWaitSize());//待处理的大小
                        setTabMsg(1, response.getData1().getIngSize());//处理中的大小
                        setTabMsg(2, response.getData1().getAuditSize());//审核中的大小
                        setTabMsg(3, response.getData1().getErrorSize());//异常任务的大小
                    }
                });
    }

    @Override
    protected void setTitleBar() {
        Updatetitle("任务处理");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.fragment_task);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        tabLayout.setIconVisible(true);
        fragments.add(new PendingFragment());
        fragments.add(new ProcessingFragment());
        fragments.add(new UnderReviewFragment());
        fragments.add(new AbnormalFragment());
        // Pages are the instances held in fragments rather than new ones, so the casts on that
        // list in initData and the sort popup act on the pages being shown.
        viewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            int finalI = i;
            list.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return titles[finalI];
                }

                @Override
                public int getTabSelectedIcon() {
                    // Only the first tab carries the arrow icon, marking the tab whose reselection
                    // opens the sort popup; the others use an empty shape.
                    return finalI == 0 ? R.mipmap.icon_tabs_bottom_blue_arrows : R.drawable.icon_empty_shape;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return finalI == 0 ? R.mipmap.icon_tabs_bottom_blue_arrows : R.drawable.icon_empty_shape;
                }
            });
        }

        tabLayout.setTabData(list);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.setCurrentTab(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int i) {
                // Only reselecting tab 0 opens the sort popup.
                if (i > 0) return;
                PopuWindowUtils.creatBuilder(tabLayout.getTitleView(0),
                        new ArrayList<>(Arrays.asList(
                                new PopuWindowUtils.PopuData("按计划查看"),
                                new PopuWindowUtils.PopuData("按时间查看")
                        ))).setGravity(Gravity.START)
                        .setOnItemClickListener((position, data) -> {
                            // Picking the mode already active does nothing; otherwise the new
                            // index is stored before PendingFragment re-sorts.
                            if (position == sort) return;
                            sort = position;
                            ((PendingFragment) fragments.get(0)).reSort();
                        }).setOnDismissListener(() -> {
                    // When the popup closes, the first tab's arrow icon is rotated back to 0
                    // degrees.
                    tabLayout.getIconView(0).animate().rotation(0);
                }).show(TaskActivity.this);
            }

        });
        // A limit of 4 keeps all four pages alive, since any value of 3 or more covers every other
        // page.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each of the four badges gets a red background and 10dp text and starts hidden via
        // setTabMsg(i, 0); the first badge is offset -28, the last -18 and the others -13, and
        // tabs 1 to 3 have their icon margins set to zero.
        for (int i = 0; i < 4; i++) {
            tabLayout.getMsgView(i).setBackgroundColor(ColorUtils.getColor(R.color.red_color));
            tabLayout.showMsg(i, 0);
            setTabMsg(i, 0);
            tabLayout.setMsgMargin(i, i == 0 ? -28 : i == 3 ? -18 : -13, 13);
            tabLayout.getMsgView(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            if (i > 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout.getIconView(i).getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                tabLayout.getIconView(i).setLayoutParams(layoutParams);
            }
        }
        setStatusOK();
    }

    /**
     * A positive count shows the number on the badge; zero or a negative count hides it.
     */
    public void setTabMsg(int position, int msgNum) {
        if (msgNum > 0)
            tabLayout.showMsg(position, msgNum);
        else
            tabLayout.hideMsg(position);
    }

    @Override
    public void initData() {
        // Reloads data only when the current page is PendingFragment and it has already been
        // initialized.
        if (fragments.get(viewPager.getCurrentItem()) instanceof PendingFragment)
            if (((MyRXFragment) fragments.get(viewPager.getCurrentItem())).isInitialize())
                ((PendingFragment) fragments.get(viewPager.getCurrentItem())).initData();
    }
}
