package com.syrevan.live4dprediction;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.android.vending.billing.UnpaidBillingService;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.syrevan.live4dprediction.model.ComDataModel;
import com.syrevan.live4dprediction.network.config.manager.ConfigurationManager;
import com.syrevan.live4dprediction.util.AdsUtil;
import com.syrevan.live4dprediction.util.RewardAdsUtils;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import backend.StubBackend;

/**
 * The host's part, as a phone and the outside services would do it, for the tests and the start:
 * the stand-in backend on 127.0.0.1, remote config's console pointed at it, the store's billing
 * service answering the bind, and the main looper run.
 */
public final class AppHost {

    private static StubBackend backend;

    private AppHost() {
    }

    /** The backend, started once for the whole run. */
    public static StubBackend backend() {
        if (backend == null) {
            try {
                backend = StubBackend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /**
     * A fresh process: Robolectric keeps static fields from one test to the next, a phone starting
     * the app does not. Then the services a phone would have: the console's remote config values
     * and the store.
     */
    static void prepare() throws ReflectiveOperationException {
        for (Class<?> type : new Class<?>[]{ComDataModel.class, AdsUtil.class, RewardAdsUtils.class,
                ConfigurationManager.class, FirebaseRemoteConfig.class, FirebaseMessaging.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // ButterKnife takes one tap per main-looper turn; a turn dropped at a test's end must not
        // leave its clicks off for the tests after it.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        System.setProperty("remoteconfig.KEY_URL", backend().baseUrl());
        System.clearProperty("remoteconfig.KEY_PREMIUM");
        bindStore(new UnpaidBillingService());
    }

    public static void bindStore(IBinder store) {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), store);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the backend's answers have arrived and done is true. */
    public static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
