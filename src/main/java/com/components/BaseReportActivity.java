/*
 * Base screen for a face-feature result page, with subclasses supplying the image, keys, tags and
 * ad scene. onCreatePresenters builds the reward, banner and exit ads plus the face scan
 * presenter; initViews then reads the launching Intent, lets the subclass load its content, and
 * shows the entry ad or goes straight to the page-show events. Reward ads gate result previews
 * through isRetryDialogId and watchAdThenRun. Face scan and detection callbacks end in
 * showOrDeferResult, which holds error dialogs until the activity is resumed and no reward ad is
 * pending. Saving and sharing capture the subclass bitmap on RxJava streams, and saving first
 * obtains storage permission through request code 4008.
 */
package com.components;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.OnClick;

import com.normelor.loveprint.bean.face.BaseFaceResultBean;
import com.normelor.loveprint.bean.face.BaseFaceScanBean;
import com.normelor.loveprint.bean.face.CommonFaceBean;
import com.normelor.loveprint.bean.face.ScanInfo;
import com.normelor.loveprint.bean.face.ScanInfoBean;
import com.normelor.loveprint.mvp.view.dialog.FaceDetectErrorDialog;
import com.normelor.loveprint.mvp.view.dialog.FaceErrorDialog;
import com.normelor.loveprint.mvp.view.dialog.ShareDialog;
import com.velvolor.common.tools.AdFactory;
import com.velvolor.common.tools.AdHost;
import com.velvolor.common.tools.AdResource;
import com.velvolor.common.tools.AdStateManager;
import com.velvolor.common.tools.AppInfo;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.BannerAd;
import com.velvolor.common.tools.BitmapUtils;
import com.velvolor.common.tools.ConfigManager;
import io.reactivex.functions.Consumer;
import com.velvolor.common.tools.DetectedFace;
import com.velvolor.common.tools.DisplayUtils;
import io.reactivex.disposables.Disposable;
import com.velvolor.common.tools.EventTracker;
import com.velvolor.common.tools.FaceBeanConverter;
import com.velvolor.common.tools.FaceDetector;
import com.velvolor.common.tools.FaceScanPresenter;
import com.velvolor.common.tools.FaceScanView;
import com.velvolor.common.tools.FullScreenAd;
import io.reactivex.functions.Function;
import com.velvolor.common.tools.LogUtils;
import com.velvolor.common.tools.NetworkUtils;
import io.reactivex.Observable;
import com.velvolor.common.tools.PageTracker;
import com.velvolor.common.tools.PendingAction;
import com.velvolor.common.tools.PermissionUtils;
import com.velvolor.common.tools.PopupResult;
import com.velvolor.common.tools.BasePresenter;
import com.velvolor.common.tools.PresenterOwner;
import com.velvolor.common.tools.ResultPrefs;
import com.velvolor.common.tools.ResultPreviewConfig;
import com.velvolor.common.tools.SchedulerProvider;
import com.velvolor.common.tools.StorageConfig;
import com.velvolor.common.tools.StorageInitializer;
import com.velvolor.common.tools.ToastUtils;
import com.velvolor.common.tools.UiTask;
import com.velvolor.common.tools.UsagePresenter;
import com.velvolor.common.tools.UserRights;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.utils.thread.ThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is the result bean type that parseIntent reads from the EXTRA_KEY_RESULT parcelable.
 */
public abstract class BaseReportActivity<T extends BaseFaceResultBean> extends BaseMvpActivity
    implements PresenterOwner,
        AdHost,
        FaceDetector.Callback,
        FaceScanView {

  /**
   * Static, so it outlives this instance: a retake from an error dialog sets it, and onDestroy
   * keeps it true when this instance launched the retake, so the next result page sees it set and
   * isRetryDialogId neither asks for an ad nor reports.
   */
  public static boolean retakeStarted;

  /**
   * Static and clamped to 0..3 in parseIntent, e.g. a configured 5 becomes 3 and -1 becomes 0;
   * when the config is absent, the value from an earlier page stays.
   */
  public static int maxPreviewTimes = 3;

  public Disposable shareDisposable;
  /**
   * Holds the return value of the reward ad's show call in watchAdThenRun; while true,
   * showOrDeferResult parks error dialogs in pendingNoFace instead of showing them.
   */
  public boolean resumeWaiting;
  /**
   * Null means no deferred dialog; otherwise it is the noFace argument that onResume replays
   * through showFaceErrorDialog before clearing it.
   */
  public Boolean pendingNoFace;
  /**
   * While positive, isRetryDialogId needs no ad, and each newly reported dialog id takes one away.
   */
  public int remainingAdChances;
  public FrameLayout adContainer;
  public boolean retakeLaunched;
  public boolean lockFunction;
  public String resultPageName;
  public PendingAction adCloseTask;
  public BannerAd bannerAd;
  public T result;
  public FaceScanPresenter faceScanPresenter;
  public String functionItem;
  public UiTask saveTask;
  public String fromSource;
  public boolean adFree;
  public boolean saveDisabled;
  /**
   * Count of reportResultShow calls, sent as ResultShowTime; zero makes isRetryDialogId label the
   * first show ADWatched.
   */
  public int resultShowCount;
  public String pageEntrance;
  public ScanInfo scanInfo;
  public FullScreenAd exitAd;
  public String statisticPrefix;
  /**
   * Image key to saved Uri; a key is present only after saveBitmapToUri produced a Uri, so it
   * means "this image is already saved" and is also how the save stream judges success.
   */
  public Map<String, Uri> savedUris;
  /**
   * Counts reward ads whose show call returned true; once it reaches getMaxPreviewCount (2 by
   * default), watchAdThenRun stops showing ads.
   */
  public int adWatchCount;
  /**
   * Reward ad; it stays null unless getAdMode returns 1 or 2, and null turns off every ad gate in
   * this class.
   */
  public FullScreenAd actionItem;
  public View loadingView;
  public FaceDetector faceDetector;
  public Disposable saveDisposable;
  /**
   * Run once and cleared by the reward ad's close callback in watchAdThenRun.
   */
  public UiTask faceErrorTask;
  public boolean resumed;
  /**
   * Sentinel so that the first isRetryDialogId call reports for any dialogId except -9999;
   * repeated calls with the same id report only once.
   */
  public int lastReportedIndex = -9999;
  public final List<PopupResult> popupItems = new ArrayList<>();

  @Override public int getLayoutId() {
    return R.layout.activity_base_report;
  }

  /**
   * Mode passed to faceScanPresenter.scan: 3 for the two listed actions, -1 for any other action.
   */
  public int resolveActionCode() {
    switch (getActionName()) {
      case "ACTION_REJUVENATION_SHUTTER":
      case "ACTION_ANIMAL_PREDICT":
        return 3;
      default:
        return -1;
    }
  }

  public boolean hasStoragePermission() {
    return !PermissionUtils.isPermissionDenied(
        "android.permission.WRITE_EXTERNAL_STORAGE");
  }

  @Override public int[] getAdIds() {
    return new int[] {
        8388693, 0, 120, 0, 16
    };
  }

  /**
   * parseIntent must run first because fromSource and statisticPrefix feed the lines below. The
   * entry ad is shown only when the user is not ad-free and the ad mode is 1; otherwise
   * onEnterFullScreenAdClose runs at once, so its events and reportStatistics happen on either
   * path. bannerAd and exitAd are used as set by onCreatePresenters.
   */
  @Override public void initViews() {
    parseIntent();
    addPopupItems(popupItems);
    adFree = UserRights.isAdFree();
    loadingView = findViewById(R.id.loadingview);
    adContainer = findViewById(R.id.main_ad_container);
    pageEntrance = fromSource;
    resultPageName = getPageTag();
    loadResultContent();
    initResultData();
    functionItem = getFunctionTag();

    switch (resultPageName) {
      case "CommonResultShow":
      case "HairstyleResultshow":
      case "FilterResultShow":
      default:
        break;
    }

    if (!adFree && getAdMode() == 1) {
      showEnterAd();
    } else {
      onEnterFullScreenAdClose();
    }

    savedUris = new HashMap<>();

    // ad size
    int adWidth = DisplayUtils.getScreenWidthDp() - 12;

    if (!adFree && adContainer != null) {
      // init ad
      bannerAd.load(this, adWidth, adWidth - 24);
    }

    exitAd.preload(this);

    EventTracker.track(statisticPrefix + "Result", new String[] {
        "FunctionEntrance", fromSource
    });

    AdStateManager.getInstance().setEnabled(false);
    PageTracker.getInstance().track("page", new String[] {
        "page", "page_result", "function", statisticPrefix
    });
  }

  /**
   * Reads the result, scan info, entrance, lock flag and event prefix from the Intent, then caps
   * maxPreviewTimes from config 139.
   */
  public void parseIntent() {
    Intent intent = getIntent();

    result = intent.getParcelableExtra("EXTRA_KEY_RESULT");
    scanInfo = (ScanInfo) intent.getSerializableExtra("EXTRA_KEY_SCAN_INFO");

    ScanInfoBean scanInfoBean =
        intent.getParcelableExtra("EXTRA_KEY_SPECIAL_SCAN_BEAN");

    fromSource = intent.getStringExtra("EXTRA_FROM");
    lockFunction = intent.getBooleanExtra("EXTRA_LOCK_FUN", false);
    statisticPrefix = intent.getStringExtra("EXTRA_STATISTIC_PREFIX");

    final ResultPreviewConfig.Item config = (ResultPreviewConfig.Item) ConfigManager.getInstance()
        .getConfig(139, ResultPreviewConfig.class);

    if (config != null) {
      maxPreviewTimes = Math.max(0, Math.min(config.getMaxPreviewTimes(), 3));
    }
  }

  // Whether an ad has to be watched before this result is shown; also reports the result show.
  public boolean isRetryDialogId(int dialogId) {
    // With lockFunction set, dialog ids below maxPreviewTimes are free previews, e.g. with 3 ids
    // 0..2 need no ad and id 3 does. Every other term can cancel the need: being ad-free, having
    // no reward ad, a retake in progress, spare chances, or an unlock recorded today.
    boolean needAd = !this.adFree
        && this.actionItem != null
        && (!this.lockFunction || (dialogId >= 0 && dialogId >= maxPreviewTimes))
        && !retakeStarted
        && this.remainingAdChances <= 0
        && !DateUtils.isToday(ResultPrefs.getLastUnlockTime());

    // Reports once per new dialog id and only when no ad is due. The source is CheckOpen for
    // ad-free users and ResultPreview for unlocked pages with no chances; otherwise a chance is
    // spent and the first show ever counts as ADWatched.
    if ((dialogId != this.lastReportedIndex) && ((!needAd && !retakeStarted))) {
      this.lastReportedIndex = dialogId;
      if (this.adFree) {
        this.reportResultShow("CheckOpen");
      }
      else if (!this.lockFunction && this.remainingAdChances <= 0) {
        this.reportResultShow("ResultPreview");
      }
      else {
        if (this.remainingAdChances > 0) {
          this.remainingAdChances -= 1;
        }

        if (this.resultShowCount == 0) {
          this.reportResultShow("ADWatched");
        }
        else {
          this.reportResultShow("ResultPreview");
        }
      }
    }

    return needAd;
  }

  /**
   * 4008 is the request code used by runWithStoragePermission. The held save task re-checks
   * permission itself, so running it after a denial only shows the save-failed toast.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 4008) {
      if (saveTask != null) {
        saveTask.execute();
      }

      ThreadPool.runOnNonUIThread(new Runnable() {
        @Override public void run() {
          StorageInitializer.getInstance().initialize();
        }
      });
    }
  }

  @OnClick(R.id.back) public void onBackClick() {
    if (UserRights.isPrivileged()) {
      exitWithAd();
      return;
    }

    exitWithAd();
  }

  /**
   * The exit task opens MainActivity only while this activity is still alive, and finishes it in
   * every case.
   */
  public final void exitWithAd() {
    exitAd.setLoadingShown(false);

    final UiTask task = new UiTask(1) {
      @Override public void run() {
        if (!BaseReportActivity.this.isFinishing() && !BaseReportActivity.this.isDestroyed()) {
          MainActivity.start(BaseReportActivity.this);
        }

        BaseReportActivity.this.finish();
      }
    };

    AdResource.Entry item =
        exitAd.getAdEntry();

    // 没有广告的情况下直接退出
    if (isFirstIn() && item != null && !item.isReady()) {
      task.execute();
    } else {
      exitAd.show(this, task);
    }
  }

  @Override public void onBackPressed() {
    onBackClick();
  }

  /**
   * Same follow-up as onActivityResult for request code 4008: run the held save, then initialise
   * storage off the UI thread.
   */
  @Override public void onRequestPermissionsResult(int requestCode,
      @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    if (requestCode == 4008) {
      if (saveTask != null) {
        saveTask.execute();
      }

      ThreadPool.runOnNonUIThread(new Runnable() {
        @Override public void run() {
          StorageInitializer.getInstance().initialize();
        }
      });
    }
  }

  /**
   * Replays a face error dialog deferred by showOrDeferResult. resumeWaiting is cleared only when
   * such a dialog was pending.
   */
  @Override public void onResume() {
    super.onResume();

    if (bannerAd != null) {
      bannerAd.resume();
    }
    if (!NetworkUtils.isNetworkAvailable()) {
      ToastUtils.show(getString(R.string.network_offline), 0);
    }
    resumed = true;

    if (pendingNoFace != null) {
      showFaceErrorDialog(pendingNoFace.booleanValue());
      pendingNoFace = null;
      resumeWaiting = false;
    }
  }

  @Override public void onPause() {
    super.onPause();

    if (bannerAd != null) {
      bannerAd.pause();
    }
    resumed = false;
  }

  /**
   * Disposing both streams stops their main-thread callbacks from reaching a destroyed activity.
   * retakeStarted survives only when this instance launched the retake.
   */
  @Override public void onDestroy() {
    if (saveDisposable != null) {
      saveDisposable.dispose();
    }
    if (shareDisposable != null) {
      shareDisposable.dispose();
    }
    if (bannerAd != null) {
      bannerAd.destroy();
    }
    super.onDestroy();
    if (!retakeLaunched) {
      retakeStarted = false;
    }
  }

  /**
   * Runs the action now when permission is held; otherwise it parks the action in saveTask for the
   * 4008 callbacks.
   */
  public void runWithStoragePermission(UiTask action) {
    if (hasStoragePermission()) {
      action.execute();
    } else {
      saveTask = action;

      PermissionUtils.requestPermission(this, 4008,
          "android.permission.WRITE_EXTERNAL_STORAGE");
    }
  }

  /**
   * Disposing the previous stream cancels an earlier share still in flight. Capture and dialog
   * both run on the main thread. If the map returns null, RxJava 2 raises an error, so a missing
   * or recycled bitmap ends in the share-failed toast.
   */
  public void shareResult() {
    if (saveDisabled) {
      return;
    }

    EventTracker.track(statisticPrefix + "Share", new String[] {
        "FunctionEntrance", fromSource
    });

    if (shareDisposable != null) {
      shareDisposable.dispose();
    }

    shareDisposable = Observable.just("")
        .subscribeOn(SchedulerProvider.getInstance().mainThread())
        .map(new Function<String, Bitmap>() {
          @Override public Bitmap apply(String s) throws Exception {
            Bitmap bitmap = captureBitmap();

            if (bitmap == null || bitmap.isRecycled()) {
              return null;
            }

            return Bitmap.createBitmap(bitmap);
          }
        })
        .observeOn(SchedulerProvider.getInstance().mainThread())
        .subscribe(new Consumer<Bitmap>() {
          @Override public void accept(Bitmap bitmap) throws Exception {
            ShareDialog.show(BaseReportActivity.this,
                bitmap, functionItem);
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            ToastUtils.showShort(R.string.report_share_failed);
          }
        });
  }

  /**
   * Bitmap of the current result, used by both save and share.
   */
  public abstract Bitmap captureBitmap();

  /**
   * Key into savedUris for the current image, so a page showing several images can track each save
   * separately.
   */
  public abstract String getImageKey();

  /**
   * Prefix of saved file names and the value reportStatistics compares with the app-name and
   * kid-page strings.
   */
  public abstract String getPageType();

  /**
   * An image whose key is already in savedUris goes straight to onResultSaved with no new file and
   * no toast. Otherwise the bitmap is captured on the main thread, written on the io scheduler and
   * reported on the main thread. A null capture or Uri becomes an RxJava error, so every failure
   * ends in the save-failed toast.
   */
  public void saveResultToGallery() {
    if (saveDisabled) {
      return;
    }

    EventTracker.track(statisticPrefix + "Save", new String[] {
        "FunctionEntrance", fromSource
    });

    if (savedUris.containsKey(getImageKey())) {
      onResultSaved();
    } else {

      runWithStoragePermission(new UiTask(1) {
        @Override public void run() {
          if (hasStoragePermission()) {

            saveDisposable = Observable.just("")
                .subscribeOn(SchedulerProvider.getInstance().mainThread())
                .map(new Function<String, Bitmap>() {
                  @Override public Bitmap apply(String s) throws Exception {
                    return captureBitmap();
                  }
                })
                .observeOn(SchedulerProvider.getInstance().io())
                .map(new Function<Bitmap, Uri>() {
                  @Override public Uri apply(Bitmap bitmap) throws Exception {
                    return saveBitmapToUri(bitmap);
                  }
                })
                .observeOn(SchedulerProvider.getInstance().mainThread())
                .subscribe(new Consumer<Uri>() {
                  @Override public void accept(Uri uri) throws Exception {
                    if (savedUris.containsKey(getImageKey())) {
                      onResultSaved();
                      showToast(getString(R.string.report_saved));
                    } else {
                      showToast(getString(R.string.report_save_failed));
                    }
                  }
                }, new Consumer<Throwable>() {
                  @Override public void accept(Throwable throwable) throws Exception {
                    showToast(getString(R.string.report_save_failed));
                  }
                });
          } else {
            showToast(getString(R.string.report_save_failed));
          }
        }
      });
    }
  }

  /**
   * Both pending values are one-shot: each is reported at most once and then reset to an empty
   * string.
   */
  public final void reportStatistics() {
    String pendingPopupStyle = ResultPrefs.getPendingPopupStyle();

    if (!TextUtils.isEmpty(pendingPopupStyle)) {

      if (TextUtils.equals(getPageType(), getResources().getString(R.string.app_name))) {
        EventTracker.track("HomePageOldPopupResult", new String[] {
            "firstin", isFirstIn() ? "firstin" : "UnFirstin", "success", "true",
            "dialogStyle", pendingPopupStyle
        });

      } else if (TextUtils.equals(getPageType(), getString(R.string.report_kid_page))) {
        EventTracker.track("HomePageKidPopupResult", new String[] {
            "firstin", isFirstIn() ? "firstin" : "UnFirstin", "success", "true",
            "dialogStyle", pendingPopupStyle
        });
      }

      ResultPrefs.setPendingPopupStyle("");
    }

    String openRetainInfo = ResultPrefs.getPendingRetentionInfo();

    if (!TextUtils.isEmpty(openRetainInfo)) {
      // Retention info is expected as "count&item", e.g. "3&Hair" gives PopupShowCount 3 and item
      // Hair. Any other shape is cleared without an event.
      String[] infos = openRetainInfo.split("&");
      if (infos != null && infos.length == 2) {
        EventTracker.track("APPExitRetentionPopupResult", new String[] {
            "PopupShowCount", infos[0], "RetentionfunctionItem", infos[1], "success", "true"
        });
      }
      ResultPrefs.setPendingRetentionInfo("");
    }
  }

  /**
   * Runs on the io scheduler during a save and returns null on any failure. The file name is the
   * page type followed by the current millisecond count, so each save writes a new JPEG.
   */
  public final Uri saveBitmapToUri(Bitmap bitmap) {
    if (bitmap == null) {
      return null;
    } else {
      File file = null;
      String fileName = "default";
      boolean savedSuccess = false;

      try {
        File cameraFile = new File(StorageConfig
            .getInstance().getPhotoDir());
        if (!cameraFile.exists() || !cameraFile.isDirectory()) {
          cameraFile.mkdirs();
        }

        // 每次保存文件的文件名都不同
        fileName = getPageType() + System.currentTimeMillis();

        String filePath =
            StorageConfig
                .getInstance().getPhotoDir() + File.separator + fileName + ".jpg";

        file = new File(filePath);
        if (!bitmap.isRecycled()) {
          savedSuccess = BitmapUtils.saveToFile(filePath, bitmap);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      Uri uri = null;

      // From API 24 the Uri comes from the FileProvider authority formed from the package name
      // plus ".fileprovider", otherwise it is a file Uri. Exceptions here are swallowed: a failure
      // in getUriForFile leaves uri null, so the save fails, while a failure in insertImage after
      // the Uri exists still counts as saved.
      if (savedSuccess && file != null) {
        try {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, AppInfo.getPackageName() + ".fileprovider", file);
          } else {
            uri = Uri.fromFile (file);
          }
          // 保存图片到系统以使文件能在系统相册中可见
          MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, fileName, "");
        }catch (Exception e){}
      }

      if (uri != null) {
        savedUris.put(getImageKey(), uri);
        Log.e("test", "====> save: " + (getImageKey()) + ", " + uri);
      }

      return uri;
    }
  }

  /**
   * Stored as functionItem and sent with events and the share dialog.
   */
  public abstract String getFunctionTag();

  /**
   * Called by initViews after loadResultContent; the returned string is not used here.
   */
  public abstract String initResultData();

  public abstract String loadResultContent();

  /**
   * Becomes resultPageName, which onEnterFullScreenAdClose uses both as the event name and as the
   * first-enter key.
   */
  public abstract String getPageTag();

  /**
   * Scene passed to AdFactory for the reward and banner ads.
   */
  public abstract String getAdScene();

  /**
   * Chooses the scan mode in resolveActionCode, the detection path in loadPhotoPreview and the
   * action handed to TakePhotoActivity on a retake.
   */
  public abstract String getActionName();

  /** After a save; pages that offer the saved result for sharing do so in checkPendingResults. */
  public void onResultSaved() {
    checkPendingResults();
  }

  /**
   * success is not consulted; tipRes alone chooses between the no-face dialog and the general
   * error dialog.
   */
  @Override public void onScanResult(boolean success, int tipRes, int extra1,
      int extra2) {
    showOrDeferResult(isNoFaceTip(tipRes));
  }

  @Override public void onScanError(@NonNull Exception e) {
    showOrDeferResult(true);
  }

  /**
   * Changes visibility only when it differs from the requested state, and tells VdsAgent the new
   * value; hiding uses GONE, so the view gives up its layout space.
   */
  public void setViewVisible(View view,boolean visible){
    if(view!=null){
      if(visible&&view.getVisibility()!=View.VISIBLE){
        view.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view, View.VISIBLE);
      }else if(!visible&&view.getVisibility()==View.VISIBLE){
        view.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view, View.GONE);
      }
    }
  }

  // Tips that mean no usable face was found in the photo.
  public final boolean isNoFaceTip(int tipRes) {
    return tipRes == R.string.face_tip_no_face || tipRes == R.string.face_tip_face_small || tipRes == R.string.face_tip_many_faces;
  }

  /**
   * The scene is ignored; every scene shares the one container.
   */
  @Override public ViewGroup getAdContainer(String scene) {
    if (adContainer != null) {
      return adContainer;
    }

    return null;
  }

  /**
   * Without a reward ad, or with the cap reached (e.g. adWatchCount 2 against the default 2),
   * onFinish runs at once as a ResultPreview and false is returned. Otherwise the ad is shown, and
   * onFinish runs after 500 ms as ADWatched whether or not the ad appeared. The return value is
   * what show reported.
   */
  public boolean watchAdThenRun(final UiTask onFinish) {

    hideLoadingView();
    if (actionItem == null || adWatchCount >= getMaxPreviewCount()) {
      if (onFinish != null) {
        onFinish.execute();

        reportResultShow("ResultPreview");
      }

      reportStatistics();
      LogUtils.d("test","=====> loadAndShow2");
      return false;
    }

    EventTracker.track(statisticPrefix + "Watchad",
        new String[] { "FunctionEntrance", fromSource });

    if (resumeWaiting = actionItem.show(this,
        new UiTask(1) {
          // Close order: the pending close action, then the statistics, then any face error dialog
          // waiting behind the ad.
          @Override public void run() {
            if (adCloseTask != null) {
              adCloseTask.perform();
            }

            reportStatistics();

            if (faceErrorTask != null) {
              faceErrorTask.execute();
              faceErrorTask = null;
            }
          }
        })) {
      adWatchCount++;
    }

    if (onFinish != null) {

      onFinish.executeDelayed(500L);

      reportResultShow("ADWatched");
    }

    return resumeWaiting;
  }

  /**
   * The no-face path builds faceErrorTask, runs it at once and clears it, so it never waits for an
   * ad close. In the general error dialog the retake button acts only in ad mode 1, for ad-free
   * users, or when a retake already started. Both retake paths set the two flags that onDestroy
   * and isRetryDialogId read.
   */
  public final void showFaceErrorDialog(boolean noFace) {
    View view = findViewById(R.id.layoutMask);

    if (view != null) {
      setViewVisible(view,false);
    }

    if (noFace) {

      faceErrorTask = new UiTask(1) {
        @Override public void run() {
          FaceDetectErrorDialog.show(BaseReportActivity.this, () -> {
          }, () -> {
            TakePhotoActivity.start(BaseReportActivity.this, getActionName(), fromSource);
            BaseReportActivity.this.finish();
            retakeStarted = true;
            retakeLaunched = true;
          }, functionItem);
        }
      };

      faceErrorTask.execute();

      faceErrorTask = null;
    } else {

      FaceErrorDialog.show(this, R.string.face_error_title, R.string.face_error_message,
          R.string.face_error_retake, () -> {
          }, () -> {
            if (getAdMode() == 1
                || UserRights.isAdFree() || retakeStarted) {
              TakePhotoActivity.start(this, getActionName(), fromSource);
              finish();
              retakeStarted = true;
              retakeLaunched = true;
            }
          });
    }
  }

  /**
   * Offline calls only toast and are dropped, never deferred. When deferred, a later call
   * overwrites an earlier pending dialog, so only the last one is shown.
   */
  public void showOrDeferResult(boolean noFace) {
    hideLoadingDialog();

    if (!NetworkUtils.isNetworkAvailable()) {
      ToastUtils.show(getString(R.string.network_offline), 0);
      return;
    }

    // 延后，被onResume接管
    if(!resumeWaiting && resumed){
      showFaceErrorDialog(noFace);
    }else {
      pendingNoFace = noFace;
    }

  }

  /**
   * Cap on reward ads shown through watchAdThenRun.
   */
  public int getMaxPreviewCount() {
    return 2;
  }

  public void hideLoadingView() {
    if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
      setViewVisible(loadingView,false);
    }
  }

  public void reportResultShow(String functionEntrance) {
    resultShowCount++;

    EventTracker.track("ResultShow", new String[] {
        "functionItem", functionItem,
        "FunctionResultRequstEntrance",functionEntrance,
        "ResultShowTime", String.valueOf(resultShowCount)
    });

  }

  /**
   * Without a reward ad, the page goes straight to the after-ad step. After the ad closes,
   * adCloseTask runs before onEnterFullScreenAdClose.
   */
  public void showEnterAd() {
    FullScreenAd rewardAd = this.actionItem;
    if (rewardAd != null) {
      rewardAd.showImmediately(this, new UiTask(1) {
        @Override public void run() {
          if (adCloseTask != null) {
            adCloseTask.perform();
          }
          onEnterFullScreenAdClose();
        }
      });
    } else {
      onEnterFullScreenAdClose();
    }
  }

  /**
   * The page-show event fires only in ad mode 1, flagged by whether this page name is entered for
   * the first time; reportStatistics runs in every mode.
   */
  public void onEnterFullScreenAdClose() {
    LogUtils.d("test", "====> onEnterFullScreenAdClose");
    if (getAdMode() == 1) {
      String pageName = resultPageName;
      EventTracker.track(pageName, new String[] {
          "functionItem", functionItem, "ifFirst",
          ResultPrefs.isFirstEnter(pageName) ? "firstin" : "UnFirstin", "pageEntrance", pageEntrance
      });
    }
    reportStatistics();
  }

  /**
   * Every ad and presenter made here is added to the list. initViews later uses bannerAd and
   * exitAd as created here.
   */
  @Override public void onCreatePresenters(List<BasePresenter> list) {
    // Reward ads exist in ad modes 1 (the entry ad of showEnterAd) and 2. The base getAdMode
    // returns -1, so no reward ad is made unless a subclass overrides it.
    if (getAdMode() == 1 || getAdMode() == 2) {
      actionItem = AdFactory.getInstance().createRewardAd(getAdScene());
    }

    if (actionItem != null) {
      list.add(actionItem);
    }
    faceScanPresenter = new FaceScanPresenter(this, getActionName());
    list.add(faceScanPresenter);

    bannerAd = AdFactory.getInstance().createBannerAd(getAdScene());
    list.add(bannerAd);
    exitAd = new FullScreenAd(this, 2048L, "insCamResultback", null);
    list.add(exitAd);
    exitAd.preload(this);
    list.add(new UsagePresenter(getApplicationContext()));
  }

  /**
   * Only the first detected face is converted and passed on; an empty list is treated as no face.
   */
  @Override public final void onFacesDetected(@NonNull List<DetectedFace> faces) {
    if (faces != null && !faces.isEmpty()) {
      showCommonFaceResult(FaceBeanConverter.toCommonFaceBean(faces.get(0)));
      return;
    }
    showOrDeferResult(true);
  }

  @Override public void onScanFailed() {
    showOrDeferResult(false);
  }

  /**
   * The animal prediction action decodes the photo and runs the local FaceDetector, whose results
   * come back through onFacesDetected or onDetectError. If that throws, and for every other
   * action, the photo goes to faceScanPresenter instead, whose results come back through
   * onScanResult, onScanError or onScanFailed.
   */
  public void loadPhotoPreview(String photoPath) {
    if (TextUtils.equals(getActionName(), "ACTION_ANIMAL_PREDICT")) {
      try {
        faceDetector = new FaceDetector();
        faceDetector.setCallback(this);
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath);

        faceDetector.detect(bitmap);
      } catch (Exception e) {
        faceScanPresenter.scan(photoPath, resolveActionCode());
      }
    } else {
      faceScanPresenter.scan(photoPath, resolveActionCode());
    }
  }

  @Override public void onFaceScanned(BaseFaceScanBean bean) {

  }

  /**
   * Receives the first face from onFacesDetected. It is empty here, so a detected face produces no
   * visible result unless a subclass overrides it.
   */
  public void showCommonFaceResult(CommonFaceBean commonFaceBean){

  }

  @Override public void onFacesUpdated(@NonNull List<DetectedFace> faces) {

  }

  /**
   * The default -1 turns off the reward ad, the entry ad, the ad-mode-1 page event and the
   * ad-mode-1 retake permission in the general error dialog.
   */
  public int getAdMode() {
    return -1;
  }

  @Override public void onDetectError(@NonNull Exception e) {
    showOrDeferResult(true);
  }

  @Override public void onAdUpdate(boolean isAdEmpty, boolean isAdUpdate, String adPositionId) {

  }

  @Override public void onAdLoad(String adScene) {

  }

  @Override public void onAdClose() {

  }

  /** The page's title. */
  public abstract String getResultKey();

  /** Items the page keeps for its result popups (the younger-self page adds its SharePanel). */
  public void addPopupItems(List<PopupResult> items) {
  }

  /** Whether this is the user's first result page. */
  public boolean isFirstIn() {
    // Read by exitWithAd to decide on skipping the exit ad, and reported as firstin or UnFirstin
    // in the popup events.
    return AppPrefs.isFirstToResult();
  }

  public void hideLoadingDialog() {
    hideLoading();
  }

  /**
   * Mirrors getAdMode, so a mask type changes only when a subclass overrides one of the two
   * methods.
   */
  public int getMaskType() {
    return getAdMode();
  }

  public void showResultMessage(String message) {
    showToast(message);
  }
}
