/*
 * Shows the image whose URI comes in the arguments under argument_key and lets the user adjust it
 * with two vertical bars: one sets screen brightness through BrightnessPresenter, the other sets
 * the image scale. The zoom bar and the image's own scale changes update each other, and
 * zoomProgress holds the last bar value so each side can skip an update that came from the other.
 * initPresenters creates lightHelper, which onResume uses without a null check, so it must have
 * run first. Tapping confirm goes back a page.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.base.framework.BaseMvpFragment;
import com.normelor.loveprint.R;
import com.normelor.loveprint.widget.VerticalSeekBar;
import com.components.TransformableImageView;
import com.velvolor.common.tools.BasePresenter;
import com.velvolor.common.tools.BrightnessPresenter;
import com.velvolor.common.tools.BrightnessView;
import com.velvolor.common.tools.ImageLoader;
import com.velvolor.common.tools.PageNavigator;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

/**
 * 图片调整
 */

public class MagnifyFragment extends BaseMvpFragment
		implements BrightnessView {

	@BindView(R.id.mtiv_adjust_view)
	public TransformableImageView mAdjustView;
	@BindView(R.id.bar_light)
	public VerticalSeekBar mBarLight;
	@BindView(R.id.bar_zoom)
	public VerticalSeekBar mBarZoom;

	public BrightnessPresenter lightHelper;
	public int zoomBase;
	/**
	 * Last zoom bar value, shared by both zoom listeners as the loop guard; zoomBase is the number
	 * of bar units per 1.0 of scale, 10 after onResume.
	 */
	public int zoomProgress = 20;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_magnify;
	}


	@Override
	public void initData() {
	}

	@Override
	public void initViews(View view) {
		String uri = getArguments().getString("argument_key");
		Log.e("TAGS", "image uri:" + uri);
		ImageLoader.with(getActivity()).load(uri).into(mAdjustView);
		mAdjustView.setCanTouch(true);
		mBarZoom.getMax();
		Log.e("TAG", "isEnable:" + mBarZoom.isEnabled());
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mBarLight != null) {
			mBarLight.setProgress(20);
		}
		// Each resume resets brightness to 0.2, matching the light bar at 20 read as hundredths.
		lightHelper.setBrightness(0.2f);
		if (mBarZoom != null) {
			// Setting zoomProgress before setProgress makes the bar listener skip, so resuming
			// does not rescale the image.
			zoomProgress = 1;
			zoomBase = 10;
			mBarZoom.setProgress(zoomProgress);
		}
	}

	@Override
	public void initListeners(View view) {
		mAdjustView.setScaleChangedListener(new TransformableImageView.OnScaleChangedListener() {
			@Override
			public void onScaleChanged(float scale) {
				Log.e("TAGS-SCALE", "progress:" + scale);
				// With zoomBase 10, scale 0.85 gives 8 and moves the bar to 8, while scale 0.75
				// gives 7, below 8, and pins the bar to 1.
				int progress = (int) (scale * zoomBase);
				// Storing the bar's value first lets the bar listener recognise this update and
				// skip calling setScale back.
				if (zoomProgress != progress) {
					zoomProgress = progress < 8? 1 : progress;
					mBarZoom.setProgress(zoomProgress);
				}
			}
		});

		mBarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				Log.e("TAGS", "progress:" + progress);
				lightHelper.setBrightness((float) (progress / 100.0));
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

		mBarZoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (zoomProgress != progress){
					zoomProgress = progress;
					double realZoomProgress = (progress);
					int compensate = (int) (zoomBase * 0.8);
					// Values below 0.8 times zoomBase are lifted to 0.8 and up: with base 10, bar
					// 1 gives 1/10 + 8 = 8.1, then 0.81; bar 20 gives 2.0.
					realZoomProgress = (compensate > realZoomProgress)?
							realZoomProgress / zoomBase + compensate:
							realZoomProgress;
					realZoomProgress = realZoomProgress / zoomBase;
					mAdjustView.setScale((float) realZoomProgress);
				}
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
	}

	@Override
	public void initPresenters(List<BasePresenter> presenterList) {
		lightHelper = new BrightnessPresenter(getActivity());
		presenterList.add(lightHelper);
	}


	@OnClick(R.id.tv_confirm_use)
	public void onViewClicked(View v) {
		switch (v.getId()) {
			case R.id.tv_confirm_use:
				PageNavigator.from(getView()).back();
				break;
		}
	}
}
