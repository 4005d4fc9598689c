package com.syrevan.live4dprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainScreenWithBackendBannerAndPopup() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syrevan.live4dprediction");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        AppHost.waitFor(() -> activity.adsCenter.getVisibility() == View.VISIBLE
                && activity.bannerAds.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.img_pools.getVisibility());
        assertEquals(View.VISIBLE, activity.img_hongkong.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_template).getVisibility());
        assertTrue(FirebaseMessaging.getInstance().getTopics()
                .containsAll(new HashSet<>(Arrays.asList("4D", "hongkong_4d", "singapore_toto"))));
    }
}
