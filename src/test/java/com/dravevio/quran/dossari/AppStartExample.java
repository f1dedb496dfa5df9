/*
 * Runs the app end to end in Robolectric and prints the player screen instead of asserting on it.
 * The splash is left to run its timer, and the activity it started is built from that intent. Play
 * is then clicked, the intent the click produced is handed to a newly built PlayerService, and
 * five simulated seconds pass before the screen is read.
 */
package com.dravevio.quran.dossari;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravevio.dossari.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app the way Android does, in Robolectric: the application from the manifest, the
 * launcher's SplashScreen, the screen it opens, and a press of Play handed to PlayerService. Left
 * out of the default test run: mvn -B test -Dtest=AppStartExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartExample {

    @Test
    public void start() {
        // Robolectric's MediaPlayer plays nothing: it is told each recitation lasts ten minutes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 300));

        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // 3300 ms is past the splash delay: AppStartTest shows nothing has started at 2900 ms and
        // the player has started by 3200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
        Intent opened = shadowOf(splash).getNextStartedActivity();
        Activity player = Robolectric.buildActivity(PlayerActivity.class, opened).setup().get();
        System.out.println("Splash finished: " + splash.isFinishing() + ", opened " + opened.getComponent().getShortClassName());

        player.findViewById(R.id.button_play).performClick();
        // Robolectric only records the started service. The example therefore builds the service
        // from that intent and calls onStartCommand itself.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(PlayerService.class, play).create().startCommand(0, 1);
        // Five seconds on the main looper let the progress updater tick, so the printout shows a
        // few seconds of the 600 s set above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        ProgressBar progress = (ProgressBar) player.findViewById(R.id.song_progress);
        System.out.println("Player screen after " + play.getAction() + ":");
        System.out.println("  " + ((TextView) player.findViewById(R.id.song_title)).getText());
        System.out.println("  " + ((TextView) player.findViewById(R.id.song_type)).getText());
        System.out.println("  [" + ((TextView) player.findViewById(R.id.button_previous)).getText()
                + "] [" + ((TextView) player.findViewById(R.id.button_play)).getText()
                + "] [" + ((TextView) player.findViewById(R.id.button_next)).getText()
                + "] [" + ((TextView) player.findViewById(R.id.button_stop)).getText() + "]");
        // Both values are in milliseconds, and integer division prints whole seconds, so 600000 ms
        // prints as 600 s.
        System.out.println("  progress " + progress.getProgress() / 1000 + " s of " + progress.getMax() / 1000 + " s");
        System.out.println("  " + ((CompoundButton) player.findViewById(R.id.switch_repeat)).getText() + " "
                + ((CompoundButton) player.findViewById(R.id.switch_repeat)).isChecked() + ", "
                + ((CompoundButton) player.findViewById(R.id.switch_shuffle)).getText() + " "
                + ((CompoundButton) player.findViewById(R.id.switch_shuffle)).isChecked());
    }
}
