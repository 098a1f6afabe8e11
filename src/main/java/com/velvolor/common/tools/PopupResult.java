package com.velvolor.common.tools;

/**
 * An item a result page keeps in its popup list (BaseReportActivity.addPopupItems).
 */
public interface PopupResult {
}
