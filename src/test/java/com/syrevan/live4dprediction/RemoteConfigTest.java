package com.syrevan.live4dprediction;

import static org.junit.Assert.assertEquals;

import com.syrevan.live4dprediction.network.config.BillingBuilder;
import com.syrevan.live4dprediction.network.config.RetrofitBuilder;
import com.syrevan.live4dprediction.network.config.manager.ConfigManager;
import com.syrevan.live4dprediction.network.config.manager.ConfigurationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Remote config's base url, the console's value or else the default, is where the
 * Retrofit builders point. The default host is only compared, never called.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void consoleValueElseDefaultIsTheBaseUrlOfEveryCall() {
        ConfigManager config = ConfigurationManager.getInstance().getConfiguration();
        assertEquals(AppHost.backend().baseUrl(), baseUrl());
        try {
            BannerAndPopupTest.console(null);
            assertEquals("https://backend.example/live4d/public/", config.getBaseUrl());
            assertEquals(config.getBaseUrl(), baseUrl());
        } finally {
            BannerAndPopupTest.console(AppHost.backend().baseUrl());
        }
        assertEquals(AppHost.backend().baseUrl(), baseUrl());
    }

    /** The base url of both builders, which must agree. */
    private static String baseUrl() {
        String url = RetrofitBuilder.builder(RuntimeEnvironment.getApplication()).baseUrl().toString();
        assertEquals(url, BillingBuilder.builder(RuntimeEnvironment.getApplication()).baseUrl().toString());
        return url;
    }
}
