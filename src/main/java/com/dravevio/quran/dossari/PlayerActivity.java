/*
 * Shows the surah being recited, a play button whose label and blinking follow playback, a
 * progress bar polled from the shared player, and repeat and shuffle switches. Clicks become
 * startService intents. onCreate registers the activity as AppUtils.appContext so that the service
 * can call back on it. The screen and the service share state through static fields:
 * PlayerService.player, surahs, currentIndex and startIndex, plus this class's two flags. onCreate
 * must run before any public method, because those methods use the views it looks up.
 */
package com.dravevio.quran.dossari;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dravevio.dossari.R;
import com.dravevio.quran.dossari.f.AppUtils;

/**
 * The player screen. Its buttons send the ACTION_* intents to PlayerService, which calls the public
 * methods below back on it through AppUtils.appContext.
 */
public class PlayerActivity extends Activity {

    /**
     * Read by PlayerService when a surah ends: repeat plays it again, shuffle picks a random one.
     */
    public static boolean isRepeatOn, isShuffleOn;

    /**
     * Delay between progress polls. With a 60000 ms recitation the bar moves about 1000 of 60000
     * each tick.
     */
    private static final int PROGRESS_INTERVAL_MS = 1000;

    private TextView songTitle, songType;
    private Button playButton;
    private ProgressBar progressBar;
    private Animation blink;
    /**
     * A Handler built with no arguments uses the looper of the thread that creates it, here the
     * main thread, so the updater may touch views.
     */
    private final Handler progressHandler = new Handler();

    /**
     * Reschedules itself after each refresh, so one post keeps it running until the player is
     * null. A second pending copy would double the rate, which is why startProgressUpdates removes
     * queued copies first.
     */
    private final Runnable progressUpdater = new Runnable() {
        public void run() {
            // Stops once stopPlayback has released the player.
            if (PlayerService.player == null) {
                return;
            }
            // Max and progress are both in milliseconds, so a 600000 ms recitation at 300000 ms
            // shows a half-filled bar. Max is set on every tick, so a new surah's length takes
            // effect without a separate call.
            progressBar.setMax((int) PlayerService.player.getDuration());
            progressBar.setProgress((int) PlayerService.player.getCurrentPosition());
            progressHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        AppUtils.applyStatusBarColor(this);
        // Each new instance overwrites the reference, so later service callbacks reach the newest
        // screen's views.
        AppUtils.appContext = this;
        // A Play that is not preceded by a stop starts from the saved index, which is 0 before
        // anything is saved (see HelpersTest).
        PlayerService.startIndex = new AudioStorage(getApplicationContext()).getAudioIndex();

        songTitle = findViewById(R.id.song_title);
        songType = findViewById(R.id.song_type);
        progressBar = findViewById(R.id.song_progress);
        playButton = findViewById(R.id.button_play);

        // Fades from full opacity to 20% over 500 ms and back, endlessly, until stopBlinking
        // clears it.
        blink = new AlphaAnimation(1f, 0.2f);
        blink.setDuration(500);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(Animation.INFINITE);

        // The first press sends ACTION_PLAY. Once the service holds a player, presses send
        // ACTION_TOGGLE instead.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player exists from the service's creation until stopPlayback releases it.
                sendAction(PlayerService.player == null ? PlayerService.ACTION_PLAY : PlayerService.ACTION_TOGGLE);
            }
        });
        bindAction(R.id.button_previous, PlayerService.ACTION_PREVIOUS);
        bindAction(R.id.button_next, PlayerService.ACTION_NEXT);
        bindAction(R.id.button_stop, PlayerService.ACTION_STOP);

        // One listener serves both switches and tells them apart by view id. Any id other than
        // switch_repeat sets the shuffle flag.
        CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.getId() == R.id.switch_repeat) {
                    isRepeatOn = isChecked;
                } else {
                    isShuffleOn = isChecked;
                }
            }
        };
        CompoundButton repeatSwitch = findViewById(R.id.switch_repeat);
        // The checked state is restored from the static flags before the listener is attached, so
        // restoring never fires it. The flags outlive this activity because they are static.
        repeatSwitch.setChecked(isRepeatOn);
        repeatSwitch.setOnCheckedChangeListener(switchListener);
        CompoundButton shuffleSwitch = findViewById(R.id.switch_shuffle);
        shuffleSwitch.setChecked(isShuffleOn);
        shuffleSwitch.setOnCheckedChangeListener(switchListener);

        // Opened from the notification: show the surah that is playing.
        if (getIntent().getBooleanExtra("isnoti", false) && PlayerService.surahs != null) {
            // A fresh instance has empty views, so it rebuilds them from the service's static
            // index and state. currentIndex must lie within surahs.
            showSurah(PlayerService.surahs.get(PlayerService.currentIndex));
            updatePlayButton(PlayerService.isPlaying());
            startProgressUpdates();
        }
    }

    /**
     * The action is final so that the anonymous listener can capture it.
     */
    private void bindAction(int buttonId, final String action) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAction(action);
            }
        });
    }

    /**
     * Every press reaches the service through onStartCommand. The first startService also creates
     * the service.
     */
    private void sendAction(String action) {
        Intent intent = new Intent(this, PlayerService.class);
        intent.setAction(action);
        startService(intent);
    }

    /**
     * The title and type lines, as PlayerService shows them for the surah it plays.
     */
    public void showSurah(SurahInfo surah) {
        // For the first entry the tests expect "سورة الفاتحة".
        setSongTitle("سورة " + surah.getNameAr());
        // For the first entry this gives "مكية عدد آياتها 7": type, fixed phrase, verse count.
        setSongType(surah.getType() + " عدد آياتها " + surah.getVersesCount());
    }

    public void setSongTitle(String title) {
        songTitle.setText(title);
    }

    public void setSongType(String type) {
        songType.setText(type);
    }

    /**
     * Pause while playing, Play otherwise; the button blinks while paused.
     */
    public void updatePlayButton(boolean playing) {
        // The tests read these resources as "Pause" and "Play".
        playButton.setText(playing ? R.string.pause : R.string.play);
        if (playing) {
            stopBlinking();
        } else {
            // Each paused update restarts the blink from full opacity.
            playButton.startAnimation(blink);
        }
    }

    public void stopBlinking() {
        playButton.clearAnimation();
    }

    /**
     * Only the position is reset. The max stays until the next updater tick sets it.
     */
    public void setupProgressBar() {
        progressBar.setProgress(0);
    }

    /**
     * Refreshes the bar about once a second while the player exists.
     */
    public void startProgressUpdates() {
        // Removing first keeps at most one updater queued, so repeated calls do not speed up the
        // refresh.
        progressHandler.removeCallbacks(progressUpdater);
        progressHandler.post(progressUpdater);
    }

    public void showOfflineMessage() {
        Toast.makeText(this, R.string.offline_message, Toast.LENGTH_LONG).show();
    }

    /**
     * After a stop, Play starts at the surah after the one that was playing.
     */
    public void advanceSongIndex() {
        // Wraps after the last entry: with 114 surahs and currentIndex 113 this gives 0, and from
        // 0 it gives 1, as the stop test expects. Requires surahs to be non-null and non-empty.
        PlayerService.startIndex = (PlayerService.currentIndex + 1) % PlayerService.surahs.size();
    }
}
