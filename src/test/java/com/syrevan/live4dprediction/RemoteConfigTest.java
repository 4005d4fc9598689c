package com.syrevan.live4dprediction;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.syrevan.live4dprediction.network.config.manager.ConfigManager;
import com.syrevan.live4dprediction.network.config.manager.ConfigurationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 18: remote config's base url, the console's value or else the default, is where Retrofit goes. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void withoutConsoleUrlTheDefaultAnswersAndBackendIsNotReached() {
        ConfigManager config = ConfigurationManager.getInstance().getConfiguration();
        assertEquals(AppHost.backend().baseUrl(), config.getBaseUrl());
        try {
            BannerAndPopupTest.console(null);
            assertEquals("https://backend.example/live4d/public/", config.getBaseUrl());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppHost.waitFor(() -> main.bannerAds.getVisibility() == View.GONE);
            assertEquals(View.GONE, main.adsCenter.getVisibility());
        } finally {
            BannerAndPopupTest.console(AppHost.backend().baseUrl());
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.waitFor(() -> BannerAndPopupTest.bannerImage(main.bannerAds).getDrawable() != null);
        assertEquals(View.VISIBLE, main.bannerAds.getVisibility());
    }
}
