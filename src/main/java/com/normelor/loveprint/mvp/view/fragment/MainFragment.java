/*
 * Shows a home screen whose main RecyclerView is a three-column grid of face-scan cards, with a
 * two-column staggered list of materials attached as that grid's footer. initPresenters creates
 * the presenters, initData starts the material load, and results arrive through the MainView
 * callbacks showFaceScanList, showMaterials and showFacePhotos. The footer is built 300 ms after
 * initViews, so it may be ready before or after the grid's adapter, and both paths attach it.
 * Becoming visible refreshes the status bar and may show a tab-switch ad. EventBus subscribers
 * update the new-function tips and add a scroll listener that reports scroll start and stop to
 * ExposureHelper.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.normelor.base.framework.BaseMvpFragment;
import com.normelor.loveprint.R;
import com.normelor.loveprint.bean.FaceScanBean;
import com.normelor.loveprint.bean.HomeMaterialBean;
import com.normelor.loveprint.bean.response.EmotionBean;
import com.normelor.loveprint.utils.NewFunHelper;
import com.components.MainActivity;
import com.components.TakePhotoActivity;
import com.velvolor.common.tools.TopBannerPresenter;
import com.velvolor.common.tools.ExposureHelper;
import com.velvolor.common.tools.HomeMaterialPresenter;
import com.velvolor.common.tools.MaterialAdapter;
import com.velvolor.common.tools.FacePhoto;
import com.velvolor.common.tools.EmotionHelper;
import com.velvolor.common.tools.StaggeredSpaceDecoration;
import com.velvolor.common.tools.AppContextHolder;
import com.velvolor.common.tools.ItemClickHelper;
import com.velvolor.common.tools.FaceScanAdapter;
import com.velvolor.common.tools.ScaleHelper;
import com.velvolor.common.tools.EyeIconClickEvent;
import com.velvolor.common.tools.BasePresenter;
import com.velvolor.common.tools.PageReadyEvent;
import com.velvolor.common.tools.NewFunEvent;
import com.velvolor.common.tools.AdCallback;
import com.normelor.loveprint.mvp.view.fragment.TabSwitchAd;
import com.velvolor.common.tools.AdEventListener;
import com.velvolor.common.tools.ConfigHelper;
import com.normelor.loveprint.mvp.view.fragment.MainView;
import com.velvolor.common.tools.HomeCardPresenter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the presenters and as an ad listener; the ad and photo callbacks at the end
 * of the class have empty bodies, so those events cause no action here.
 */
public class MainFragment extends BaseMvpFragment
        implements MainView, AdCallback, AdEventListener {

    /**
     * Bound by ButterKnife to the layout's list; it holds the face-scan grid, and the material
     * list lives inside its footer.
     */
    @BindView(R.id.rv_home)
    public RecyclerView mRecyclerView;

    public HomeCardPresenter homeCardPresenter;
    public TopBannerPresenter topBannerPresenter;
    public HomeMaterialPresenter homeMaterialPresenter;

    public View navTipView;
    public View secondaryTipView;
    public View footerView;
    public RecyclerView materialRecycler;

    /**
     * MaterialAdapter is given this same list instance, so showMaterials refills it in place
     * instead of replacing it, and item clicks index into it by position.
     */
    public List<HomeMaterialBean> materialBeans = new ArrayList<>();
    /**
     * Filled by showFacePhotos and read only to find the index of a clicked type-0 material, which
     * is then passed to TakePhotoActivity.
     */
    public List<FacePhoto> facePhotos = new ArrayList<>();
    public FaceScanAdapter faceScanAdapter;
    public MaterialAdapter materialAdapter;
    /**
     * Passed to topBannerPresenter.setPosition in initViews; this class never reassigns it.
     */
    public int currentPosition = -1;

    public TabSwitchAd switchAd;

    /**
     * Lets onResume skip the refresh on the first resume, when the grid has just been built.
     */
    public boolean firstResume = true;
    public String statisticEntrance;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initData() {
        homeMaterialPresenter.loadData();
    }

    public void initStatusBar() {
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).statusBarDarkFont(true).init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, or this throws. The value is forwarded to
        // TakePhotoActivity when a material is opened.
        statisticEntrance = getArguments().getString("BUNDLE_KEY_STATISTIC_ENTRANCE");
    }

    @Override
    public void onDestroyView() {
        // The switch ad is released before the base view teardown. The list's adapter and footer
        // belong to this view, so a new view builds its own.
        if (switchAd != null) {
            switchAd.destroy();
        }
        faceScanAdapter = null;
        footerView = null;
        super.onDestroyView();
    }

    /**
     * Set by an eye-icon event so that the next time the page becomes visible, no switch ad is
     * tried; setUserVisibleHint then clears it.
     */
    public boolean eyeIconClicked = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEyeIconClickEvent(EyeIconClickEvent event) {
        eyeIconClicked = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the grid only on later resumes and only while this page is the visible one.
        if (!firstResume && getUserVisibleHint()) {
            if (faceScanAdapter != null) {
                faceScanAdapter.notifyDataSetChanged();
            }
        }
        firstResume = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can change while the fragment has no activity, and everything below
        // needs one.
        if (getActivity() == null) {
            return;
        }
        if (isVisibleToUser) {
            initStatusBar();
            // The && order means tryShow is reached only when the activity is a MainActivity that
            // allows a switch ad, and the show time is recorded only when tryShow reports success.
            if (switchAd != null && !eyeIconClicked
                    && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).canShowSwitchAd()
                    && switchAd.tryShow(getActivity(), null)) {
                ((MainActivity) getActivity()).setSwitchAdShowTime(System.currentTimeMillis());
            }
            // Cleared whether or not an ad was tried, so one eye-icon click suppresses at most one
            // attempt.
            eyeIconClicked = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNewFun(NewFunEvent event) {
        // The banner is refreshed only once the grid's adapter exists, meaning the face-scan list
        // has been shown at least once.
        if (faceScanAdapter != null) {
            topBannerPresenter.refresh();
        }
        // secondaryTipView is used without its own null check, so the layout is expected to have
        // both tips or neither.
        if (navTipView != null) {
            if (NewFunHelper.getInstance().hasNewFunction()) {
                navTipView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(navTipView, View.VISIBLE);
                secondaryTipView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(secondaryTipView, View.VISIBLE);
            } else {
                navTipView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(navTipView, View.GONE);
                secondaryTipView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(secondaryTipView, View.GONE);
            }
        }
    }

    @Override
    public void showFaceScanList(List<FaceScanBean> beans) {
        setupFaceScanList(beans);
    }

    public final void setupFaceScanList(List<FaceScanBean> beans) {
        // The first call builds the adapter, layout manager and span rules; later calls only swap
        // in new data.
        if (faceScanAdapter == null) {
            faceScanAdapter = new FaceScanAdapter(beans);

            //如果footerView不为空，则添加footerView
            if (footerView != null) {
                faceScanAdapter.addFooterView(footerView);
            }
            faceScanAdapter.setOnItemClickListener((adapter, view, position) -> {
                FaceScanBean bean = (FaceScanBean) adapter.getData().get(position);
                // Only cards of item type 1 open a face scan; the cast assumes the host is a
                // MainActivity.
                if (bean.getItemType() == 1) {
                    ((MainActivity) getActivity()).openFaceScan(bean, "HomepageCard", true);
                }
            });
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            // Caches one view per card plus one for the footer, for example 9 views for 8 beans.
            // The count is fixed by the size of the first data set.
            mRecyclerView.setItemViewCacheSize(beans.size() + 1);
            faceScanAdapter.bindToRecyclerView(mRecyclerView);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A null item, such as a position with no data bean, takes the full row of 3
                    // columns, as do beans of layout type 1. Other beans take 1 column, so three
                    // of them share a row.
                    FaceScanBean bean = faceScanAdapter.getItem(position);
                    if (bean == null) {
                        return 3;
                    } else if (bean.getLayoutType() == 1) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
        } else {
            faceScanAdapter.setNewData(beans);
        }
    }

    public void openSettings() {
        addFragment(SettingsFragment.newInstance(), true);
    }

    public final void addScrollListener() {
        // Each call adds a separate listener with its own flag. Both the idle handler and
        // onPageReady call this.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public boolean scrolledPastThreshold = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
                // When scrolling settles after a start was reported, the stop is reported and the
                // flag is reset, so the next scroll can report again.
                if (RecyclerView.SCROLL_STATE_IDLE == state && scrolledPastThreshold)
                    if (null != mRecyclerView) {
                        scrolledPastThreshold = false;
                        ExposureHelper.with(mRecyclerView).onScrollStopped();
                    }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The threshold applies to a single callback's dy, not to the total distance: a
                // step of 120 px reports nothing, while a step of 160 px reports a start once.
                if (dy > 150 && !scrolledPastThreshold) {
                    if (null != mRecyclerView) {
                        scrolledPastThreshold = true;
                        ExposureHelper.with(mRecyclerView).onScrollStarted();
                    }
                }
            }
        });
    }

    @Override
    public void showMaterials(List<HomeMaterialBean> data) {
        // The list is cleared first, so null or empty data leaves the material list empty rather
        // than stale.
        materialBeans.clear();
        if (data != null && data.size() != 0) {
            materialBeans.addAll(data);
        }
        if (materialAdapter != null) {
            materialAdapter.notifyDataSetChanged();
        }
    }

    public final void setupMaterialList() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (layoutInflater == null) {
            return;
        }
        //填充footerView布局
        footerView = layoutInflater.inflate(R.layout.grouping_form, null);
        materialRecycler = footerView.findViewById(R.id.img_jsr_recycler_view);
        // Two vertical columns with a 6 dp gap between items, converted to pixels for the
        // decoration.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        materialRecycler.setLayoutManager(mLayoutManager);
        materialRecycler.addItemDecoration(new StaggeredSpaceDecoration(ScaleHelper.dpToPx(AppContextHolder.getContext(), 6.0F), mLayoutManager));
        materialAdapter = new MaterialAdapter(materialBeans, getActivity());
        materialRecycler.setAdapter(materialAdapter);
        materialAdapter.notifyDataSetChanged();
        ItemClickHelper.attach(materialRecycler).setOnItemClickListener(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View childView, int position, long id) throws ParseException {
                HomeMaterialBean homeMaterialBean = materialBeans.get(position);
                // Type 1 looks up the material's id among EmotionHelper's emotions and opens the
                // photo screen at the matching index; type 0 does the same against facePhotos. No
                // match, or any other type, does nothing, and type 0 finds nothing if
                // showFacePhotos has not yet delivered data.
                if (homeMaterialBean.getType() == 1) {
                    // 表情
                    List<EmotionBean> beans = EmotionHelper.getInstance().getEmotions(0);
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i).getId().equals(homeMaterialBean.getId())) {
                            TakePhotoActivity.startWithEmotion(getActivity(), i, statisticEntrance, false, true);
                            break;
                        }
                    }
                } else if (homeMaterialBean.getType() == 0) {
                    for (int i = 0; i < facePhotos.size(); i++) {
                        if (homeMaterialBean.getId().equals(facePhotos.get(i).getId())) {
                            TakePhotoActivity.startWithFacePhoto(getActivity(), i, statisticEntrance, false, true);
                            break;
                        }
                    }
                }
            }
        });
        //如果faceScanAdapter不为空，则直接将footerView添加到faceScanAdapter中，否则在初始化faceScanAdapter的时候再添加footerView
        if (faceScanAdapter != null) {
            faceScanAdapter.addFooterView(footerView);
        }
    }

    @Override
    public void initPresenters(List<BasePresenter> list) {
        // Each presenter is added to the list it is given, and the tab-switch ad goes into the
        // same list; topBannerPresenter must exist before initViews uses it.
        topBannerPresenter = new TopBannerPresenter(getContext());
        list.add(topBannerPresenter);
        homeMaterialPresenter = new HomeMaterialPresenter(getContext());
        list.add(homeMaterialPresenter);
        homeCardPresenter = new HomeCardPresenter(getContext());
        list.add(homeCardPresenter);
        switchAd = new TabSwitchAd(getActivity(), 32768L, "pageSwitchadmain", "main");
        list.add(switchAd);
    }

    @Override
    public void showFacePhotos(List<FacePhoto> beans) {
        // Cleared before the empty check, so null or empty input leaves no old photos behind.
        facePhotos.clear();
        if (beans == null || beans.size() == 0) {
            return;
        }
        facePhotos.addAll(beans);
    }

    @Override
    public void initViews(View rootView) {
        navTipView = rootView.findViewById(R.id.nav_tip_view);
        secondaryTipView = rootView.findViewById(R.id.secondary_tip_view);
        if (navTipView != null) {
            if (NewFunHelper.getInstance().hasNewFunction()) {
                navTipView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(navTipView, View.VISIBLE);
                secondaryTipView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(secondaryTipView, View.VISIBLE);
            } else {
                navTipView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(navTipView, View.GONE);
                secondaryTipView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(secondaryTipView, View.GONE);
            }
        }

        View tipView = rootView.findViewById(R.id.setting_tip_view);
        if (ConfigHelper.isSettingVisible()) {
            tipView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tipView, View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tipView, View.GONE);
        }

        // topBannerPresenter is created in initPresenters, which must have run before this or the call
        // throws.
        topBannerPresenter.refresh();
        topBannerPresenter.setPosition(currentPosition);
        // Runs once, the first time the main queue goes idle, because returning false removes the
        // handler. While MainActivity is waiting for the page to be ready, the scroll listener is
        // left to onPageReady; a host that is not a MainActivity gets no listener here.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                initStatusBar();
                FragmentActivity fragmentActivity = getActivity();
                // 等待页面就绪时，滚动监听由onPageReady添加
                if (fragmentActivity instanceof MainActivity && !((MainActivity) fragmentActivity).waitingPageReady) {
                    addScrollListener();
                }
                return false;
            }
        });
        // Builds the material footer 300 ms later on the UI thread, after the first layout work.
        ThreadPool.runUITask(() -> setupMaterialList(), 300L);
        // Looks up the same setting_tip_view as above and sets its visibility again, so when
        // settings are hidden the view ends up INVISIBLE, keeping its space, rather than GONE.
        View settingTipView = rootView.findViewById(R.id.setting_tip_view);
        int settingTipVisibility = ConfigHelper.isSettingVisible() ? View.VISIBLE : View.INVISIBLE;
        settingTipView.setVisibility(settingTipVisibility);
        VdsAgent.onSetViewVisibility(settingTipView, settingTipVisibility);
    }

    @Override
    public void initListeners(View rootView) {
        // Tapping the setting tip pushes the settings fragment through addFragment.
        rootView.findViewById(R.id.setting_tip_view).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                openSettings();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReady(PageReadyEvent msg) {
        // Adds the scroll listener 1 s after the page reports ready; this path is used when the
        // idle handler skipped it.
        ThreadPool.runUITask(() -> addScrollListener(), 1000L);
    }

    @Override
    public void onAdLoad(String adType) {

    }

    @Override
    public void onAdClosed(String adType) {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdError(String adType) {

    }

    @Override
    public void onPhotoLoaded(boolean isSuccess, Bitmap photo) {

    }
}
