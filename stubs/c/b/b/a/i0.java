package c.b.b.a;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import c.b.b.a.u0.q;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Stand-in for the media player library's player, handing the work on to the platform's
 * MediaPlayer. States: 1 idle, 2 preparing, 3 ready, 4 ended. Every change of play-when-ready or
 * state reaches the listeners posted on the main looper, never inside the call that made it.
 */
public class i0 {
    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<a0.c_2> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int state = 1;

    i0(Context context) {
        this.context = context;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (playWhenReady) {
                    mediaPlayer.start();
                }
                setState(3);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(4);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail(new i("MediaPlayer error " + what + "/" + extra, null));
                return true;
            }
        });
    }

    public void a(a0.c_2 listener) {
        listeners.add(listener);
    }

    /**
     * Prepares the source asynchronously; once ready it starts if play-when-ready is set.
     */
    public void a(q mediaSource) {
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(context, mediaSource.uri, mediaSource.dataSourceFactory.a());
        } catch (IOException e) {
            fail(new i("Cannot open " + mediaSource.uri, e));
            return;
        }
        setState(2);
        mediaPlayer.prepareAsync();
    }

    /**
     * Listeners are told on every call, even when the value is unchanged, unlike the library's
     * player, which reports only a change.
     */
    public void c(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (state == 3) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        post();
    }

    public boolean G() {
        return playWhenReady;
    }

    public void a(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    public void a(long positionMs) {
        // A seek before the source is ready is dropped here, while the library's player takes a
        // seek in any state.
        if (state >= 3) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    public void stop() {
        if (state >= 3) {
            mediaPlayer.stop();
        }
        setState(1);
    }

    public void d() {
        mediaPlayer.release();
    }

    public long getCurrentPosition() {
        return state >= 3 ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return state >= 3 ? mediaPlayer.getDuration() : 0;
    }

    private void setState(int state) {
        this.state = state;
        post();
    }

    private void fail(final i error) {
        setState(1);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (a0.c_2 listener : new ArrayList<>(listeners)) {
                    listener.a(error);
                }
            }
        });
    }

    private void post() {
        final boolean playWhenReady = this.playWhenReady;
        final int state = this.state;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (a0.c_2 listener : new ArrayList<>(listeners)) {
                    listener.a(playWhenReady, state);
                }
            }
        });
    }
}
