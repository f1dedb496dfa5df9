/*
 * Runs once when the process starts: builds an a2 setup from this Application, applies it, then
 * initialises AppUtils with the application context.
 */
package com.dravevio.quran.dossari;

import android.app.Application;

import com.dravevio.quran.dossari.f.AppUtils;
import com.onesignal.a2;

public class ApplicationClass extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        a2.p(this).a(a2.m0.Notification)
                .d(true)
                .a();

        AppUtils.init(getApplicationContext());
    }
}
