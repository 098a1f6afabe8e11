/*
 * Report screen for the rejuvenation effect, built on CommonUIReportActivity for
 * AgeCameraResultBean results; its overrides supply the page names, ad and statistic keys, effect
 * lists and lifecycle hooks. getEffectList offers the original photo plus three younger-age
 * effects, ids 1 to 3. When the result's sex is 0, their icons are swapped for boy icons. When a
 * face scan arrives or an effect is applied, the effect id maps to an age (3, 10 or 20, default
 * 10), which goes with sex and ethnicity to the SharePanel added in addPopupItems. On finish it
 * reports pending popup results kept in AppPrefs, and two static startActivity overloads pack the
 * result and scan data into the launching intent.
 */
package com.components;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.normelor.loveprint.bean.face.AgeCameraFaceBean;
import com.normelor.loveprint.bean.face.AgeCameraResultBean;
import com.normelor.loveprint.bean.face.BaseFaceScanBean;
import com.normelor.loveprint.bean.face.ScanInfo;
import com.normelor.loveprint.bean.face.ScanInfoBean;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.EventTracker;
import com.velvolor.common.tools.FaceResultConverter;
import com.velvolor.common.tools.FilterItem;
import com.velvolor.common.tools.LabelSize;
import com.velvolor.common.tools.PopupResult;
import com.velvolor.common.tools.ReportPage;
import com.velvolor.common.tools.SharePanel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RejuvenationReportActivity extends CommonUIReportActivity<AgeCameraResultBean> implements ReportPage {

    /**
     * Filled by getEffectList. initViews and onFaceScanned change icons on these same items and
     * then call refreshAdapter.
     */
    public List<FilterItem> effectItems;
    /**
     * "male" when result.sex is 0, otherwise "female"; set by onFaceScanned and initResultData.
     */
    public String sexLabel;

    /**
     * Created in addPopupItems. onFaceScanned and onTypeItemApplied call show on it, so both
     * depend on addPopupItems having run first.
     */
    public SharePanel sharePanel;

    /**
     * Only the effect path is updated; the rebuildBitmap flag is not used here.
     */
    @Override
    public void onPathChanged(boolean rebuildBitmap, String faceImagePath) {
        setEffectPath(faceImagePath);
    }

    @Override
    public String getPageName() {
        return "youngface";
    }

    @Override
    public int getAdMode() {
        return 2;
    }

    @Override
    public int getFaceCount() {
        return 1;
    }

    @Override
    public String getResultKey() {
        return getString(R.string.save_dialog_save_normal_photo);
    }

    @Override
    public void initViews() {
        super.initViews();

        // Relies on getEffectList having filled effectItems first. For male results, the boy icons
        // replace the default girl icons for ids 1 to 3. Id 0, the original photo, is left alone.
        if (null != result && result.sex == 0) {
            for (FilterItem item : effectItems) {
                if (item.getId() == 1) {
                    item.setIcon(R.drawable.effect_boy_default_selector);
                } else if (item.getId() == 2) {
                    item.setIcon(R.drawable.effect_boy_icon_2_selector);
                } else if (item.getId() == 3) {
                    item.setIcon(R.drawable.effect_boy_icon_3_selector);
                }
            }

            refreshAdapter();
        }
    }

    /**
     * Sends a failed-result event for each pending popup record and then clears it, so each record
     * is reported once. The kid-guide record is the stored guide sex, and firstin is "firstin"
     * only when consumeKidGuideFirstShow returns true. The retention record must have the form
     * "count&item": "3&Beauty" gives PopupShowCount 3 and item Beauty. A record of any other shape
     * is cleared without an event.
     */
    public final void reportPopupResults() {
        String guideSex = AppPrefs.getGuideSex();
        String firstin;
        if (!TextUtils.isEmpty(guideSex)) {
            boolean firstShow = AppPrefs.consumeKidGuideFirstShow();
            if (firstShow) {
                firstin = "firstin";
            } else {
                firstin = "UnFirstin";
            }
            EventTracker.track("HomePageKidPopupResult", new String[]{"firstin", firstin, "success", "false", "dialogStyle", guideSex});
            AppPrefs.setGuideSex("");
        }

        String appRetainInfo = AppPrefs.getAppRetainInfo();
        if (!TextUtils.isEmpty(appRetainInfo)) {
            String[] split = appRetainInfo.split("&");
            if (null != split && split.length == 2) {
                String popupShowCount = split[0];
                String functionItem = split[1];
                EventTracker.track("APPExitRetentionPopupResult", new String[]{"PopupShowCount", popupShowCount, "RetentionfunctionItem",
                        functionItem, "success", "false"});
            }
            AppPrefs.setAppRetainInfo("");
        }
    }

    @Override
    public void finish() {
        // Pending popup results are reported before the activity finishes.
        reportPopupResults();
        super.finish();
    }

    @Override
    public List<FilterItem> getEffectList() {
        effectItems = new ArrayList<>();
        // Id 0 is the original photo, labelled "original", and points at imagePath through a file
        // URI.
        effectItems.add(new FilterItem(0, Uri.fromFile(new File(imagePath)).toString(), "原图", true));

        // Ids 1 to 3 are the age effects, labelled "me at 3", "me at 10" and "me at 20"; girl
        // icons are the defaults.
        effectItems.add(new FilterItem(1, R.drawable.effect_girl_default_selector, "3岁的我"));
        effectItems.add(new FilterItem(2, R.drawable.effect_girl_icon_2_selector, "10岁的我"));
        effectItems.add(new FilterItem(3, R.drawable.effect_girl_icon_4_selector, "20岁的我"));
        return effectItems;
    }

    @Override
    public boolean autoFaceDetect() {
        return true;
    }

    @Override
    public List<LabelSize> getTypeList() {
        List<LabelSize> typeList = new ArrayList<>();
        typeList.add(new LabelSize("回到小时候", 0, 1));
        return typeList;
    }

    @Override
    public void onFaceScanned(BaseFaceScanBean faceBean) {
        super.onFaceScanned(faceBean);
        // The cast requires the scanned bean to be an AgeCameraFaceBean; the converted result is
        // kept for the other overrides. Example: with effect 2 current and sex 0, the boy icons
        // are applied and the share panel gets "male", the ethnicity and age 10.
        result = FaceResultConverter.convert((AgeCameraFaceBean) faceBean, null);
        result.setType(9);
        sexLabel = result.sex == 0 ? "male" : "female";
        if (result.sex == 0) {
            for (FilterItem item : effectItems) {
                if (item.getId() == 1) {
                    item.setIcon(R.drawable.effect_boy_default_selector);
                } else if (item.getId() == 2) {
                    item.setIcon(R.drawable.effect_boy_icon_2_selector);
                } else if (item.getId() == 3) {
                    item.setIcon(R.drawable.effect_boy_icon_3_selector);
                }
            }

            refreshAdapter();
        }
        String ethnicity = result.ethnicity;
        int age;
        // Any id outside 1 to 3, such as 0 for the original photo, falls back to age 10.
        switch (getCurrentEffectId()) {
            case 1:
                age = 3;
                break;
            case 2:
                age = 10;
                break;
            case 3:
                age = 20;
                break;
            default:
                age = 10;
                break;
        }
        sharePanel.show(imagePath, sexLabel, ethnicity, age);
    }

    @Override
    public String getActionName() {
        return "ACTION_REJUVENATION_SHUTTER";
    }

    @Override
    public void addPopupItems(List<PopupResult> sharePopupItems) {
        super.addPopupItems(sharePopupItems);
        sharePanel = new SharePanel(this);
        sharePopupItems.add(sharePanel);
    }

    @Override
    public String getStatisticKey() {
        return "FilterResultSave";
    }

    @Override
    public String getCaptureItem() {
        return "FilterResultShow";
    }

    @Override
    public String getPageType() {
        return "FilterResultShare";
    }

    @Override
    public String getFunctionTag() {
        return "Rejuvenation";
    }

    @Override
    public void onTypeItemApplied(FilterItem filterItem) {
        // With no scan result yet, only the photo preview reloads. Otherwise the share panel is
        // refreshed with the chosen effect's age; for example, id 3 gives 20.
        if (null != result) {
            AgeCameraResultBean resultBean = result;
            String sex = resultBean.sex == 0 ? "male" : "female";
            String ethnicity = resultBean.ethnicity;
            int age;
            switch (filterItem.getId()) {
                case 1:
                    age = 3;
                    break;
                case 2:
                    age = 10;
                    break;
                case 3:
                    age = 20;
                    break;
                default:
                    age = 10;
                    break;
            }
            sharePanel.show(imagePath, sex, ethnicity, age);
        } else {
            loadPhotoPreview(imagePath);
        }
    }

    /**
     * Also passes the lock flag; the result, scan info, from and statistic-prefix extras use the
     * same keys as the other overload.
     */
    public static void startActivity(Context context, AgeCameraResultBean resultBean, ScanInfo scanInfo, String from, String mainFrom, boolean isLock) {
        Intent intent = new Intent(context, RejuvenationReportActivity.class);
        intent.putExtra("EXTRA_KEY_RESULT", resultBean);
        intent.putExtra("EXTRA_KEY_SCAN_INFO", scanInfo);

        intent.putExtra("EXTRA_FROM", from);
        intent.putExtra("EXTRA_STATISTIC_PREFIX", mainFrom);
        intent.putExtra("EXTRA_LOCK_FUN", isLock);

        context.startActivity(intent);
    }

    /**
     * Passes a special scan bean instead of the lock flag; the other extras match the first
     * overload.
     */
    public static void startActivity(Context context, AgeCameraResultBean resultBean, ScanInfo scanInfo, ScanInfoBean scanInfoBean, String from, String mainFrom) {
        Intent intent = new Intent(context, RejuvenationReportActivity.class);
        intent.putExtra("EXTRA_KEY_RESULT", resultBean);
        intent.putExtra("EXTRA_KEY_SCAN_INFO", scanInfo);
        intent.putExtra("EXTRA_KEY_SPECIAL_SCAN_BEAN", scanInfoBean);

        intent.putExtra("EXTRA_FROM", from);
        intent.putExtra("EXTRA_STATISTIC_PREFIX", mainFrom);

        context.startActivity(intent);
    }

    @Override
    public void onShareEnd(String channel) {

    }

    @Override
    public void onSaveStart(String action) {

    }

    @Override
    public void onSaveEnd(String action) {

    }

    @Override
    public void onPageResumed() {

    }

    @Override
    public boolean isProgressEnabled() {
        return true;
    }

    @Override
    public String initResultData() {
        // Refreshes sexLabel from result when there is one. With no result it returns the last
        // value, which is null before any scan.
        if (result != null) {
            sexLabel = result.sex == 0 ? "male" : "female";
        }
        return sexLabel;
    }

    @Override
    public String loadResultContent() {
        return getImagePath();
    }

    @Override
    public String getPageTag() {
        return getCaptureItem();
    }

    @Override
    public String getAdScene() {
        // The ad scene reuses the page name "youngface".
        return getPageName();
    }

    /**
     * A saved result (or one saved before) is offered for sharing.
     */
    @Override
    public void onResultSaved() {
        shareResult();
    }
}
