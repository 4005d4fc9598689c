package com.syrevan.live4dprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syrevan.live4dprediction.model.ComDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 16: the picture screen and its way out. */
@RunWith(RobolectricTestRunner.class)
public class PictureActivityTest {

    private static PictureActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureActivity.class)
                .putExtra("picture", R.drawable.coupon_fix);
        return Robolectric.buildActivity(PictureActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePictureAndLeavesAfterTheInterstitial() {
        PictureActivity activity = open();
        TouchImageView image = activity.findViewById(R.id.img);
        assertEquals(R.drawable.coupon_fix, shadowOf(image.getDrawable()).getCreatedFromResId());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        AppHost.idle(); // the interstitial closes
        assertTrue(activity.isFinishing());
    }

    @Test
    public void subscriberLeavesAtOnce() {
        ComDataModel.getInstance().changeStateSubscribed(true, false);
        PictureActivity activity = open();

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
