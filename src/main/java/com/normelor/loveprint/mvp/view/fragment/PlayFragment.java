/*
 * Runs a ring-content screen: a view pager of child pages, a row of four menu icons with labels, a
 * fifth entry that opens RingSubActivity, and search and font-size buttons. initPresenters creates
 * the column presenter and two ad presenters. initViews and setUserVisibleHint both call
 * loadColumnsIfVisible, which builds the pages once, either from cached JSON or from the
 * onColumnsLoaded callback. Menu clicks go through handleMenuClick, which either switches pages at
 * once or plays two ads and leaves the switch to AdDelayTask. Every selectTab rereads the stored
 * font level and feeds it through setFontScale into updateMenuSelection, so the icon highlight,
 * the label sizes and each child page's font scale are refreshed together.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.base.framework.BaseMvpFragment;
import com.normelor.loveprint.R;
import com.normelor.loveprint.bean.response.RingColResResponse;
import com.normelor.loveprint.bean.response.RingColSubResponse;
import com.normelor.loveprint.bean.response.RingHotWordResponse;
import com.normelor.loveprint.mvp.view.dialog.NewsLoadingDialog;
import com.components.BaseMvpActivity;
import com.components.RingSubActivity;
import com.components.ViewPagerSlideForbid;
import com.velvolor.common.tools.AdPresenter;
import com.velvolor.common.tools.AdTask;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.BasePresenter;
import com.velvolor.common.tools.EventTracker;
import com.velvolor.common.tools.IntHolder;
import com.velvolor.common.tools.JsonParser;
import com.normelor.loveprint.mvp.view.fragment.PlayView;
import com.normelor.loveprint.mvp.view.fragment.RingPresenter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class PlayFragment extends BaseMvpFragment implements PlayView {

    @BindView(R.id.iv_menu1)
    public ImageView ivMenu1;
    @BindView(R.id.iv_menu2)
    public ImageView ivMenu2;
    @BindView(R.id.iv_menu3)
    public ImageView ivMenu3;
    @BindView(R.id.iv_menu4)
    public ImageView ivMenu4;
    @BindView(R.id.tv_menu1)
    public TextView tvMenu1;
    @BindView(R.id.tv_menu2)
    public TextView tvMenu2;
    @BindView(R.id.tv_menu3)
    public TextView tvMenu3;
    @BindView(R.id.tv_menu4)
    public TextView tvMenu4;
    @BindView(R.id.tv_menu5)
    public TextView tvMenu5;

    /**
     * Holds the pages in fragments. showColumns sets its adapter once, and selectTab moves it.
     */
    @BindView(R.id.viewpager_news)
    public ViewPagerSlideForbid mViewpagerNews;

    /**
     * Index last passed to selectTab. updateMenuSelection highlights this index whenever the font
     * scale is reapplied.
     */
    public int currentPage = 0;
    /**
     * Multiplier for the menu label sizes and for the child pages. onFontSizeChange sets it to
     * 0.8, 1.0 or 1.3.
     */
    public float fontScale = 1.0f;
    /**
     * Passed to ImmersionBar for dark status-bar text. Nothing in this class changes it from
     * false.
     */
    public boolean isDarkFont = false;
    /**
     * Pages in pager order. After showColumns with every column present: 0 is the ListenFragment,
     * 1 is the hot-column RingFragment, and 2 and 3 are the two sub-columns. selectTabByKey and
     * the menu switches rely on these indices.
     */
    public List<BaseMvpFragment> fragments = new ArrayList<>();
    public RingPresenter ringPresenter;
    public AdPresenter newsAd;
    /**
     * Id of the sub-column shown on page 2 and labelled in tvMenu3. It stays null until
     * showColumns finds it.
     */
    public String firstColumnId;
    /**
     * Id of the sub-column shown on page 3 and labelled in tvMenu4. It stays null until
     * showColumns finds it.
     */
    public String secondColumnId;
    public AdPresenter insResultSplashAd;
    /**
     * Set true when the fragment becomes visible while the stored home-page state is RingTab, and
     * nothing here sets it back. It decides whether the search and font-size clicks are logged.
     */
    public boolean ringTabActive;

    /**
     * Stores the entrance in the arguments under BUNDLE_KEY_STATISTIC_ENTRANCE. Nothing in this
     * class reads it back.
     */
    public static PlayFragment newInstance(String statisticEntrance) {
        PlayFragment fragment = new PlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_STATISTIC_ENTRANCE", statisticEntrance);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set only after showColumns has built the pager, so later visibility changes don't load the
     * columns again.
     */
    public boolean columnsLoaded = false;
    /**
     * Set by initViews. Loading waits for it because showColumns writes to the bound menu labels
     * and the pager.
     */
    public boolean viewReady = false;

    /**
     * Maps a key to a page: the two sub-column ids go to pages 2 and 3, the two album keys go to
     * listen page 0, and anything else goes to page 1. Before the columns load both ids are null,
     * so a null key matches firstColumnId and selects page 2.
     */
    public void selectTabByKey(final String key) {
        if (fragments != null && mViewpagerNews != null) {
            if (TextUtils.equals(key, firstColumnId)) {
                selectTab(2, false);
            } else if (TextUtils.equals(key, secondColumnId)) {
                selectTab(3, false);
            } else if (TextUtils.equals(key, "ALBUM_LATELY") || TextUtils.equals(key, "ALBUM_LIKE")) {
                selectTab(0, false);
            } else {
                selectTab(1, false);
            }
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.view_status_bar)
                .titleBar(R.id.cl_menu)
                .statusBarDarkFont(isDarkFont,0.2f)
                .init();
    }

    /**
     * Id of the last accepted menu icon click, 0 until one is accepted. A repeated click on the
     * same icon is ignored.
     */
    public int selectedMenuId = 0;

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_menu1, R.id.iv_menu2, R.id.iv_menu3, R.id.iv_menu4, R.id.iv_menu5})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int viewId = view.getId();
        switch (viewId) {
            case R.id.iv_search:
                if (ringTabActive) {
                    // Logged only while the ring tab is active. AppPrefs' flag value chooses
                    // between firstin and UnFirstin.
                    EventTracker.trackEventWithParams("HomePageBtn", new String[]{
                            "ifFirst", AppPrefs.consumeClickRingSearchFlag() ? "firstin" : "UnFirstin",
                            "TabName", "RingTab",
                            "HomePageFunction", "RingSearch"
                    });
                }
                // Search opens whether or not the event was logged.
                addFragment(RingSearchFragment.newInstance(), true);
                break;
            case R.id.iv_back:
                if (ringTabActive) {
                    EventTracker.trackEventWithParams("HomePageBtn", new String[]{
                            "ifFirst", AppPrefs.consumeClickRingPrintSizeFlag() ? "firstin" : "UnFirstin",
                            "TabName", "RingTab",
                            "HomePageFunction", "RingPrintsize"
                    });
                }
                // Uses the activity's fragment manager, so the font dialog is not a child of this
                // fragment.
                FontSizeFragment.show(getActivity().getSupportFragmentManager());
                break;
            case R.id.iv_menu1:
            case R.id.iv_menu2:
            case R.id.iv_menu3:
            case R.id.iv_menu4:
            case R.id.iv_menu5:
                // Only a click on a different menu than the last accepted one proceeds. R.id.iv_menu5
                // is never stored, so it always proceeds and leaves the previous selection in
                // place.
                if (selectedMenuId == 0 || selectedMenuId != view.getId()) {
                    if (view.getId() != R.id.iv_menu5) {
                        selectedMenuId = view.getId();
                    }
                    // Both ads are preloaded on every accepted click, before handleMenuClick
                    // checks whether newsAd is ready.
                    newsAd.preloadAd(getActivity());
                    insResultSplashAd.preloadAd(getActivity());
                    handleMenuClick(newsAd, view.getId());
                }
                break;
        }
    }

    @Override
    public void onFontSizeChange(IntHolder level) {
        // Levels 0, 1 and 2 map to scales 0.8, 1.0 and 1.3. Any other level leaves fontScale and
        // the menu as they are.
        switch (level.value) {
            case 0:
                setFontScale(0.8f);
                break;
            case 1:
                setFontScale(1.0f);
                break;
            case 2:
                setFontScale(1.3f);
                break;
        }
    }

    public NewsLoadingDialog loadingDialog;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The show events fire only on becoming visible. The column check still runs on every
        // call, because loadColumnsIfVisible tests visibility itself.
        if (isVisibleToUser) {
            EventTracker.trackEvent("RingTabShow");
            String tabName = AppPrefs.getHomePageState();
            if (tabName.equals("RingTab")) {
                ringTabActive = true;
                EventTracker.trackEventWithParams("HomePageShow", new String[]{
                        "ifFirst", AppPrefs.consumeClickRingTabFlag() ? "firstin" : "UnFirstin",
                        "TabName",tabName});
            }
        }
        loadColumnsIfVisible();
    }

    /**
     * Runs from both initViews and setUserVisibleHint, so it fires whichever comes last. Cached
     * columns JSON is used when present; otherwise ringPresenter is asked to load the columns.
     */
    public final void loadColumnsIfVisible() {
        if (getUserVisibleHint() && !columnsLoaded && viewReady) {
            // TextUtils.isEmpty treats both a null and an empty cache as absent, and either sends
            // the request to the presenter.
            if (TextUtils.isEmpty(AppPrefs.getRingSubData())) {
                ringPresenter.loadColumns();
            } else {
                RingColSubResponse colSubResponse = JsonParser.fromJson(AppPrefs.getRingSubData(),
                        RingColSubResponse.class);
                showColumns(colSubResponse);
            }
        }
    }

    /**
     * 更新菜单选中状态
     *
     * @param position 选中的索引
     */
    public final void updateMenuSelection(int position) {
        // Example: at scale 1.3 the unselected labels are 20.8sp and the selected one is 23.4sp.
        final float normalSize = fontScale * 16;
        final float selectedSize = fontScale * 18;
        // The position chooses which of the four icons shows its active image. A position outside
        // 0 to 3 leaves all four inactive.
        ivMenu1.setImageResource(position == 0 ? R.mipmap.icon_menu_ring_active : R.mipmap.icon_menu_ring);
        ivMenu2.setImageResource(position == 1 ? R.mipmap.icon_menu_good_cloth_active : R.mipmap.icon_menu_good_cloth);
        ivMenu3.setImageResource(position == 2 ? R.mipmap.icon_menu_dou_active : R.mipmap.icon_menu_dou);
        ivMenu4.setImageResource(position == 3 ? R.mipmap.icon_menu_sub_dou_active : R.mipmap.icon_menu_sub_dou);
        tvMenu1.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 0 ? selectedSize : normalSize);
        tvMenu2.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 1 ? selectedSize : normalSize);
        tvMenu3.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 2 ? selectedSize : normalSize);
        tvMenu4.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 3 ? selectedSize : normalSize);
        // The fifth label has no page, so it is always sized as unselected.
        tvMenu5.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
        if (fragments != null) {
            for (BaseMvpFragment fragment : fragments) {
                // Every page receives the scale on each call, even when it hasn't changed.
                fragment.onFontScaleChanged(fontScale);
            }
        }

    }

    /**
     * Called on both navigation paths, so the classify event is logged once for each completed
     * menu action.
     */
    public final void trackRingClassify() {
        EventTracker.trackEventWithParams("HomePageBtn",
                new String[]{
                        "ifFirst", AppPrefs.consumeClickRingClassifyFlag() ? "firstin" : "UnFirstin",
                        "TabName", "RingTab",
                        "HomePageFunction", "RingClassify"
                });
    }

    @Override
    public void initPresenters(List<BasePresenter> list) {
        // ringPresenter, newsAd and insResultSplashAd stay null until this runs. Menu clicks and column
        // loading dereference them.
        ringPresenter = new RingPresenter(getContext());
        list.add(ringPresenter);
        // handleMenuClick checks this ad's readiness to decide whether a menu click waits on ads.
        newsAd = new AdPresenter(this, 262144L, "news", null);
        list.add(newsAd);
        // Shown first on the ad path. Its task then shows the news ad.
        insResultSplashAd = new AdPresenter(this, 2097152L, "insResultSplash", null);
        list.add(insResultSplashAd);
    }

    @Override
    public void initViews(View view) {
        // Marks the views as bound before trying to load, so an already visible fragment loads its
        // columns here.
        viewReady = true;
        loadColumnsIfVisible();
    }

    @Override
    public void onColumnsLoaded(RingColSubResponse response) {
        showColumns(response);
    }

    /**
     * Builds the pages only once. A null response, null columns or a non-empty fragments list
     * returns with nothing changed.
     */
    public final void showColumns(RingColSubResponse response) {
        if (response != null && response.getColumns() != null) {
            if (fragments.size() > 0) {
                return;
            }
            // The listen page always takes index 0.
            fragments.add(0, ListenFragment.newInstance(""));
            for (RingColSubResponse.ColumnsBean.ColsBean bean : response.getColumns().getCols()) {
                // For this type only the first two sub-columns become pages, and later entries are
                // skipped.
                if (TextUtils.equals(bean.getType(), "20040001")) {
                    List<RingColSubResponse.ColumnsBean.ColsBean> cols = bean.getCols();
                    for (int i = 0; i < cols.size(); i++) {
                        if (i < 2) {
                            if (i == 0) {
                                tvMenu3.setText(cols.get(i).getName());
                                firstColumnId = cols.get(i).getId();
                            } else {
                                tvMenu4.setText(cols.get(i).getName());
                                secondColumnId = cols.get(i).getId();
                            }
                            fragments.add(RingFragment.newInstance(cols.get(i).getId(), cols.get(i).getName(), false));
                        }
                    }
                    // A bean matched above is not checked against the second type.
                    continue;
                }
                if (TextUtils.equals(bean.getType(), "20020002")) {
                    if (TextUtils.equals(bean.getName(), "最热")) {
                        // Inserted at index 1 whatever the loop order. If the sub-columns were
                        // added first, they shift from 1 and 2 to 2 and 3, which gives Listen,
                        // hot, first, second.
                        fragments.add(1, RingFragment.newInstance(bean.getId(), "推荐", false));
                        bean.getId();
                    }

                }

            }
            // The adapter reads fragments live and returns the stored instances. Changing the list
            // afterwards without notifying the adapter would put the pager out of step with it.
            mViewpagerNews.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }
            });
            // With at most four pages, a limit of 3 keeps every page alive once it has been
            // created.
            mViewpagerNews.setOffscreenPageLimit(3);
            // Opens on page 1 and applies the stored font size, and only then marks the load as
            // done.
            selectTab(1, false);
            columnsLoaded = true;
        }
    }

    /**
     * If newsAd has an ad ready, a loading dialog shows, then the insResultSplash ad, then the
     * news ad. Navigation is deferred to AdDelayTask. Otherwise it navigates at once.
     */
    public final void handleMenuClick(AdPresenter newsAd, final int menuId) {
        // The parameter shadows the newsAd field. The only caller, onClick, passes the field
        // itself.
        if (newsAd.isAdReady(getActivity())) {
            //有广告需要加载
            AdDelayTask adDelayTask = new AdDelayTask(AdDelayTask.TASK_PLAY_RING, menuId);
            // AdDelayTask.run is the only place in this class that dismisses this dialog.
            loadingDialog = NewsLoadingDialog.show(getActivity(), 5);
            // The ads run in sequence: the splash task starts the news ad, and the news ad's task
            // is adDelayTask.
            insResultSplashAd.showAd(getActivity(), new AdTask(1) {
                @Override
                public void run() {
                    newsAd.showAd(getActivity(), adDelayTask);
                }
            });
        } else {
            // This is the same switch as in AdDelayTask's onFinish, so a change to one must be
            // made to both.
            switch (menuId) {
                case R.id.iv_menu1:
                    trackRingClassify();
                    selectTab(0, false);
                    break;
                case R.id.iv_menu2:
                    trackRingClassify();
                    selectTab(1, false);

                    break;
                case R.id.iv_menu3:
                    trackRingClassify();
                    selectTab(2, false);
                    break;
                case R.id.iv_menu4:
                    trackRingClassify();
                    selectTab(3, false);
                    break;
                case R.id.iv_menu5:
                    trackRingClassify();
                    startActivity(new Intent(getActivity(), RingSubActivity.class));
                    break;
            }
        }
    }

    /**
     * Rereads the stored font level on every call, so the menu highlight follows tabIndex. This
     * class always passes false for smoothScroll.
     */
    public void selectTab(int tabIndex, boolean smoothScroll) {
        currentPage = tabIndex;
        mViewpagerNews.setCurrentItem(currentPage, smoothScroll);
        final int level = AppPrefs.getFontSize();
        onFontSizeChange(new IntHolder(level));
    }

    /**
     * These PlayView callbacks have no handling on this screen.
     */
    @Override
    public void onColumnResult(RingColResResponse response, int colType) {
    }

    @Override
    public void onHotWordLoaded(RingHotWordResponse response) {

    }

    /**
     * The field is stored first because updateMenuSelection reads fontScale for the label sizes
     * and for every page.
     */
    public final void setFontScale(float scale) {
        fontScale = scale;
        updateMenuSelection(currentPage);
    }

    /**
     * Nothing to set up here, because PlayFragment_ViewBinding binds the clicks.
     */
    @Override
    public void initListeners(View view) {

    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_test;
    }

    /**
     * Runs after the news ad. It dismisses the loading dialog and then shows AdResultFragment on
     * the host activity, whose onFinish carries out the menu action.
     */
    public class AdDelayTask extends AdTask {
        /**
         * Task id passed to AdTask, and the only one this class uses.
         */
        static final int TASK_PLAY_RING = 1;
        private final int menuId;

        AdDelayTask(int taskId, int menuId) {
            super(taskId);
            this.menuId = menuId;
        }

        @Override
        public void run() {
            // Dismissed allowing state loss, since the ad can finish after the activity has saved
            // its state.
            if (loadingDialog != null) {
                loadingDialog.dismissAllowingStateLoss();
            }
            // If the host is not a BaseMvpActivity, the dialog still closes but no page change or
            // activity start happens.
            if (getActivity() instanceof BaseMvpActivity) {
                ((BaseMvpActivity) getActivity()).addFragment(AdResultFragment.newInstance(new AdResultFragment.ResultCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onFinish() {
                        // menuId was captured when the click was accepted, so the action matches
                        // that click even if selectedMenuId has changed since.
                        switch (menuId) {
                            case R.id.iv_menu1:
                                trackRingClassify();
                                selectTab(0, false);
                                break;
                            case R.id.iv_menu2:
                                trackRingClassify();
                                selectTab(1, false);
                                break;
                            case R.id.iv_menu3:
                                trackRingClassify();
                                selectTab(2, false);
                                break;
                            case R.id.iv_menu4:
                                trackRingClassify();
                                selectTab(3, false);
                                break;
                            case R.id.iv_menu5:
                                trackRingClassify();
                                startActivity(new Intent(getActivity(), RingSubActivity.class));
                                break;

                        }
                    }
                }, false), true);
            }
        }
    }
}
