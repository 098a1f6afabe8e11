/*
 * Shows all ring sub-columns. initViews uses the column data stored in AppPrefs when it is
 * present, or else asks RingPresenter to load it, and both routes end in onColumnsLoaded. That
 * method builds a tappable name row from the group whose type is "20040001" and shows the first
 * column. showColumn highlights the tapped name and puts a RingFragment for that column in
 * fl_sub_content. The presenter is created in onCreatePresenters, so BaseMvpActivity attaches it
 * before initViews runs.
 */
package com.components;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normelor.loveprint.R;
import com.normelor.loveprint.bean.response.RingColResResponse;
import com.normelor.loveprint.bean.response.RingColSubResponse;
import com.normelor.loveprint.bean.response.RingHotWordResponse;
import com.normelor.loveprint.mvp.view.fragment.PlayView;
import com.normelor.loveprint.mvp.view.fragment.RingFragment;
import com.normelor.loveprint.mvp.view.fragment.RingPresenter;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.BasePresenter;
import com.velvolor.common.tools.JsonParser;

import java.util.List;

/**
 * Every ring sub-column (the ring tab shows only two): a row of column names and the ringtones of
 * the chosen one.
 */
public class RingSubActivity extends BaseMvpActivity implements PlayView {
    public RingPresenter ringPresenter;
    public LinearLayout llColumns;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ring_sub;
    }

    @Override
    public void onCreatePresenters(List<BasePresenter> list) {
        // Also kept in a field so initViews can call it, while the base class handles its
        // lifecycle.
        list.add(ringPresenter = new RingPresenter(this));
    }

    @Override
    public void initViews() {
        llColumns = findViewById(R.id.ll_sub_columns);
        findViewById(R.id.tv_sub_back).setOnClickListener(v -> finish());
        String json = AppPrefs.getRingSubData();
        // Only an empty or absent stored value triggers a load; otherwise the stored JSON is
        // parsed directly.
        if (TextUtils.isEmpty(json)) {
            ringPresenter.loadColumns();
        } else {
            onColumnsLoaded(JsonParser.fromJson(json, RingColSubResponse.class));
        }
    }

    @Override
    public void onColumnsLoaded(RingColSubResponse response) {
        // A missing response or column set leaves the row empty.
        if (response == null || response.getColumns() == null) {
            return;
        }
        // Every group is scanned, and only one with the matching type and a non-null list builds
        // the row; a later matching group would rebuild it.
        for (RingColSubResponse.ColumnsBean.ColsBean bean : response.getColumns().getCols()) {
            if (TextUtils.equals(bean.getType(), "20040001") && bean.getCols() != null) {
                llColumns.removeAllViews();
                for (final RingColSubResponse.ColumnsBean.ColsBean col : bean.getCols()) {
                    TextView tv = new TextView(this);
                    tv.setText(col.getName());
                    tv.setTextSize(18);
                    tv.setPadding(24, 12, 24, 12);
                    tv.setOnClickListener(v -> showColumn(col));
                    llColumns.addView(tv);
                }
                // An empty column list leaves the row empty, with no page shown.
                if (!bean.getCols().isEmpty()) {
                    showColumn(bean.getCols().get(0));
                }
            }
        }
    }

    public void showColumn(RingColSubResponse.ColumnsBean.ColsBean col) {
        for (int i = 0; i < llColumns.getChildCount(); i++) {
            TextView tv = (TextView) llColumns.getChildAt(i);
            // Matching is by displayed name, so two columns with the same name both highlight.
            tv.setTextColor(TextUtils.equals(tv.getText(), col.getName()) ? 0xFFFF7B38 : 0xFF333333);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_sub_content, RingFragment.newInstance(col.getId(), col.getName(), true))
                .commitAllowingStateLoss();
    }

    /**
     * Column and hot-word results from PlayView are not used on this page.
     */
    @Override
    public void onColumnResult(RingColResResponse response, int colType) {
    }

    @Override
    public void onHotWordLoaded(RingHotWordResponse response) {
    }
}
