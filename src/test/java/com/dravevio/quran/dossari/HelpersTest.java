/*
 * Exercises the helpers against Robolectric's application. It covers AudioStorage defaults, round
 * trip and clearing, and the AppUtils lookups, string and time parsing and check for downloaded
 * recitations. It also checks the end states of ViewAnimations and FadeAnimations on views from a
 * real PlayerActivity layout.
 */
package com.dravevio.quran.dossari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dravevio.dossari.R;
import com.dravevio.quran.dossari.f.AppUtils;
import com.dravevio.quran.dossari.f.FadeAnimations;
import com.dravevio.quran.dossari.f.ViewAnimations;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's helpers: AudioStorage, AppUtils and the animations.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void audioStorageKeepsIndexListAndRatingUntilCleared() {
        AudioStorage storage = new AudioStorage(app);
        // Defaults before anything is saved: index 0, no list (null, not empty) and rating -1.
        assertEquals(0, storage.getAudioIndex());
        assertNull(storage.loadAudioList());
        assertEquals(-1, storage.getRating());

        ArrayList<SurahInfo> list = new ArrayList<>();
        list.add(new SurahInfo("112", "الإخلاص", "Al-Ikhlas", "4", "مكية", "https://example.org/112.mp3"));
        storage.saveAudioList(list);
        storage.saveAudioIndex(111);
        storage.saveRating(5);
        SurahInfo loaded = storage.loadAudioList().get(0);
        assertEquals("الإخلاص", loaded.getNameAr());
        assertEquals("Al-Ikhlas", loaded.getNameFr());
        assertEquals("4", loaded.getVersesCount());
        assertEquals("https://example.org/112.mp3", loaded.getUrl());
        // A fresh AudioStorage reads the same index, so saved values outlive the instance that
        // wrote them.
        assertEquals(111, new AudioStorage(app).getAudioIndex());
        assertEquals(5, storage.getRating());

        // Every value returns to its default, not only the list.
        storage.clearAll();
        assertEquals(0, storage.getAudioIndex());
        assertNull(storage.loadAudioList());
        assertEquals(-1, storage.getRating());
    }

    @Test
    public void appUtilsResolvesResourcesNamesTimesAndDownloads() throws Exception {
        assertEquals(R.string.app_name, AppUtils.getResourceId("app_name", "string"));
        // An unknown name gives 0 rather than throwing.
        assertEquals(0, AppUtils.getResourceId("no_such_name", "string"));

        assertEquals("7", AppUtils.stripLeadingZeros("007"));
        // All zeros leave a single "0", never an empty string.
        assertEquals("0", AppUtils.stripLeadingZeros("000"));

        // Two parts are read as hours and minutes: 2 h is 7200000 ms and 15 min is 900000 ms,
        // 8100000 in total. Three parts give 0.
        assertEquals(8100000L, AppUtils.parseTimeToMillis("2:15"));
        assertEquals(0L, AppUtils.parseTimeToMillis("2:15:30"));

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String[] names = {"IhsanApps/Dossari/009.mp3", "IhsanApps/Dossari/010.mp3", "DraveVio/Dossari/100.mp3"};
        // Indexes are zero-based while file names are one-based and three digits wide, so 8 maps
        // to 009.mp3 and 99 to 100.mp3. Files under both the IhsanApps and the DraveVio folder in
        // Downloads count.
        int[] indexes = {8, 9, 99};
        for (int i = 0; i < names.length; i++) {
            // Each file is checked absent before it is created, so each index is matched only by
            // its own file.
            assertFalse(AppUtils.audioFileExists(indexes[i]));
            File file = new File(downloads, names[i]);
            file.getParentFile().mkdirs();
            assertTrue(file.createNewFile());
            assertTrue(AppUtils.audioFileExists(indexes[i]));
        }
    }

    @Test
    public void animationsEndInTheirStates() {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        View title = activity.findViewById(R.id.song_title);
        View type = activity.findViewById(R.id.song_type);
        ((android.widget.TextView) type).setText("مكية");
        // Runs the main-thread work left pending by setup before the animations start.
        shadowOf(Looper.getMainLooper()).idle();

        ViewAnimations.collapse(title);
        ViewAnimations.expandView(type);
        // Two seconds let both animations finish, and the asserted states are their end states.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.VISIBLE, type.getVisibility());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, type.getLayoutParams().height);

        View button = activity.findViewById(R.id.button_next);
        // With MODE_SINGLE the call leaves alpha at 1. With MODE_DOUBLE it drops alpha to 0 at
        // once and brings it back to 1 within a second.
        FadeAnimations.fadeInIfMode(button, 0, FadeAnimations.MODE_SINGLE);
        assertEquals(1f, button.getAlpha(), 0f);
        FadeAnimations.fadeInIfMode(button, 0, FadeAnimations.MODE_DOUBLE);
        assertEquals(0f, button.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, button.getAlpha(), 0f);
    }
}
