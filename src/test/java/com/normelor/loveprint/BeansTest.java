/*
 * Round-trips a ModelBean through an Android Parcel under Robolectric and checks that all six int
 * fields return in order.
 */
package com.normelor.loveprint;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import com.normelor.loveprint.bean.ModelBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeansTest {
    @Test
    public void modelBeanKeepsEveryFieldThroughAParcel() {
        Parcel p = Parcel.obtain();
        // The distinct values 1 to 6 make a swapped field show up in the joined string.
        new ModelBean(1, 2, 3, 4, 5, 6).writeToParcel(p, 0);
        // Rewinds the parcel, since reading starts at the current position and writing left it at
        // the end.
        p.setDataPosition(0);
        ModelBean b = ModelBean.CREATOR.createFromParcel(p);
        assertEquals("1 2 3 4 5 6", b.imageRes + " " + b.titleRes + " " + b.descriptionRes + " "
                + b.type + " " + b.layoutType + " " + b.iconEffect);
    }
}
