/*
 * Holds app-wide static state and small helpers: init stores a context and its package name, which
 * getResourceId then uses to look up resources by name. The other helpers convert time strings to
 * milliseconds, strip leading zeros, tint the status bar, and check whether a numbered audio file
 * sits under the public Downloads folder. The public flags and constants are plain shared fields
 * that any caller can read or change.
 */
package com.dravevio.quran.dossari.f;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;

import com.dravevio.dossari.R;

import java.io.File;
import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils implements Serializable{

    public static Context appContext;
    public static PendingIntent pendingIntent;
    public static AlarmManager alarmManager;
    private static Context context;
    private static String packageName = "";

    public static Boolean isEnabled = true, isStarted = false, isLoading = false, isRepeat = true, isShuffle = true;
    public static int offset = -3;
    public static String appTitle = "Holy Quran - القرآن الكريم";
    public static int surahCount = 114;

    public static String getPackageName(){
        return packageName;
    }

    /**
     * Returns 0 both when getIdentifier finds no match and when anything throws, for example when
     * init was never called and the context is null.
     */
    public static int getResourceId(String name, String type) {
        try {
            return getContext().getResources().getIdentifier(name, type, getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }

    public static Context getContext(){
        return context;
    }

    /**
     * The lookahead stops the match one short of the end, so "007" gives "7" while "000" gives "0"
     * rather than an empty string.
     */
    public static String stripLeadingZeros(String input) {
        return input.replaceFirst("^0+(?!$)", "");
    }

    /**
     * Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
     * setStatusBarColor take effect; below Lollipop the call does nothing.
     */
    public static void applyStatusBarColor(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    public static void applyStatusBarColorRes(Activity activity, @ColorRes int resId){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(activity.getResources().getColor(resId));
        }
    }

    /**
     * Must run before getContext or getResourceId are used; until then the stored context is null.
     */
    public static void init(Context context){
        AppUtils.context = context;
        packageName = context.getPackageName();
    }

    // Audio files are named by their 1-based number, zero-padded to three digits.
    public static boolean audioFileExists(int index) {
        File file;
        System.out.println("La position de ce fichier st: " + (index + 1));
        // Index 4 becomes 005.mp3 and index 41 becomes 042.mp3, since the index is 0-based while
        // the file number is index + 1.
        if(index < 9) {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/IhsanApps/Dossari/00" + (index + 1) + ".mp3");
        }
        else if(index >= 9 && index < 99) {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/IhsanApps/Dossari/0" + (index + 1) + ".mp3");
        }
        else {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/DraveVio/Dossari/" + (index + 1) + ".mp3");
        }

        return file.exists();
    }

    /**
     * The whole string must be two digit runs around a colon or a dot. The first run counts
     * as hours and the second as minutes: "2:15" gives 7,200,000 + 900,000 = 8,100,000 ms. Any
     * other input gives 0, and a run too long for an int throws NumberFormatException.
     */
    public static long parseTimeToMillis(String duration){
        String regexPattern = "";
        // A string without a colon is tried with the dot pattern, so "1.30" gives one hour and
        // thirty minutes.
        if (duration.contains(":")) {
            regexPattern = "(\\d+):(\\d+)";
        }
        else {
            regexPattern = "(\\d+)\\.(\\d+)";
        }

        Pattern pattern = Pattern.compile(regexPattern);
        Matcher matcher = pattern.matcher(duration);

        long millis = 0;
        if (matcher.matches()) {
            // The long factors make the hours product a long before it is stored.
            millis = Integer.parseInt(matcher.group(1)) * 60L * 60L * 1000L;
            millis += Integer.parseInt(matcher.group(2)) * 60 * 1000;
        }

        return millis;
    }
}
