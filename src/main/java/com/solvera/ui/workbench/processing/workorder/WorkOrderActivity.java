/*
 * Hosts four list fragments in a ViewPager linked to a tab strip, and shows a count badge on each
 * tab. findViewsbyID creates the fragments in the same order as titles, keeps tab taps and page
 * swipes in step, and sets up the badge views. findTotalSize fetches the counts; it runs on every
 * onResume and is also called by fragments after a refresh or after returning from a detail
 * screen.
 */
package com.solvera.ui.workbench.processing.workorder;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyFragmentAdapter;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.patrol.InspectionSize;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.TimeUtil;

import java.util.ArrayList;

public class WorkOrderActivity extends MyRXActivity {

    ViewPager viewPager;
    CommonTabLayout tabLayout;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Indexed in parallel with fragments, because getPageTitle and the tab entries read
     * titles[position], so the two must keep the same order and length.
     */
    private String[] titles = {"待处理", "处理中", "审核中", "催单列表"};

    public ViewPager getvPager() {
        return viewPager;
    }

    public ArrayList<Fragment> getFragments() {
        // Returns a new empty list in place of null; otherwise it returns the live list itself.
        return fragments == null ? new ArrayList<>() : fragments;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounts the badges whenever the activity comes back to the foreground, for example
        // after a detail screen closes.
        findTotalSize();
    }

    public void findTotalSize() {
        // Both trailing arguments are 0 when REALTIME_WO_DISPATCH is on and 1 otherwise. Toasts
        // are off, so a failed count request does not interrupt the user.
        RxModel.Http(this, IdeaApi.getApiService().selWoSize(App.getInstance().getProjectID(), App.getInstance().getUserID(), TimeUtil.getTodayString(), App.getInstance().getRoleID(), getPmodel().REALTIME_WO_DISPATCH ? 0 : 1, getPmodel().REALTIME_WO_DISPATCH ? 0 : 1), new DefaultObserver<BaseResponse<InspectionSize>>(new Config().setShowToast(false)) {
            @Override
            public void onSuccess(BaseResponse<InspectionSize> response) throws Exception {
                // Counts are applied by tab index: waiting, in progress, under audit and error
                // sizes go to tabs 0 to 3.
                setTabMsg(0, response.getData1().getWaitSize());
                setTabMsg(1, response.getData1().getIngSize());
                setTabMsg(2, response.getData1().getAuditSize());
                setTabMsg(3, response.getData1().getErrorSize());
            }
        });
    }

    @Override
    protected void setTitleBar() {
        Updatetitle("工单处理");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.fragment_work);
        // Binding comes after setContentView, because the views must already exist to be found.
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        fragments.add(new PendingFragment());
        fragments.add(new ProcessingFragment());
        fragments.add(new UnderReviewFragment());
        fragments.add(new RemindersFragment());
        // Hands out the same fragment instances each time, so the page count follows
        // fragments.size().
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
            // A copy of i is taken so the anonymous class can capture it, since the loop variable
            // changes on every pass.
            int finalI = i;
            list.add(new CustomTabEntity() {

                @Override
                public String getTabTitle() {
                    return titles[finalI];
                }

                @Override
                public int getTabSelectedIcon() {
                    // Zero icons make the tabs text-only.
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        tabLayout.setTabData(list);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager, and onPageSelected moves the tab when the user
                // swipes, so the two stay aligned in both directions.
                tabLayout.setCurrentTab(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A limit of 4 with four pages keeps every fragment alive, so switching tabs does not
        // rebuild a list or reload it.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The fixed count of 4 matches the four fragments. Each badge gets a red background and
        // 10dp text, and setTabMsg with 0 hides it until real counts arrive. The last tab uses a
        // -18 horizontal margin and the others use -13.
        for (int i = 0; i < 4; i++) {
            tabLayout.getMsgView(i).setBackgroundColor(ColorUtils.getColor(R.color.red_color));
            tabLayout.showMsg(i, 0);
            setTabMsg(i, 0);
            tabLayout.setMsgMargin(i, i == 3 ? -18 : -13, 13);
            tabLayout.getMsgView(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        setStatusOK();
    }

    public void setTabMsg(int index, int num) {
        // Only a positive count shows a badge: 5 shows the number, while 0 or a negative value
        // hides it.
        if (num > 0) {
            tabLayout.showMsg(index, num);
        } else {
            tabLayout.hideMsg(index);
        }
    }

    @Override
    public void initData() {

    }
}
