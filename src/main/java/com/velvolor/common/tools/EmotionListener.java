/*
 * Ad event listener that also receives the list of loaded emotion beans.
 */
package com.velvolor.common.tools;

import com.normelor.loveprint.bean.response.EmotionBean;

import java.util.List;

public interface EmotionListener extends AdEvents {
	void onEmotionsLoaded(List<EmotionBean> list);
}
