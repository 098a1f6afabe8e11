/*
 * Drives a report screen that shows a source photo beside a processed effect image, with a
 * horizontal list of effects and an optional row of types that jump to and follow ranges within
 * the effect list. initViews wires the views and picks the default effect. It then either shows
 * the lock mask or shows loading and asks the subclass through onTypeItemApplied to produce the
 * effect. The subclass answers through setEffectPath, which caches the path per effect id and
 * calls showEffectBitmap. currentEffectId and selectedTypeIndex are shared by the click handlers,
 * the cache, saving and capture. When progress is enabled, a three-second animator drives the seek
 * bar, which cross-fades the two images.
 */
package com.components;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.loveprint.bean.face.BaseFaceResultBean;
import com.normelor.loveprint.bean.face.ScanInfo;
import com.velvolor.common.tools.BitmapUtils;
import com.velvolor.common.tools.FilterItem;
import com.velvolor.common.tools.LabelSize;
import com.velvolor.common.tools.TypeAdapter;
import com.velvolor.common.tools.ListAdapter;
import com.velvolor.common.tools.RewardTask;
import com.velvolor.common.tools.EffectAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * T is the face result bean handled by BaseReportActivity; subclasses supply the effect and type
 * lists and perform the effect request itself.
 */
public abstract class CommonUIReportActivity<T extends BaseFaceResultBean>
        extends BaseReportActivity<T> {

    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.btnSave)
    public ImageView btnSave;
    @BindView(R.id.ivOriginal)
    public ImageView ivOriginal;
    @BindView(R.id.ivEffect)
    public ImageView ivEffect;
    @BindView(R.id.rvType)
    public RecyclerView rvType;
    @BindView(R.id.rvTypeData)
    public RecyclerView rvTypeData;
    @BindView(R.id.layoutMask)
    public ReportMaskLayout layoutMask;
    @BindView(R.id.seekBarProgress)
    public SeekBar seekBarProgress;
    @BindView(R.id.loadingLayout)
    public LoadingLayout loadingLayout;


    /**
     * Created anew in showEffectBitmap for each shown effect; cancelled when the effect changes
     * and on destroy.
     */
    public ObjectAnimator progressAnimator;
    public TypeAdapter typeAdapter;
    public EffectAdapter dataAdapter;
    public String imagePath;

    /**
     * Set just before a type click scrolls the effect list, so that the next onScrolled call does
     * not overwrite the type selection the click made.
     */
    public boolean ignoreScroll;
    /**
     * Holds the result of watchAdThenRun from the mask button; while true, showEffectBitmap does
     * not start the progress animation and onResume starts it instead.
     */
    public boolean animationPending;
    /**
     * Effect id of the selected item and key into effectPaths; -1 means none, and setEffectPath
     * caches nothing under a negative id.
     */
    public int currentEffectId = -1;
    /**
     * Index into the effect list held by dataAdapter, not into the type list.
     */
    public int selectedTypeIndex;
    /**
     * Maps an effect id to the file path of its finished image; created on the first successful
     * result.
     */
    public SparseArray<String> effectPaths;


    /**
     * Prefers a path already set, then the first scan image; returns null when neither exists.
     */
    public String getImagePath() {
        if (!TextUtils.isEmpty(imagePath))
            return imagePath;
        if (scanInfo != null)
            return scanInfo.getImgList().get(0);
        return null;
    }

    public abstract List<FilterItem> getEffectList();

    public abstract List<LabelSize> getTypeList();

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .init();
    }

    public abstract void onTypeItemApplied(FilterItem item);

    public abstract boolean isProgressEnabled();

    /**
     * Subclasses may override this to preselect another effect; the index must be valid for
     * getEffectList.
     */
    public int getDefaultEffectIndex() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_report;
    }

    @Override
    public void initViews() {
        super.initViews();
        tvTitle.setText(getResultKey());
        imagePath = getImagePath();
        showOriginalPreview();

        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to 0..1: progress 30 of max 100 gives rate 0.3, so the original is
                // drawn at alpha 0.7 and the effect at 0.3.
                float rate = progress / ((float) seekBar.getMax());
                ivOriginal.setAlpha(1 - rate);
                ivEffect.setAlpha(rate);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
            }
        });
        List<LabelSize> typeList = getTypeList();
        // With no types the row is hidden and typeAdapter stays null.
        if (typeList == null || typeList.isEmpty()) {
            rvType.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rvType, View.GONE);
        } else {
            typeAdapter = new TypeAdapter(R.layout.item_report_type, typeList);
            typeAdapter.bindToRecyclerView(rvType);
            typeAdapter.setOnItemClickListener(new ListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ListAdapter adapter, View view, int position) {
                    List<LabelSize> typeList = typeAdapter.getData();
                    if (position < 0 || position >= typeList.size()) return;
                    typeAdapter.setSelectedPosition(position);
                    LabelSize labelSize = typeList.get(position);
                    ignoreScroll = true;
                    LinearLayoutManager manager = (LinearLayoutManager) rvTypeData.getLayoutManager();
                    // A type's width serves as the position of its first effect, so this puts that
                    // effect at the left edge of the effect list.
                    manager.scrollToPositionWithOffset(labelSize.getWidth(), 0);
                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                    false);
            rvType.setLayoutManager(manager);
        }
        selectedTypeIndex = getDefaultEffectIndex();
        List<FilterItem> dataList = getEffectList();
        FilterItem itemData = dataList.get(selectedTypeIndex);
        currentEffectId = itemData.getEffectId();
        if (dataList != null && !dataList.isEmpty()) {
            dataAdapter = new EffectAdapter(R.layout.item_report_effect,
                    dataList, selectedTypeIndex);
            dataAdapter.bindToRecyclerView(rvTypeData);
            dataAdapter.setOnItemClickListener(new ListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ListAdapter adapter, View view, int position) {
                    // Clicking the already selected effect does nothing.
                    if (selectedTypeIndex == position) return;
                    List<FilterItem> dataList = dataAdapter.getData();
                    if (position < 0 || position >= dataList.size()) return;
                    // Save and progress stay hidden until the new effect is ready;
                    // showEffectBitmap shows them again.
                    btnSave.setVisibility(View.INVISIBLE);
                    if (progressAnimator != null) progressAnimator.cancel();
                    seekBarProgress.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(seekBarProgress, View.GONE);
                    selectedTypeIndex = position;
                    dataAdapter.setSelectedPosition(selectedTypeIndex);
                    FilterItem data = dataAdapter.getData().get(selectedTypeIndex);
                    currentEffectId = data.getEffectId();
                    // The source photo is shown first; an original item only needs the mask
                    // hidden, other items go through the cache and lock check.
                    showOriginalPreview();
                    if (data.isOriginal()) {
                        layoutMask.setVisibility(View.GONE);
                    } else {
                        applyItem(data);
                    }
                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL, false);
            rvTypeData.setLayoutManager(manager);
            rvTypeData.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Consumes the one scroll event caused by a type click.
                    if (ignoreScroll) {
                        ignoreScroll = false;
                        return;
                    }
                    if (rvType == null || rvTypeData == null) return;
                    if (recyclerView.getChildCount() > 0) {
                        try {
                            // 获取第一个Item的viewAdapterPosition
                            int firstVisiblePosition = ((RecyclerView.LayoutParams)
                                    recyclerView.getChildAt(0).getLayoutParams()).getViewAdapterPosition();
                            // Selects the first type whose range, from getWidth through getWidth +
                            // getHeight - 1, reaches the first visible effect. With types (0,3)
                            // and (3,4) and first visible position 4, type 0 ends at 2 and is
                            // skipped, and type 1 ends at 6 and is selected. If no range matches,
                            // type 0 is used.
                            List<LabelSize> labelSizes = typeAdapter.getData();
                            int selectedType = 0;
                            for (int i = 0; i < labelSizes.size(); i++) {
                                LabelSize labelSize = labelSizes.get(i);
                                if (firstVisiblePosition <= (labelSize.getWidth() + labelSize.getHeight() - 1)) {
                                    selectedType = i;
                                    break;
                                }
                            }
                            typeAdapter.setSelectedPosition(selectedType);
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
            LinearLayoutManager layoutManager = (LinearLayoutManager)
                    rvTypeData.getLayoutManager();
            // Initial scroll so that the default effect is the first visible item.
            layoutManager.scrollToPositionWithOffset(selectedTypeIndex, 0);
        }
        // The mask gets the result data, and its blurred background comes from the source photo.
        layoutMask.setup(result, getMaskType());
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        layoutMask.setBlurBitmap(bitmap);
        layoutMask.setWatchAdBtnOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The task shows loading and requests the currently selected effect.
                animationPending = watchAdThenRun(new RewardTask(1) {
                    @Override
                    public void run() {
                        showLoading();
                        onTypeItemApplied(dataAdapter.getData().get(selectedTypeIndex));
                    }
                });
            }
        });
        // Same lock rule as applyItem: a retry-dialog effect that is not unlocked shows the mask
        // instead of being requested.
        if (isRetryDialogId(dataAdapter.getData().get(selectedTypeIndex).getEffectId()) &&
                !dataAdapter.getData().get(selectedTypeIndex).isUnlocked()) {
            layoutMask.setVisibility(View.VISIBLE);
        } else {
            showLoading();
            onTypeItemApplied(dataAdapter.getData().get(selectedTypeIndex));
        }
    }

    /**
     * Reuses the cached image when one exists for the effect id. Otherwise it shows the mask for a
     * locked item, or starts loading and hands the item to the subclass.
     */
    public final void applyItem(FilterItem data) {
        // 检查是否有缓存
        if (effectPaths != null) {
            String path = effectPaths.get(data.getEffectId());
            if (!TextUtils.isEmpty(path)) {
                showEffectBitmap(BitmapUtils.loadBitmap(path));
                return;
            }
        }
        if (isRetryDialogId(data.getEffectId()) && !data.isUnlocked()) {
            layoutMask.setVisibility(View.VISIBLE);
        } else {
            showLoading();
            onTypeItemApplied(data);
        }
    }


    @Override
    public void shareResult() {
        super.shareResult();
    }

    @OnClick(R.id.btnSave)
    public void onSaveClick() {
        saveResultToGallery();
    }

    /**
     * An empty path shows a failure message and returns without changing the images. The path is
     * cached under currentEffectId only when the bitmap loads and an id is set.
     */
    public void setEffectPath(String path) {
        if (TextUtils.isEmpty(path)) {
            showResultMessage(getString(R.string.report_effect_failed));
            return;
        }
        Bitmap bitmap = BitmapUtils.loadBitmap(path);
        if (bitmap != null && currentEffectId >= 0) {
            if (effectPaths == null) {
                effectPaths = new SparseArray<>();
            }
            effectPaths.put(currentEffectId, path);
        }
        showEffectBitmap(bitmap);
    }

    public int getCurrentEffectId() {
        return currentEffectId;
    }

    /**
     * Names the shown image: "original" for the original item, else the effect id, or "default"
     * when no id is set.
     */
    @Override
    public String getImageKey() {
        if (dataAdapter.getData().get(selectedTypeIndex).isOriginal())
            return "original";
        if (currentEffectId >= 0)
            return String.valueOf(currentEffectId);
        return "default";
    }

    /**
     * Returns the source photo for the original item, else the cached effect image, or null when
     * none is cached.
     */
    @Override
    public Bitmap captureBitmap() {
        boolean original = dataAdapter.getData().get(selectedTypeIndex).isOriginal();
        if (original) {
            return BitmapFactory.decodeFile(imagePath);
        }
        if (effectPaths != null) {
            String path = effectPaths.get(currentEffectId);
            if (!TextUtils.isEmpty(path)) {
                return BitmapUtils.loadBitmap(path);
            }
        }
        return null;
    }

    public void refreshAdapter() {
        if (dataAdapter != null) {
            dataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        if (progressAnimator != null) progressAnimator.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the animation that was held back during the ad flow once the screen is shown
        // again.
        if (animationPending && progressAnimator != null) {
            animationPending = false;
            progressAnimator.start();
        }
    }

    /**
     * Shows the source photo fully opaque and hides the effect layer; does nothing if the path is
     * empty or the file fails to decode.
     */
    public final void showOriginalPreview() {
        if (!TextUtils.isEmpty(imagePath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                ivEffect.setAlpha(0f);
                ivOriginal.setImageBitmap(bitmap);
                ivOriginal.setAlpha(1f);
            }
        }
    }

    public final void showEffectBitmap(Bitmap bitmap) {
        hideLoading();
        layoutMask.setVisibility(View.GONE);
        // 显示保存按钮
        btnSave.setVisibility(View.VISIBLE);
        btnSave.setImageResource(R.drawable.ic_report_save);
        ivEffect.setImageBitmap(bitmap);
        if (isProgressEnabled()) {
            seekBarProgress.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(seekBarProgress, View.VISIBLE);
            // Animates progress from 0 to max over 3000 ms, and the seek bar listener turns this
            // into a fade from the original to the effect.
            progressAnimator = ObjectAnimator.ofInt(seekBarProgress, "progress",
                    0, seekBarProgress.getMax());
            progressAnimator.setDuration(3_000);
            if (!animationPending) progressAnimator.start();
        } else {
            seekBarProgress.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(seekBarProgress, View.GONE);
            // Without progress, the effect is shown fully opaque at once.
            ivEffect.setAlpha(1);
        }
    }

    @Override
    public void checkPendingResults() {
        shareResult();
    }

    @Override
    public void showLoading() {
        // The visibility check skips redundant changes and duplicate tracking calls.
        if (loadingLayout != null && loadingLayout.getVisibility() != View.VISIBLE) {
            loadingLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(loadingLayout, View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingLayout != null && loadingLayout.getVisibility() != View.GONE) {
            loadingLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(loadingLayout, View.GONE);
        }
    }
}
