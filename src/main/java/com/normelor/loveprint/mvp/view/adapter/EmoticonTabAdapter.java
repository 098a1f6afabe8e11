/*
 * Binds a list of emoticon tabs to tab rows and keeps the highlighted tab in step with a
 * ViewPager. As the page listener, onPageSelected forwards to selectTab, which rewrites every
 * tab's selected flag and refreshes the list. convert then paints each row's text colour and
 * selected state from that flag.
 */
package com.normelor.loveprint.mvp.view.adapter;

import android.support.v4.view.ViewPager;

import com.velvolor.common.tools.BaseViewHolder;
import com.velvolor.common.tools.EmoticonTab;
import com.velvolor.common.tools.ListAdapter;
import com.normelor.loveprint.R;

import java.util.List;

public class EmoticonTabAdapter extends ListAdapter<EmoticonTab, BaseViewHolder> implements ViewPager.OnPageChangeListener {

  public EmoticonTabAdapter() {
    super(R.layout.d_emoticon_tab_item);
  }

  public void selectTab(int position){
    List<EmoticonTab> items = getData();
    if(items == null || items.isEmpty()) return;

    // With 4 tabs, position 2 leaves only index 2 selected; a position outside the list clears
    // them all.
    for (int i = 0; i < items.size(); i++) {
      items.get(i).selected = (i==position);
    }
    notifyDataSetChanged();
  }

  @Override
  public void onPageSelected(int position) {
    selectTab(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void convert(BaseViewHolder helper, EmoticonTab item) {
    helper.setText(R.id.name, item.title);
    helper.setTextColor(R.id.name, mContext.getResources().getColor(item.selected ? R.color.bkf932d : R.color.b666666));
    helper.setSelected(R.id.rl_tabs, item.selected);
  }
}
