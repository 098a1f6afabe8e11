package com.normelor.loveprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.components.RoundSketchImageView;
import com.normelor.loveprint.mvp.view.adapter.EmoticonTabAdapter;
import com.velvolor.common.tools.AnimatedGifDrawable;
import com.velvolor.common.tools.DrawableUtils;
import com.velvolor.common.tools.EmoticonTab;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void emoticonTabStripMarksOnlyThePageSelected() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView strip = new RecyclerView(activity);
        strip.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        EmoticonTabAdapter adapter = new EmoticonTabAdapter();
        adapter.setNewData(Arrays.asList(new EmoticonTab("hot"), new EmoticonTab("fun"), new EmoticonTab("cute")));
        adapter.bindToRecyclerView(strip);
        activity.setContentView(strip);
        adapter.onPageSelected(1);
        strip.measure(1080, 200);
        strip.layout(0, 0, 1080, 200);

        TextView second = strip.getChildAt(1).findViewById(R.id.name);
        assertEquals("fun", second.getText().toString());
        assertTrue(strip.getChildAt(1).isSelected());
        assertEquals(0xFFFF932D, second.getCurrentTextColor());
        assertEquals(false, strip.getChildAt(0).isSelected());
        assertEquals(0xFF666666, ((TextView) strip.getChildAt(0).findViewById(R.id.name)).getCurrentTextColor());
    }

    @Test
    public void gifMaskPlaysOnlyWhenGifDecodingIsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundSketchImageView view = new RoundSketchImageView(activity);
        view.displayResource(R.drawable.home_guide_fun2);
        assertTrue(!(view.getDrawable() instanceof AnimatedGifDrawable));

        view.getOptions().setDecodeGif(true);
        view.displayResource(R.drawable.home_guide_fun2);
        assertTrue(DrawableUtils.unwrap(view.getDrawable()) instanceof AnimatedGifDrawable);
        assertTrue(((Animatable) view.getDrawable()).isRunning());
    }
}
