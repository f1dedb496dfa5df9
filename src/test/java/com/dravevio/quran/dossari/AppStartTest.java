/*
 * Checks start-up. The manifest's application class must have given AppUtils the application
 * context and package name. SplashScreen must start PlayerActivity only after its delay and then
 * finish. The timing is bracketed by idling 2900 ms, when nothing may have started, then 300 ms
 * more.
 */
package com.dravevio.quran.dossari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dravevio.quran.dossari.f.AppUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartGivesAppUtilsTheContextAndPackage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationClass);
        assertSame(RuntimeEnvironment.getApplication(), AppUtils.getContext());
        // The app's package differs from the Java package com.dravevio.quran.dossari, and R lives
        // under it.
        assertEquals("com.dravevio.dossari", AppUtils.getPackageName());
    }

    @Test
    public void splashOpensThePlayerAfterItsDelayAndFinishes() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // 3200 ms in total. getNextStartedActivity consumes the intent, so it is read only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
