/*
 * Drives the player screen and PlayerService together in Robolectric. Clicks queue startService
 * intents, and deliver() turns each into a service creation plus onStartCommand, destroying the
 * service once it has asked to stop. MediaPlayer is shadowed so that every recitation lasts a
 * fixed time and the newest instance is captured, which lets tests read its source, playing state
 * and volume. Static state shared by the screen and the service is reset before each test so that
 * one test's leftovers cannot steer the next.
 */
package com.dravevio.quran.dossari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravevio.dossari.R;
import com.dravevio.quran.dossari.f.AppUtils;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The player screen and PlayerService joined as the app joins them: the screen's buttons start
 * the service, and deliver() hands those intents to it as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {
    /**
     * Length of every fake recitation. Idling this long ends the current one and triggers the
     * end-of-surah handling.
     */
    private static final int DURATION_MS = 60000;

    private final Application app = RuntimeEnvironment.getApplication();
    private PlayerActivity activity;
    private ServiceController<PlayerService> service;
    private MediaPlayer mediaPlayer;

    @Before
    public void setUp() {
        PlayerService.player = null;
        AppUtils.isStarted = false;
        PlayerActivity.isRepeatOn = false;
        PlayerActivity.isShuffleOn = false;
        // The second MediaInfo argument is the preparation delay in milliseconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION_MS, 10));
        // Keeps only the latest player created, so after the service makes a new one the field
        // points to it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mediaPlayer = player);
        // Building the activity sets AppUtils.appContext to it, so service callbacks land on this
        // instance.
        activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
    }

    /**
     * Loops until no started service is pending, so any intent queued while a command ran is also
     * delivered. When a stop request is seen after a command, the service is destroyed and the
     * field cleared, so the next Play builds a new service.
     */
    private void deliver() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(PlayerService.class, intent).create();
            }
            // Flags 0 and startId 1 on every call.
            service.withIntent(intent).startCommand(0, 1);
            // Reports a stopSelf or stopService since the last check, which is how a stop ends in
            // destroy here.
            if (shadowOf(app).getNextStoppedService() != null) {
                service.destroy();
                service = null;
            }
        }
        // 100 ms lets posted work run before asserting, including the 10 ms preparation and the
        // service's callbacks to the screen.
        idle(100);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        deliver();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Notification notification() {
        // 101 is the id the service posts under, matching the foreground id checked below.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
    }

    private boolean blinking() {
        // updatePlayButton starts an animation while paused and clears it while playing, so a
        // non-null animation means paused.
        return activity.findViewById(R.id.button_play).getAnimation() != null;
    }

    @Test
    public void playShowsTheSurahAndPostsTheMediaNotification() {
        // The duration is doubled so that the 63 s idled below stay inside the first surah and the
        // wake lock is checked mid-recitation.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2 * DURATION_MS, 10));
        click(R.id.button_play);

        assertEquals("سورة الفاتحة", text(R.id.song_title));
        assertEquals("مكية عدد آياتها 7", text(R.id.song_type));
        assertEquals("Pause", text(R.id.button_play));
        assertTrue(mediaPlayer.isPlaying());
        assertTrue(PlayerService.isPlaying());
        // Index 0 streams 001.mp3: file numbers are the index plus one.
        assertEquals(DataSource.toDataSource("https://server11.mp3quran.net/yasser/001.mp3"),
                shadowOf(mediaPlayer).getDataSource());
        assertEquals(0, new AudioStorage(app).getAudioIndex());

        Notification notification = notification();
        assertEquals(101, shadowOf(service.get()).getLastForegroundNotificationId());
        // Action 1 is play/pause and action 3 is close. The others are not checked.
        assertEquals(4, notification.actions.length);
        assertEquals("Pause", notification.actions[1].title);
        assertEquals("Close", notification.actions[3].title);
        assertEquals(AppUtils.appTitle, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Al-Fatiha الفاتحة", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id is the app_name string.
        assertEquals(NotificationManager.IMPORTANCE_LOW,
                manager.getNotificationChannel(app.getString(R.string.app_name)).getImportance());

        idle(3000);
        // After 3000 ms the updater has ticked at least three times, and progress is the position
        // in milliseconds.
        assertTrue(((ProgressBar) activity.findViewById(R.id.song_progress)).getProgress() >= 3000);
        idle(DURATION_MS);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void toggleFlipsPlaybackTheButtonAndTheNotification() {
        // The first click sends ACTION_PLAY because the player is null. Later clicks find a player
        // and send ACTION_TOGGLE.
        click(R.id.button_play);
        click(R.id.button_play);

        assertFalse(mediaPlayer.isPlaying());
        assertEquals("Play", notification().actions[1].title);
        assertEquals("Play", text(R.id.button_play));
        assertTrue(blinking());

        click(R.id.button_play);
        assertTrue(mediaPlayer.isPlaying());
        assertEquals("Pause", notification().actions[1].title);
        assertFalse(blinking());
    }

    @Test
    public void previousAndNextWrapAtBothEnds() {
        click(R.id.button_play);

        // From index 0, previous wraps to the last index, 113 of 114. Next from 113 then wraps
        // back to 0.
        click(R.id.button_previous);
        assertEquals(113, PlayerService.currentIndex);
        assertEquals("سورة الناس", text(R.id.song_title));
        assertEquals("An-Nas الناس", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(113, new AudioStorage(app).getAudioIndex());

        click(R.id.button_next);
        assertEquals(0, PlayerService.currentIndex);
        assertEquals("سورة الفاتحة", text(R.id.song_title));
        assertTrue(mediaPlayer.isPlaying());
    }

    @Test
    public void stopReleasesThePlayerStopsTheServiceAndMovesTheStartOn() {
        click(R.id.button_play);
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Captured before the stop, so the abandoned listener can be matched to the one that
        // requested focus.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audioManager).getLastAudioFocusRequest().listener;
        PlayerService stopped = service.get();

        // deliver() sees the stop, destroys the service and clears the field.
        click(R.id.button_stop);
        assertNull(PlayerService.player);
        assertNull(service);
        assertTrue(shadowOf(stopped).isForegroundStopped());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(focus, shadowOf(audioManager).getLastAbandonedAudioFocusListener());
        assertEquals("Play", text(R.id.button_play));
        assertFalse(blinking());
        // (0 + 1) % 114 = 1, the value advanceSongIndex computes, so the next Play opens the
        // second surah.
        assertEquals(1, PlayerService.startIndex);

        click(R.id.button_play);
        assertEquals("سورة البقرة", text(R.id.song_title));
        assertTrue(mediaPlayer.isPlaying());
    }

    @Test
    public void theEndOfASurahHonoursRepeatShuffleAndNext() {
        click(R.id.button_play);
        // One full duration ends surah 0. With repeat and shuffle off, index 1 plays next.
        idle(DURATION_MS);
        assertEquals(1, PlayerService.currentIndex);
        assertEquals("سورة البقرة", text(R.id.song_title));
        assertTrue(mediaPlayer.isPlaying());

        ((CompoundButton) activity.findViewById(R.id.switch_repeat)).setChecked(true);
        // With repeat on, the end replays index 1, which the 002.mp3 source confirms.
        idle(DURATION_MS);
        assertEquals(1, PlayerService.currentIndex);
        assertEquals(DataSource.toDataSource("https://server11.mp3quran.net/yasser/002.mp3"),
                shadowOf(mediaPlayer).getDataSource());
        assertTrue(mediaPlayer.isPlaying());

        ((CompoundButton) activity.findViewById(R.id.switch_repeat)).setChecked(false);
        ((CompoundButton) activity.findViewById(R.id.switch_shuffle)).setChecked(true);
        // Next would give 2, 3, 4; a random pick matches that by chance once in 114^3 runs.
        StringBuilder order = new StringBuilder();
        // Each pass ends one recitation, and the title check shows the screen followed every pick.
        for (int i = 0; i < 3; i++) {
            idle(DURATION_MS);
            order.append(PlayerService.currentIndex).append(',');
            assertEquals("سورة " + PlayerService.surahs.get(PlayerService.currentIndex).getNameAr(), text(R.id.song_title));
        }
        assertNotEquals("2,3,4,", order.toString());
    }

    @Test
    public void offlinePlaysADownloadedCopyOrShowsTheOfflineMessage() throws Exception {
        // A null active network makes the device count as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Offline copies live here, named by the one-based index.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "DraveVio/Dossari");
        assertTrue(folder.mkdirs());
        File downloaded = new File(folder, "005.mp3");
        assertTrue(downloaded.createNewFile());

        // Index 4 pairs with 005.mp3, so Play uses the copy's path and shows no toast.
        PlayerService.startIndex = 4;
        click(R.id.button_play);
        assertEquals(DataSource.toDataSource(downloaded.getPath()), shadowOf(mediaPlayer).getDataSource());
        assertEquals("سورة المائدة", text(R.id.song_title));
        assertTrue(mediaPlayer.isPlaying());
        assertNull(ShadowToast.getLatestToast());

        // Index 5 has no copy, so next shows the offline toast and the screen keeps the previous
        // surah.
        click(R.id.button_next);
        assertEquals(app.getString(R.string.offline_message), ShadowToast.getTextOfLatestToast());
        assertEquals("سورة المائدة", text(R.id.song_title));
    }

    @Test
    public void aNotificationTapShowsThePlayingSurah() {
        click(R.id.button_play);
        click(R.id.button_next);

        // Only an intent with the isnoti extra makes onCreate fill the screen, so the title here
        // shows the tap carried it and that currentIndex was 1 after next.
        Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
        activity = Robolectric.buildActivity(PlayerActivity.class, tap).setup().get();
        assertEquals("سورة البقرة", text(R.id.song_title));
        assertEquals("مدنية عدد آياتها 286", text(R.id.song_type));
        assertEquals("Pause", text(R.id.button_play));
    }

    @Test
    public void unpluggingPausesAndAudioFocusDucksRestoresAndPauses() {
        click(R.id.button_play);

        // The first broadcast pauses. A second one while paused leaves playback paused rather than
        // resuming it.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle(100);
        assertFalse(mediaPlayer.isPlaying());
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle(100);
        assertFalse(PlayerService.isPlaying());

        click(R.id.button_play);
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audioManager).getLastAudioFocusRequest().listener;
        // Ducking lowers the volume to 0.2 and keeps playing. Gain restores 1.0, and a transient
        // loss pauses.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.2f, shadowOf(mediaPlayer).getLeftVolume(), 0f);
        assertTrue(mediaPlayer.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1.0f, shadowOf(mediaPlayer).getLeftVolume(), 0f);
        assertTrue(mediaPlayer.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(mediaPlayer.isPlaying());
    }
}
