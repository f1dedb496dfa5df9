/*
 * Keeps playback state in one private SharedPreferences file: the current audio index, a list of
 * SurahInfo stored as Gson JSON, and an integer rating. Every method fetches the preferences again
 * before use, so the prefs field only holds the last handle, and the readers fall back to defaults
 * when a key was never written.
 */
package com.dravevio.quran.dossari;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class AudioStorage {
	private Context context;
	private final String storageName = "com.dravevio.quran.dossari.STORAGE";
	private SharedPreferences prefs;
	
	public AudioStorage(Context context) {
		this.context = context;
	}

    /**
     * Removes every key; commit writes synchronously, while the save methods below use apply,
     * which returns before the write reaches disk.
     */
    public void clearAll() {
        prefs = context.getSharedPreferences(storageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

	public void saveAudioIndex(int index) {
		prefs = context.getSharedPreferences(storageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putInt("audioIndex", index);
        editor.apply();
	}
	
	public void saveAudioList(ArrayList<SurahInfo> arrayList) {
		prefs = context.getSharedPreferences(storageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putString("audioArrayList", new Gson().toJson(arrayList));
        editor.apply();
	}
	
	/**
	 * Gives null when no list was ever saved, since Gson parses a null string to null, so callers
	 * must check before iterating.
	 */
	public ArrayList<SurahInfo> loadAudioList() {
		prefs = context.getSharedPreferences(storageName, Context.MODE_PRIVATE);
		return new Gson().fromJson(prefs.getString("audioArrayList", null), new TypeToken<ArrayList<SurahInfo>>(){}.getType());
	}

    public void saveRating(int value) {
        prefs = context.getSharedPreferences(storageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putInt("nbre_rating",value);
        editor.apply();
    }
	
	public int getAudioIndex() {
		prefs = context.getSharedPreferences(storageName, Context.MODE_PRIVATE);
		return prefs.getInt("audioIndex", 0);
	}

    /**
     * A result of -1 means no rating was ever saved.
     */
    public int getRating() {
        prefs = context.getSharedPreferences(storageName, Context.MODE_PRIVATE);
        return prefs.getInt("nbre_rating",-1);
    }
}
