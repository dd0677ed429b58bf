/*
 * Robolectric tests of app start. The splash screen must initialise the ads manager exactly once
 * and log its adapter status under the MyApp tag. It must start the menu only after a second of
 * main-looper time and then finish. A second launch must reuse the same status object. The
 * application's static low- and high-memory flags are checked against the device memory class.
 */
package com.quaromex.muslimcoupleweddingdresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import l3.MobileAdsManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashStartsAdsOnceThenOpensMenuAfterItsTimerAndFinishes() {
        Activity splash = Host.launch();
        assertTrue(splash instanceof NewSplashActivity);
        assertTrue(MobileAdsManager.getInstance().initialized);
        assertTrue(ShadowLog.getLogsForTag("MyApp").stream()
                .anyMatch(log -> log.msg.startsWith("Adapter name: com.google.android.gms.internal.ads.kl, Description: Ready")));
        // Nothing is started yet, because the splash timer has not come due on the paused main
        // looper.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Host.wait advances the main looper's clock by one second, running the tasks due by then.
        Host.wait(Duration.ofSeconds(1));
        assertEquals(NewMenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSecondSplashReportsTheStatusWithoutStartingAgain() {
        Host.launch();
        Object status = MobileAdsManager.getInstance().getInitializationStatus();
        // The log is cleared, so the count below only sees the second launch.
        ShadowLog.clear();
        Host.launch();
        // The == comparison demands the same instance, not an equal one.
        assertTrue(status == MobileAdsManager.getInstance().getInitializationStatus());
        assertEquals(1, ShadowLog.getLogsForTag("MyApp").size());
    }

    @Test
    public void memoryFlagsFollowTheMemoryClass() {
        FrameColoringApplication app = (FrameColoringApplication) RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Each case is {memory class, expect low, expect high}: 32 gives low only, 48 gives
        // neither, and 64 gives high only.
        int[][] cases = {{32, 1, 0}, {48, 0, 0}, {64, 0, 1}};
        for (int[] c : cases) {
            shadowOf(am).setMemoryClass(c[0]);
            // onCreate is called again by hand so that the flags are recomputed from the new
            // memory class; being static, they are overwritten each round.
            app.onCreate();
            assertEquals(c[1] == 1, FrameColoringApplication.isLowMemory);
            assertEquals(c[2] == 1, FrameColoringApplication.isHighMemory);
        }
    }
}
