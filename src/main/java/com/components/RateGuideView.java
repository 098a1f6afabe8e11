/*
 * Shows a satisfaction-survey popup once the user has used enough distinct features. showRateGuide
 * records the feature tag and checks a remote switch and a one-shot flag. It then creates a single
 * static instance and adds it to popupContainer; removePopup takes it out again and clears
 * instance. Inside the view, four panels share one inflated layout, and each show*Page method
 * makes exactly one of them visible and wires that panel's buttons. "Satisfied" leads to a praise
 * panel that can open an app market; "unsatisfied" leads to a feedback panel and then a checklist
 * panel whose button thanks the user and closes. The static functionName that showRateGuide sets
 * labels every tracked event.
 */
package com.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvolor.common.tools.DimenHelper;
import com.velvolor.common.tools.EventTracker;
import com.velvolor.common.tools.KvStore;
import com.velvolor.common.tools.RemoteConfig;
import com.velvolor.common.tools.ScaleHelper;
import com.velvolor.common.tools.ServiceLocator;
import com.velvolor.common.tools.ToastHelper;

import java.util.Arrays;

public class RateGuideView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Inflated with attachToRoot true, so the returned view is this layout itself; every panel and
     * button lookup goes through it.
     */
    public View rootView;
    public Context context;
    /**
     * The one popup currently attached, if any. While it is non-null, showRateGuide does not add
     * another; removePopup resets it to null.
     */
    public static RateGuideView instance;
    /**
     * Container from the latest showRateGuide call; removePopup takes instance out of this
     * container.
     */
    public static ViewGroup popupContainer;

    public RateGuideView(Context context) {
        super(context);
        inflateViews(context);
    }

    public RateGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    public RateGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context);
    }

    /**
     * Called by every constructor. Each panel gets this view's empty onClick as its listener,
     * which makes the panel clickable, so taps inside a panel are consumed by it instead of
     * reaching rootView's dismiss listener.
     */
    public final void inflateViews(Context context) {

        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_satisfaction_guide, this, true);
        rootView.findViewById(R.id.layout_default_pannel).setOnClickListener(this);
        rootView.findViewById(R.id.layout_preference_pannel).setOnClickListener(this);
        rootView.findViewById(R.id.layout_feedback_pannel).setOnClickListener(this);
        rootView.findViewById(R.id.layout_market_guide_pannel).setOnClickListener(this);

        // A tap on the backdrop outside the four panels dismisses the popup.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removePopup();
            }
        });

        // "Satisfied" switches to the praise panel and logs the choice with the current function
        // item.
        rootView.findViewById(R.id.tv_satisfied).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerPraisePage(RateGuideView.this);
                EventTracker.track("ScoreSatisfiedSatisfied", new String[]{"functionItem", getFunctionItem()});
            }
        });

        // "Unsatisfied" switches to the feedback panel and logs the choice with the current
        // function item.
        rootView.findViewById(R.id.tv_unsatisfied).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerUnsatisfiedPage(RateGuideView.this);
                EventTracker.track("ScoreSatisfiedUnSatisfied", new String[]{"functionItem", getFunctionItem()});
            }
        });
    }

    /**
     * Set by showRateGuide from the caller's tag and sent as the functionItem value of each
     * tracked event; it is null until showRateGuide first runs.
     */
    public static String functionName;

    public static String getFunctionItem() {
        return functionName;
    }

    /**
     * Does nothing when no popup is showing or no container has been given. Clearing instance lets
     * a later showRateGuide create a fresh popup.
     */
    public static void removePopup() {
        if (popupContainer != null && instance != null) {
            popupContainer.removeView(instance);
            instance = null;
        }
    }

    /**
     * Static forwarding helpers used by the anonymous listeners; each one only calls the matching
     * instance method on the given view.
     */
    public static void triggerUnsatisfiedPage(RateGuideView rateGuideView) {
        rateGuideView.showUnsatisfiedPage();
    }

    public static void triggerSatisfiedPage(RateGuideView rateGuideView) {
        rateGuideView.showSatisfiedPage();
    }

    public static void triggerPraisePage(RateGuideView rateGuideView) {
        rateGuideView.showPraisePage();
    }

    public static void triggerOpenMarket(RateGuideView rateGuideView) {
        rateGuideView.openMarket();
    }

    public static void triggerThanks(RateGuideView rateGuideView) {
        rateGuideView.thankAndRemovePopup();
    }

    public static Context getContextOf(RateGuideView rateGuideView) {
        return rateGuideView.context;
    }

    /**
     * Opens the market details page for a hard-coded package id, restricted to one fixed market
     * app through setPackage. FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity
     * context. If HAS_SHOW_MARKET_GUIDE is still false, a broadcast is sent 2000 ms later; for
     * package p the action is "p.ACTION_START_MARKET".
     */
    public final void openMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=" + "com.face.camera");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            String targetPackage = "com.huawei.appmarket";

            if (!TextUtils.isEmpty(targetPackage)) {
                intent.setPackage(targetPackage);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            if (!KvStore.getInstance().getBoolean("HAS_SHOW_MARKET_GUIDE", false)) {
                // new Handler() binds to the calling thread's looper, so this path must run on a
                // looper thread; here that is the UI thread handling the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        context.sendBroadcast(new Intent(context.getPackageName() + ".ACTION_START_MARKET"));
                    }
                }, 2000);
            }
        } catch (Exception e) {
            // Any failure, such as no activity resolving the intent, ends here and shows a toast
            // saying the market app is not installed.
            Toast.makeText(context, "您的手机没有安装华为应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Shows a thank-you toast from string resources, then detaches the popup through the static
     * removePopup.
     */
    public final void thankAndRemovePopup() {
        ToastHelper.show(context.getResources().getString(R.string.cm_report_score_thanks));
        RateGuideView.removePopup();
    }

    /**
     * Shows only the feedback panel. The listeners are set again on each call, but
     * setOnClickListener replaces the earlier one, so repeated calls don't stack handlers.
     */
    public final void showUnsatisfiedPage() {
        rootView.findViewById(R.id.layout_default_pannel).setVisibility(GONE);
        rootView.findViewById(R.id.layout_preference_pannel).setVisibility(GONE);
        rootView.findViewById(R.id.layout_feedback_pannel).setVisibility(VISIBLE);
        rootView.findViewById(R.id.layout_market_guide_pannel).setVisibility(GONE);

        rootView.findViewById(R.id.tv_goto_feedback).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerSatisfiedPage(RateGuideView.this);
            }
        });
        rootView.findViewById(R.id.tv_feedback_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removePopup();
            }
        });
    }

    /**
     * Checklist of fixed feedback reasons. checkedStates is indexed like feedbackLabels, so both
     * arrays must keep the same length, currently five.
     */
    public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder> {

        public boolean[] checkedStates = {false, false, false, false, false};
        public String[] feedbackLabels = {
                "对热门功能不满意",
                "不能正常使用",
                "小视频不符合口味",
                "壁纸不好看",
                "不喜欢广告"
        };

        public class FeedbackViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public ImageView iconView;
            public View dividerView;

            public FeedbackViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_feedback_title);
                iconView = itemView.findViewById(R.id.iv_check);
                dividerView = itemView.findViewById(R.id.view_line);
            }
        }

        @NonNull
        @Override
        public FeedbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_item_layout, parent, false);
            return new FeedbackViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final FeedbackViewHolder holder, final int position) {
            // Only the last row, index 4, hides its divider line.
            int lastPosition = feedbackLabels.length - 1;
            if (position == lastPosition) {
                holder.dividerView.setVisibility(INVISIBLE);
            }

            holder.titleView.setText(feedbackLabels[position]);
            holder.iconView.setVisibility(checkedStates[position] ? VISIBLE : INVISIBLE);

            // Flips the stored state and the check icon together, so a rebind of the same row
            // shows the same choice. The captured position is the one from bind time, which stays
            // correct because the list never changes.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkedStates[position] = !checkedStates[position];
                    holder.iconView.setVisibility(checkedStates[position] ? VISIBLE : INVISIBLE);
                }
            });
        }

        @Override
        public int getItemCount() {
            return feedbackLabels.length;
        }
    }

    /**
     * Builds a new adapter on each call, so earlier check marks are dropped whenever the checklist
     * panel is shown again.
     */
    public final void setupFeedbackList() {
        RecyclerView feedbackList = rootView.findViewById(R.id.rv_feedback_list);
        feedbackList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        FeedbackAdapter adapter = new FeedbackAdapter();
        feedbackList.setAdapter(adapter);
    }

    /**
     * Shows only the market-guide panel, fills its feedback checklist, and wires its button to
     * thank the user and close the popup.
     */
    public final void showSatisfiedPage() {
        rootView.findViewById(R.id.layout_default_pannel).setVisibility(GONE);
        rootView.findViewById(R.id.layout_preference_pannel).setVisibility(GONE);
        rootView.findViewById(R.id.layout_feedback_pannel).setVisibility(GONE);
        rootView.findViewById(R.id.layout_market_guide_pannel).setVisibility(VISIBLE);

        rootView.findViewById(R.id.tv_goto_market).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerThanks(RateGuideView.this);
            }
        });
        setupFeedbackList();
    }

    /**
     * Shows only the preference panel and logs that it appeared. Refusing closes the popup.
     * Praising opens the market first and then closes, so openMarket still runs against this
     * view's context.
     */
    public final void showPraisePage() {
        rootView.findViewById(R.id.layout_default_pannel).setVisibility(GONE);
        rootView.findViewById(R.id.layout_preference_pannel).setVisibility(VISIBLE);
        rootView.findViewById(R.id.layout_feedback_pannel).setVisibility(GONE);
        rootView.findViewById(R.id.layout_market_guide_pannel).setVisibility(GONE);
        rootView.findViewById(R.id.tv_no_praise).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removePopup();
                EventTracker.track("ScorePraiseRefused", new String[]{"functionItem", getFunctionItem()});
            }
        });
        rootView.findViewById(R.id.tv_praise).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerOpenMarket(RateGuideView.this);
                removePopup();
                EventTracker.track("ScorePraisePraise", new String[]{"functionItem", getFunctionItem()});
            }
        });

        EventTracker.track("ScorePraisePopup", new String[]{"functionItem", functionName});
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns true when the popup is added now or is already showing. Example with a rate-after
     * count of 2: the first tag "A" stores "A" and returns false. A later "B" stores "A-B"; two
     * entries reach the threshold, so the view is added and NEED_SHOW_RATE_GUIDE becomes false.
     * From then on, every call returns false right after the flag check. Repeating "A" adds
     * nothing.
     */
    public static boolean showRateGuide(Activity activity, ViewGroup popupContainer, String functionItemTag) {
        functionName = TakePhotoActivity.toFunctionItem(functionItemTag);
        // Both statics are set before any check, so even a call that returns false updates the
        // container and the function item used by later events.
        RateGuideView.popupContainer = popupContainer;

        RemoteConfig.ConfigData data = (RemoteConfig.ConfigData) ServiceLocator.getInstance().getService(142, RemoteConfig.class);
        // 如果云管没有开，直接返回
        if (data == null || !data.isRateGuideOn()) return false;
        // 检查 needshow 标志，如果false，直接返回
        if (!KvStore.getInstance().getBoolean("NEED_SHOW_RATE_GUIDE", true)) return false;

        // 保存热门功能数量到sp
        String hotFunctionTags = KvStore.getInstance().getString("HOT_FUNCTION_COUNT", "");
        // HOT_FUNCTION_COUNT holds distinct tags joined by "-". Presence is checked against each
        // stored tag. Example: with "A-B" stored, tag "C" gives "A-B-C".
        if (TextUtils.isEmpty(hotFunctionTags)) {
            KvStore.getInstance().putString("HOT_FUNCTION_COUNT", functionItemTag);
        } else if (!Arrays.asList(hotFunctionTags.split("-")).contains(functionItemTag)) {
            hotFunctionTags = hotFunctionTags + "-" + functionItemTag;
            KvStore.getInstance().putString("HOT_FUNCTION_COUNT", hotFunctionTags);
        }
        // 检查热门功能使用次数
        String[] itemList = KvStore.getInstance().getString("HOT_FUNCTION_COUNT", "").split("-");
        // Fallback threshold of 2, replaced by the remote rate-after count when config data is
        // present.
        int count = 2;
        if (data != null) {
            count = data.getRateAfterCount();
        }
        if (itemList.length >= count) {
            if (instance == null) {
                instance = new RateGuideView(activity);
                // Width comes from ScaleHelper; height is ScaleHelper's height plus the pixel size
                // of the bar dimension resource that ScaleHelper names.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScaleHelper.getWidthParam(), ScaleHelper.getHeightParam()
                        + DimenHelper.getDimenPx(activity, ScaleHelper.getBarHeightRes()));
                instance.setLayoutParams(params);
                popupContainer.addView(instance);

                EventTracker.track("ScoreSatisfiedPopup", new String[]{"functionItem", functionName});
            }
            // 标记为已弹
            KvStore.getInstance().putBoolean("NEED_SHOW_RATE_GUIDE", false);
            return true;
        } else {
            return false;
        }
    }
}
