/*
 * Plays surahs listed in a bundled JSON asset through the static player, streaming each entry's
 * URL when a network is available and otherwise looking for a downloaded mp3. onCreate requests
 * audio focus, registers the media-button and noisy-audio receivers and builds the player. Every
 * start command then rebuilds the surah list, restores currentIndex from AudioStorage and
 * dispatches on the intent's action. The player's two-argument state callback handles the end of a
 * surah (repeat, shuffle or next), the wake lock and the foreground notification, whose buttons
 * send the same actions back to this service. UI changes go to PlayerActivity through
 * AppUtils.appContext, which must hold that activity for the casts to succeed.
 */
package com.dravevio.quran.dossari;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.p;
import androidx.media.session.MediaButtonReceiver;

import c.b.b.a.a0;
import c.b.b.a.i;
import c.b.b.a.i0;
import c.b.b.a.j0;
import c.b.b.a.k;
import c.b.b.a.u0.h0;
import c.b.b.a.x0.j;
import c.b.b.a.x0.o;
import c.b.b.a.x0.q;
import c.b.b.a.y;
import c.b.b.a.y0.f0;

import com.dravevio.dossari.R;
import com.dravevio.quran.dossari.f.AppUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerService extends IntentService implements a0.c_2 {
    private static final String VERSETS_KEY = "verets";
    /**
     * Field names read from each entry of the "versets" array; each value becomes one SurahInfo
     * constructor argument.
     */
    private static final String ID_KEY = "id";
    private static final String NAME_KEY = "name";
    private static final String NAME_FR_KEY = "nameFr";
    private static final String URL_KEY = "url";
    private static final String TYPE_KEY = "type";
    private static final String AYAT_KEY = "ayat";

    /**
     * onStartCommand switches on these actions, and the notification's PendingIntents send TOGGLE,
     * NEXT, PREVIOUS and STOP back to this service.
     */
    public static final String ACTION_TOGGLE = "action.ACTION_TOGGLE";
    public static final String ACTION_PLAY = "action.ACTION_PLAY";
    public static final String ACTION_STOP = "action.ACTION_STOP";
    public static final String ACTION_NEXT = "action.ACTION_NEXT";
    public static final String ACTION_PREVIOUS = "action.ACTION_PREVIOUS";
    /**
     * Created in onCreate and set to null by stopPlayback; apart from isPlaying, the code that
     * uses it calls into it without a null check.
     */
    public static i0 player;
    /**
     * Zero-based position in surahs; playNext and playPrevious wrap it around both ends.
     */
    public static int currentIndex;
    /**
     * Index that ACTION_PLAY plays and then copies into currentIndex; this class only reads it.
     */
    public static int startIndex;
    /**
     * Rebuilt from the asset on every onStartCommand; currentIndex and startIndex are positions in
     * this list.
     */
    public static ArrayList<SurahInfo> surahs;
    /**
     * getInstance fills this with an object built by the constructor, not one the system started;
     * nothing else here assigns it.
     */
    static PlayerService instance = null;
    /**
     * Parsed "versets" array, kept after loadSurahs; only that method reads it.
     */
    JSONArray versets = null;
    PowerManager.WakeLock wakeLock;
    MediaSessionCompat mediaSession;
    AudioManager audioManager;
    ComponentName mediaButtonReceiver;
    /**
     * One bandwidth meter feeds both the track selector and every data source factory built in
     * this class.
     */
    o bandwidthMeter;
    c.b.b.a.p0.h extractorsFactory;
    j.a_2 dataSourceFactory;
    NotificationManager notificationManager;
    RemoteViews notificationView;
    /**
     * Null until the first ready callback runs showNotification; refreshNotification and
     * updatePlayState use it from then on.
     */
    p.g notificationBuilder;
    /**
     * True from playSurah until the first ready-and-playing callback, which then shows or
     * refreshes the notification.
     */
    Boolean preparing = false;
    SurahInfo currentSurah;
    /**
     * Scratch values that loadSurahs overwrites for each entry; after a load they hold the last
     * entry read.
     */
    String surahId, surahName, surahNameFr, surahAyat, surahType, surahUrl;
    Bitmap artwork;
    /**
     * Registered in onCreate for ACTION_AUDIO_BECOMING_NOISY and unregistered in stopPlayback; it
     * can pause but never resume, since it toggles only when G() reports playing.
     */
    BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (player.G()) {
                    togglePlayback();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // GAIN restores full volume; both loss cases pause only while AppUtils.isStarted is
            // true (set on first ready state).
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    player.a(1.0f);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (!AppUtils.isStarted) {
                        return;
                    }
                    pauseIfPlaying();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // Ducks to a fifth of full volume; the next AUDIOFOCUS_GAIN sets it back to
                    // 1.0.
                    player.a(0.2f);
                    break;
            }
        }
    };

    /**
     * IntentService takes a worker name; null is passed, and that worker never runs because
     * onStartCommand is overridden without calling super.
     */
    public PlayerService() {
        super(null);
    }

    public static PlayerService getInstance() {
        if (instance == null) {
            instance = new PlayerService();
        }
        return instance;
    }

    public static Boolean isPlaying() {
        // False before onCreate and after stopPlayback, when player is null; otherwise the G()
        // flag that togglePlayback inverts.
        return player != null && player.G();
    }

    /**
     * Appends the first AppUtils.surahCount entries to the static surahs list, which must already
     * be non-null, and returns that list.
     */
    private ArrayList<SurahInfo> loadSurahs() {

        // A null result from loadJsonFromAssets makes the next line throw NullPointerException,
        // which the JSONException handler below does not catch.
        JSONObject obj = loadJsonFromAssets();

        try {
            versets = obj.getJSONArray("versets");
            // The bound is AppUtils.surahCount, not the array length: with a count of 114 and 100
            // entries, index 100 throws JSONException and the list keeps the first 100.
            for (int i = 0; i < AppUtils.surahCount; i++) {

                JSONObject c = versets.getJSONObject(i);
                // A missing key throws JSONException here and ends the loop, so every later entry
                // is skipped too.
                surahUrl = c.getString(URL_KEY);
                surahId = c.getString(ID_KEY);
                surahName = c.getString(NAME_KEY);
                surahNameFr = c.getString(NAME_FR_KEY);
                surahAyat = c.getString(AYAT_KEY);
                surahType = c.getString(TYPE_KEY);

                surahs.add(new SurahInfo(surahId, surahName, surahNameFr, surahAyat, surahType, surahUrl));
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return surahs;
    }

    /**
     * Online, streams the entry's URL. Offline, looks in Downloads/DraveVio/Dossari for
     * index+1 with a "0" prefix, then "00", then none: index 4 tries 05.mp3, 005.mp3, 5.mp3. If no
     * file is found, it returns before touching the player and preparing stays true.
     */
    private void playSurah(int index) {
        // Set first so the ready callback treats this surah as new and rebuilds or refreshes the
        // notification.
        preparing = true;
        c.b.b.a.u0.q mediaSource = null;

        // Replaces the factory built in onCreate each time a surah starts.
        dataSourceFactory = new q(getApplicationContext(), f0.c(getApplicationContext(), ""), bandwidthMeter);
        // SIZE is the number of decimal digits in index, e.g. 12 gives 2; the value is only
        // logged.
        System.out.println("INDEX =  " + index + " SIZE = " + String.valueOf(index).length());
        // Connectivity is queried again in each branch below, so the third branch runs only if the
        // network returns between calls; it shows the offline message and plays nothing.
        if (!isNetworkAvailable()) {

            // Offline: look for a downloaded file, first with "0" then "00" then no prefix
            if (!isNetworkAvailable() && new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/DraveVio/Dossari/" + "0" + (index + 1) + ".mp3").exists()) {
                mediaSource = new c.b.b.a.u0.q(
                        Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/DraveVio/Dossari/" + "0" + (index + 1) + ".mp3"), dataSourceFactory, extractorsFactory,
                        null, null);
            } else if (!isNetworkAvailable() && new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/DraveVio/Dossari/" + "00" + (index + 1) + ".mp3").exists()) {
                mediaSource = new c.b.b.a.u0.q(
                        Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/DraveVio/Dossari/" + "00" + (index + 1) + ".mp3"), dataSourceFactory, extractorsFactory,
                        null, null);
            } else if (isNetworkAvailable()) {

                ((PlayerActivity) AppUtils.appContext).showOfflineMessage();
                return;

            } else {
                // Last offline try, with no zero prefix; if this file is missing too, the offline
                // message is shown and the player keeps its previous source.
                if (new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/DraveVio/Dossari/" + (index + 1) + ".mp3").exists()) {

                    mediaSource = new c.b.b.a.u0.q(
                            Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/DraveVio/Dossari/" + (index + 1) + ".mp3"), dataSourceFactory, extractorsFactory,
                            null, null);

                } else {
                    ((PlayerActivity) AppUtils.appContext).showOfflineMessage();
                    return;
                }
            }
        } else {

            // Online, index must lie within surahs; get throws otherwise and the exception reaches
            // the caller.
            mediaSource = new c.b.b.a.u0.q(
                    Uri.parse(surahs.get(index).getUrl()), dataSourceFactory, extractorsFactory,
                    null, null);
        }

        // Reached only with a source; c(true) is the same call togglePlayback makes with its new
        // play flag.
        player.a(mediaSource);
        player.c(true);
        ((PlayerActivity) AppUtils.appContext).setupProgressBar();
        ((PlayerActivity) AppUtils.appContext).showSurah(surahs.get(index));
        // Saved so the next onStartCommand restores this index into currentIndex before handling
        // its action.
        new AudioStorage(getApplicationContext()).saveAudioIndex(index);

    }

    /**
     * Chooses what follows a finished surah: repeat wins over shuffle when both flags are on, and
     * with neither set it falls through to playNext, which wraps after the last entry.
     */
    private void playAfterCompletion() {
        if (PlayerActivity.isRepeatOn) {
            // Repeat and shuffle skip refreshNotification; the new name reaches the notification
            // when the ready callback sees preparing and calls it.
            playSurah(currentIndex);
        } else if (PlayerActivity.isShuffleOn) {

            Random random = new Random();
            // With 10 entries it yields 0 to 9, and the current index may repeat.
            int randomIndex = random.nextInt(surahs.size());
            currentIndex = randomIndex;
            playSurah(randomIndex);
        } else {
            playNext();
        }
    }

    /**
     * Toggles only when G() reports playing, so focus loss never starts playback; a failure such
     * as a null player is printed and ignored.
     */
    private void pauseIfPlaying() {
        try {
            if (player.G())
                togglePlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * Wraps forward: with 10 entries, index 9 becomes 0 and index 3 becomes 4.
     */
    public void playNext() {

        if (currentIndex == (surahs.size() - 1))
            currentIndex = 0;
        else
            currentIndex = currentIndex + 1;
        playSurah(currentIndex);
        // Before the first ready callback there is no notification builder or view, so this
        // throws; onStartCommand's catch absorbs it after playSurah has already run.
        refreshNotification();


    }

    public void playPrevious() {

        // Wraps backward by first setting the size: with 10 entries, index 0 becomes 10, then 9 on
        // the next line.
        if (currentIndex == 0)
            currentIndex = surahs.size();
        currentIndex = currentIndex - 1;
        playSurah(currentIndex);
        refreshNotification();


    }

    private void togglePlayback() {
        boolean playWhenReady = !player.G();
        player.c(playWhenReady);
        // Copies the new play flag into AppUtils.isShuffle.
        AppUtils.isShuffle = playWhenReady;
        // Reads G() back rather than reusing playWhenReady, so the notification and button follow
        // the player's own state.
        updatePlayState(player.G());

    }

    private void stopPlayback(Intent intent) {

        // The UI reset runs only when AppUtils.isStarted is true, i.e. after a surah reached ready
        // state.
        if(AppUtils.isStarted){
            ((PlayerActivity) AppUtils.appContext).updatePlayButton(false);
            ((PlayerActivity) AppUtils.appContext).stopBlinking();
        }

        try {
            // Cleared first, so from here on the focus listener's loss cases return early.
            AppUtils.isStarted = false;
            player.c(false);
            player.stop();
            player.d();
            // With player null, isPlaying returns false; nothing here builds a player again until
            // onCreate runs for a new service instance.
            player = null;

            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; catching it here still lets the service stop.
            try {
                audioManager.abandonAudioFocus(audioFocusListener);
                audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
                unregisterReceiver(noisyReceiver);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            // For the notification's Close button the intent names this service, so it stops
            // itself; stopForeground(true) also removes notification 101.
            stopService(intent);
            stopForeground(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void refreshNotification() {
        // Both paths write AppUtils.appTitle as the title and "nameFr nameAr" for currentIndex as
        // the text; updatePlayState then posts the result.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationBuilder.c((CharSequence) AppUtils.appTitle);
            notificationBuilder.b(surahs.get(currentIndex).getNameFr() + " " + surahs.get(currentIndex).getNameAr());
        } else {
            notificationView.setTextViewText(R.id.status_bar_track_name, surahs.get(currentIndex).getNameFr() + " " + surahs.get(currentIndex).getNameAr());
            notificationView.setTextViewText(R.id.status_bar_artist_name, AppUtils.appTitle);
        }
        updatePlayState(player.G());
    }

    @SuppressLint("RestrictedApi")
    private void updatePlayState(Boolean isPlaying) {
        try {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Slot 1 is the toggle, since showNotification adds Previous, Pause, Next and
                // Close in that order; it is removed and re-added with the icon and label for the
                // current state.
                notificationBuilder.b_4.remove(1);
                Intent intentPlay = new Intent(this, PlayerService.class);
                intentPlay.setAction(ACTION_TOGGLE);
                PendingIntent pendingIntentPlay = PendingIntent.getService(this, 0, intentPlay, PendingIntent.FLAG_UPDATE_CURRENT);
                if (isPlaying) {
                    notificationBuilder.b_4.add(1, new p.b_2(R.drawable.ic_pause_white_24dp, "Pause", pendingIntentPlay));
                    ((PlayerActivity) AppUtils.appContext).updatePlayButton(true);
                } else {
                    notificationBuilder.b_4.add(1, new p.b_2(R.drawable.ic_play_arrow_white_24dp, "Play", pendingIntentPlay));
                    ((PlayerActivity) AppUtils.appContext).updatePlayButton(false);

                }
            } else {
                if (isPlaying) {
                    notificationView.setImageViewResource(R.id.imageView_noti_play, R.drawable.ic_pause_white_24dp);
                    ((PlayerActivity) AppUtils.appContext).updatePlayButton(true);
                } else {
                    notificationView.setImageViewResource(R.id.imageView_noti_play, R.drawable.ic_play_arrow_white_24dp);
                    ((PlayerActivity) AppUtils.appContext).updatePlayButton(false);
                }
            }

            // Id 101 matches startForeground, so this replaces the foreground notification rather
            // than adding a second one.
            notificationManager.notify(101, notificationBuilder.a());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        // Focus is requested once, when the service is created, not per surah.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        mediaButtonReceiver = new ComponentName(getPackageName(), MediaButtonReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
        // Unregistered only in stopPlayback, together with the focus request and the media-button
        // receiver.
        registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

        bandwidthMeter = new o();
        c.b.b.a.w0.c_2 trackSelector = new c.b.b.a.w0.c_2(new c.b.b.a.w0.a_2.a_3(bandwidthMeter));

        // Replaced by playSurah on every surah.
        dataSourceFactory = new q(getApplicationContext(), f0.c(getApplicationContext(), "exampleplayer"), bandwidthMeter);
        extractorsFactory = new c.b.b.a.p0.c_2();

        // Overwrites the static field, replacing any player left from an earlier service instance.
        player = k.a(getApplicationContext(), trackSelector);
        // Passes this service as the a0.c_2 whose overrides below receive the player's events.
        player.a(this);

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, PlayerService.class.getName());
        // Not reference counted: one release frees however many acquires, and the isHeld checks in
        // the state callback avoid redundant calls.
        wakeLock.setReferenceCounted(false);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        super.onCreate();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // loadSurahs appends to this static list, so without the reset entries would double on
        // every command.
        surahs = new ArrayList<>();

        // loadSurahs appends to the fresh list and returns it, so this assignment keeps the same
        // object.
        surahs = loadSurahs();

        // Restores the index playSurah last saved; ACTION_PLAY then replaces it with startIndex.
        currentIndex = new AudioStorage(getApplicationContext()).getAudioIndex();


        try {
            // A sticky restart can deliver a null intent; getAction then throws
            // NullPointerException, caught below, so nothing plays. An unknown action matches no
            // case.
            switch (intent.getAction()) {
                case ACTION_PLAY:
                    // Plays static startIndex; currentIndex is assigned only after playSurah
                    // returns.
                    playSurah(startIndex);
                    currentIndex = startIndex;
                    break;
                case ACTION_TOGGLE:
                    togglePlayback();
                    break;
                case ACTION_PREVIOUS:
                    playPrevious();
                    break;
                case ACTION_STOP:
                    stopPlayback(intent);
                    ((PlayerActivity) AppUtils.appContext).advanceSongIndex();
                    break;
                case ACTION_NEXT:
                    playNext();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_STICKY;

    }

    /**
     * Never called: onStartCommand is overridden without super, so no intent is queued for the
     * worker.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

    }

    /**
     * The remaining listener overrides are empty; only the two-argument state callback acts.
     */
    @Override
    public void a(j0 timeline, Object manifest, int reason) {

    }

    @Override
    public void a(y error) {

    }


    @Override
    public void a(boolean isLoading) {

    }


    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // 4: playback ended
        if (playbackState == 4) {
            // Runs before playAfterCompletion, which loads a new source in each branch unless an
            // offline file is missing, in which case the ended source stays in place.
            player.a(0L);
            playAfterCompletion();
        }


        // 3: ready to play
        if (playbackState == 3 && playWhenReady) {

            // First ready state after playSurah. It sets the flag read by the focus listener and
            // stopPlayback, and builds the notification once; later calls only refresh it.
            if (preparing) {
                preparing = false;
                ((PlayerActivity) AppUtils.appContext).updatePlayButton(true);
                ((PlayerActivity) AppUtils.appContext).startProgressUpdates();
                AppUtils.isStarted = true;
                if (notificationBuilder == null)
                    showNotification();
                else
                    refreshNotification();
            } else {
                // Later ready callbacks, such as resuming after a toggle, only repost the play
                // state.
                updatePlayState(player.G());

            }
        }
        // Held with no timeout while play-when-ready is set, so a long surah keeps the device
        // awake; released when playback is paused or stopped.
        if (playWhenReady) {
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } else {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }

    }

    /**
     * Runs once, from the first ready callback while notificationBuilder is null; later surahs go
     * through refreshNotification.
     */
    private void showNotification() {
        notificationView = new RemoteViews(getPackageName(), R.layout.layout_noti_small);
        Intent notificationIntent = new Intent(this, PlayerActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Opening the activity from the notification passes isnoti set to true.
        notificationIntent.putExtra("isnoti", true);
        PendingIntent contentPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        Intent intentPlay = new Intent(this, PlayerService.class);
        intentPlay.setAction(PlayerService.ACTION_TOGGLE);
        PendingIntent pendingIntentPlay = PendingIntent.getService(this, 0, intentPlay, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentNext = new Intent(this, PlayerService.class);
        intentNext.setAction(PlayerService.ACTION_NEXT);
        PendingIntent pendingIntentNext = PendingIntent.getService(this, 0, intentNext, 0);

        Intent intentPrevious = new Intent(this, PlayerService.class);
        intentPrevious.setAction(PlayerService.ACTION_PREVIOUS);
        PendingIntent pendingIntentPrevious = PendingIntent.getService(this, 0, intentPrevious, 0);

        Intent intentClose = new Intent(this, PlayerService.class);
        intentClose.setAction(PlayerService.ACTION_STOP);
        PendingIntent pendingIntentClose = PendingIntent.getService(this, 0, intentClose, PendingIntent.FLAG_CANCEL_CURRENT);
        // The app name serves as the channel id and, on O and later, as the channel description.
        String channelid = getString(R.string.app_name);
        notificationBuilder =
                new p.g(this)
                        .a(BitmapFactory.decodeResource(getResources(), R.drawable.khalid))
                        .c((CharSequence) AppUtils.appTitle)
                        .f(Color.WHITE)
                        .a(contentPendingIntent)
                        .g(R.drawable.ic_notification)
                        .e(surahs.get(currentIndex).getNameFr() + " " + surahs.get(currentIndex).getNameAr())
                        .c(channelid)
                        .h(true);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelDescription = getString(R.string.app_name);

            // On O and later the channel must exist before a notification on it is posted;
            // IMPORTANCE_LOW keeps it from making a sound.
            NotificationChannel channel = new NotificationChannel(channelid, channelDescription, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);

            mediaSession = new MediaSessionCompat(getApplicationContext(), getString(R.string.app_name));

            mediaSession.a(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            // In the int array, 1 and 3 are the positions of Pause and Close among the four
            // actions added below.
            notificationBuilder.a(new androidx.media.m.a_2.b_2()
                    .a(true)
                    .a(new int[]{1, 3})
                    .a(MediaButtonReceiver.a(getApplicationContext(), PlaybackStateCompat.ACTION_STOP)))
                    .a(new p.b_2(R.drawable.ic_skip_previous_black_24dp, "Prvious", pendingIntentPrevious))
                    .a(new p.b_2(R.drawable.ic_pause_white_24dp, "Pause", pendingIntentPlay))
                    .a(new p.b_2(R.drawable.ic_skip_next_black_24dp, "Next", pendingIntentNext))
                    .a(new p.b_2(R.drawable.ic_close_white_24dp, "Close", pendingIntentClose));
            notificationBuilder.c((CharSequence) AppUtils.appTitle);

            notificationBuilder.b(surahs.get(currentIndex).getNameFr() + " " + surahs.get(currentIndex).getNameAr());
        } else {
            // Older versions wire only play/pause and close on the RemoteViews; previous and next
            // get no click target there.
            notificationView.setOnClickPendingIntent(R.id.imageView_noti_play, pendingIntentPlay);
            notificationView.setOnClickPendingIntent(R.id.status_bar_collapse, pendingIntentClose);
            notificationView.setImageViewResource(R.id.imageView_noti_play, R.drawable.ic_pause_white_24dp);
            notificationView.setTextViewText(R.id.status_bar_track_name, surahs.get(currentIndex).getNameFr() + " " + surahs.get(currentIndex).getNameAr());
            notificationView.setTextViewText(R.id.status_bar_artist_name, AppUtils.appTitle);
            notificationBuilder.c(notificationView).b(notificationView);
        }

        // Promotes the service to the foreground with id 101, the id updatePlayState reuses.
        startForeground(101, notificationBuilder.a());
        // Replaces the initial Pause action or icon right away with the one matching the player's
        // current state.
        refreshNotification();
    }

    @Override
    public void b(int repeatMode) {

    }

    @Override
    public void b(boolean shuffleModeEnabled) {

    }

    @Override
    public void a(h0 trackGroups, c.b.b.a.w0.h trackSelections) {

    }

    @Override
    public void a() {

    }

    @Override
    public void a(i error) {

    }


    @Override
    public void e(int reason) {

    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available, so playback may try to stream
        // before the connection is usable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Reads dravevio.json as UTF-8 into one buffer sized by available(), then parses it; any read
     * or JSON error is printed and null is returned.
     */
    public JSONObject loadJsonFromAssets() {
        String json = null;
        JSONObject obj = null;
        try {
            InputStream is = getAssets().open("dravevio.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


            obj = new JSONObject(json);

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return obj;
    }

    @Override
    public void onDestroy() {
        // Only O and later create the session, on the first ready state.
        if (mediaSession != null) {
            mediaSession.b();
        }
        super.onDestroy();
    }
}
