/*
 * Shows work orders in tabs, each carrying a count badge. The "type" argument sets ishome, which
 * chooses five tabs or eight. Each title picks a list fragment class and passes
 * model.getType(title) as that fragment's "type". findMiantainNum fetches counts and sets them on
 * the badges by tab index. Results from launched screens go through onload, which reloads a set of
 * pages chosen by result code and by whether the host is MaintainManagerActivity. ishome is
 * static, so it is shared by every instance and reset to false on destroy.
 */
package com.solvera.ui.workbench.other.maintain;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyFragmentAdapter;
import com.solvera.base.MyRXFragment;
import com.solvera.bean.maintain.MaintainCountBean;
import com.solvera.model.RxModel;
import com.solvera.model.maintain.MaintainModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.other.maintain.order.WoAbnormalListFragment;
import com.solvera.ui.workbench.other.maintain.order.WoListFragment;
import com.solvera.ui.workbench.other.maintain.order.WoPendingListFragment;
import com.solvera.ui.workbench.other.maintain.order.WoUrgeListFragment;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class   MaintainManagerFragment extends MyRXFragment {


    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    //列表数据
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> fragmentTitles = new ArrayList<>();
    /**
     * Index-aligned with fragmentTitles and badgeViews; each starts at 0.
     */
    private List<Integer> fragmentCounts = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private MaintainModel model;
    /**
     * Gets one badge per tab that exists, in tab order, and setTabCount indexes it by tab
     * position.
     */
    private List<BadgeView>badgeViews=new ArrayList<>();
    /**
     * Result codes handled by onload; each selects which pages to reload.
     */
    public static final int FINISH = 514;
    public static final int UNREG = 515;
    public static final int ADD = 516;
    public static final int DISPATCH = 517;
    public static final int URGE = 518;
    public static final int APPROVE = 519;
    private static boolean ishome = true;


    @Override
    public View setContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_maintain_manager, null);
        // Requires arguments that contain "type"; MaintainManagerActivity passes false.
        ishome=getArguments().getBoolean("type");
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ishome=false;
    }

    @Override
    protected void findViewsbyID() {
        setStatusOK();
        model = MaintainModel.getInstash();
        // The lists are recreated whenever the views are built, so a rebuilt view does not
        // duplicate titles or pages.
        fragmentList = new ArrayList<>();
        fragmentTitles = new ArrayList<>();
        fragmentCounts = new ArrayList<>();

        if (ishome) {
            fragmentTitles.add(getString(R.string.My_work_work));//我的工单
            fragmentTitles.add(getString(R.string.pending));//待处理
            fragmentTitles.add(getString(R.string.tailgate));//跟进中
            fragmentTitles.add(getString(R.string.reminder_list));//催单列表
            fragmentTitles.add(getString(R.string.Timeout_work));//超时工单
        } else {
            fragmentTitles.add(getString(R.string.My_work_work));
            fragmentTitles.add(getString(R.string.pending));
            fragmentTitles.add(getString(R.string.tailgate));
            fragmentTitles.add(getString(R.string.reminder_list));//催单列表
            fragmentTitles.add(getString(R.string.unfinished));
            fragmentTitles.add(getString(R.string.Timeout_work));
            fragmentTitles.add(getString(R.string.Case_closed));
            fragmentTitles.add(getString(R.string.all));
        }

        for (String title : fragmentTitles) {
            //初始数量
            fragmentCounts.add(0);
            Fragment fragment;
            // Classes are chosen by comparing against literal titles: "跟进中" and "催单列表" get
            // WoUrgeListFragment, "超时工单" gets WoAbnormalListFragment, "待处理" gets
            // WoPendingListFragment, and any other title, including text that does not match, gets
            // WoListFragment.
            if (title.equals("跟进中")| title.equals("催单列表")) {
                fragment = new WoUrgeListFragment();
            } else if (title.equals("超时工单")) {
                fragment = new WoAbnormalListFragment();
            } else if (title.equals("待处理")) {
                fragment = new WoPendingListFragment();
            } else {
                fragment = new WoListFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("type", model.getType(title));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }

        // Eight matches the larger tab set, so off-screen list pages are kept instead of being
        // destroyed.
        viewPager.setOffscreenPageLimit(8);
        viewPager.setAdapter(new MyFragmentAdapter(getChildFragmentManager()) {


            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return fragmentTitles.get(position);
            }

        });
        //将ViewPager和TabLayout绑定
        tabLayout.setupWithViewPager(viewPager);
        // The starting tab comes from the host intent's "page" extra, defaulting to the first tab.
        viewPager.setCurrentItem(getActivity().getIntent().getIntExtra("page", 0));
        for (int i = 0; i < fragmentTitles.size(); i++) {
            setUpTabBadge(i);
        }
    }

    public void findMiantainNum() {
        // Failures show no toast.
        RxModel.Http(this,
                IdeaApi.getApiService().findWoMainNum(App.getInstance().getProjectID()),
                new DefaultObserver<BaseResponse<MaintainCountBean>>(new Config().setShowToast(false)) {
                    @Override
                    public void onSuccess(BaseResponse<MaintainCountBean> data) {
                        MaintainCountBean countBean = data.getData1();
                        setTabCount(0, countBean.getMySize());
                        setTabCount(1, countBean.getWaitSize());
                        setTabCount(2, countBean.getIngSize());
                        setTabCount(3, countBean.getReminderSize());
                        // Tab 4 differs by layout: the five-tab set shows timeouts there, while
                        // the eight-tab set shows unfinished orders there and timeouts at tab 5.
                        setTabCount(4, ishome ? countBean.getOutTimeSize() : countBean.getNotContinueSize());
                        // The five-tab layout stops here, since tabs 5 to 7 do not exist.
                        if (fragmentTitles.size() < 6) {
                            return;
                        }
                        setTabCount(5, countBean.getOutTimeSize());
                        setTabCount(6, countBean.getCloseSize());
                        setTabCount(7, countBean.getAllSize());
                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is used; the request code is ignored.
        onload(resultCode);
    }


    /**
     * The index sets refer to whichever layout is active; for example, ADD reloads pages 1, 4 and
     * 7 inside MaintainManagerActivity and pages 0 and 1 elsewhere. The branch is chosen by host
     * activity type, not by ishome.
     */
    public void onload(int code) {
        if (fragmentList == null) return;
        switch (code) {
            case FINISH:
                if (getActivity() instanceof MaintainManagerActivity) {
                    refashPages(0, 1, 2,3, 5, 6, 7);
                } else {
                    refashPages(0, 1, 2,4, 5);
                }
                break;
            case UNREG:
                if (getActivity() instanceof MaintainManagerActivity) {
                    refashPages( 1, 2,3, 5, 6, 7);
                } else {
                    refashPages(0, 1,2,4);
                }
                break;
            case ADD:
                if (getActivity() instanceof MaintainManagerActivity) {
                    refashPages(1, 4, 7);
                } else {
                    refashPages(0, 1);
                }
                break;
            case DISPATCH:
                if (getActivity() instanceof MaintainManagerActivity) {
                    refashPages( 0, 1,2, 4, 7);
                } else {
                    refashPages(0, 1, 2);
                }
                break;
            case URGE:
                if (getActivity() instanceof MaintainManagerActivity) {
                    refashPages(3);
                } else {
                    refashPages( 2);
                }
                break;
            case APPROVE:
                if (getActivity() instanceof MaintainManagerActivity) {
                    refashPages(5);
                } else {
                    refashPages(4);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void lazyLoad() {

    }

    /**
     * Indices past the last page are skipped, so an eight-tab index set is harmless on the
     * five-tab layout. Each page is reloaded through loadData(1) on its own list class.
     */
    public void refashPages(int... page) {
        if (fragmentList == null) return;
        for (int i : page) {
            if(i>fragmentList.size()-1)continue;
                Fragment fragment = fragmentList.get(i);
                if (fragment instanceof WoUrgeListFragment) {
                    ((WoUrgeListFragment) fragment).loadData(1);
                } else if (fragment instanceof WoAbnormalListFragment) {
                    ((WoAbnormalListFragment) fragment).loadData(1);
                } else if (fragment instanceof WoPendingListFragment) {
                    ((WoPendingListFragment) fragment).loadData(1);
                } else if (fragment instanceof WoListFragment) {
                    ((WoListFragment) fragment).loadData(1);
                }
        }

    }

    /**
     * Reloads pages 0 to 7 in MaintainManagerActivity and pages 0 to 4 elsewhere.
     */
    public void refashAll() {
        if (getActivity() instanceof MaintainManagerActivity) {
            refashPages(0,1,2,3, 4, 5, 6, 7);
        } else {
            refashPages(0,1,2,3, 4);

        }
    }

    /**
     * 向tablayout的一个tab中添加badgeview
     */
    private void setUpTabBadge(int position) {
        //获取tab
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        // Tabs that do not exist get no badge, which would shift later badgeViews indices away
        // from tab positions.
        if (tab != null) {
            //加载tab的视图布局
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_layout_item, null);
            TextView textView = view.findViewById(R.id.tv_title);
            //设置tab文字
            textView.setText(fragmentTitles.get(position));
            //移除原有的自定义视图
            View v = tab.getCustomView();
            if (v != null){
                ViewParent vp = v.getParent();
                if (vp != null) {
                    ViewGroup parent = (ViewGroup)vp;
                    parent.removeView(v);
                }
            }
            // The custom view must be attached first, because the badge is built on
            // view.getParent(), which is null until then.
            tab.setCustomView(view);
            //在tab的父视图上创建badgeview
            BadgeView badge = new BadgeView(getActivity(), (View) view .getParent());
            badge.setHeight(badge.dipToPixels(18));//设置高度
            badge.setMinWidth(badge.dipToPixels(18));
            badge.setGravity(Gravity.CENTER);//内容居中
            badge.setBadgeMargin(2,2);//调整margin
            badge.setTextSize(10);
            badge.setBadgePosition(2);
            // The closed and all tabs get a different badge background from the rest.
            if (fragmentTitles.get(position).equals("结案关闭")|fragmentTitles.get(position).equals("全部")) {
                badge.setBadgeBackgroundColor(ResourceUtil.getColor(R.color.chart_color5));//修改背景颜色
            }
            badge.show(true);
            badgeViews.add(badge);
            //重新设置一下
            tab.setCustomView(view);
            // Applies the stored count, which starts at 0, so a new badge starts hidden.
            setTabCount(position, fragmentCounts.get(position));
        }
    }

    /**
     * Stores the count, then shows it on the badge at the same index; the badge must already
     * exist.
     */
    public void setTabCount(int position, int count) {
        fragmentCounts.set(position, count);
        //更新数量
        badgeViews.get(position).setText(setCount(badgeViews.get(position), fragmentCounts.get(position)));
    }

    public String setCount(BadgeView badge, int badgeCount) {

        badge.setVisibility(View.VISIBLE);
        // Counts of 0 or below hide the badge, 1 to 999 are shown exactly, and 1000 or more show
        // "999+"; for example, 1500 shows "999+".
        if (badgeCount <= 0) {
            badge.setVisibility(View.GONE);
            return "0";
        } else if (badgeCount < 1000) {
            return badgeCount + "";
        } else {
            return "999+";
        }
    }
}
