package com.eldero.android.product;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.eldero.android.product.appproject.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * Runs the app in Robolectric with the stand-in server and prints each screen it reaches
 * (README: "Start" and "Try behind the licence check"). Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Rule
    public final StandInServer server = new StandInServer();

    /** the start: Application, then the launcher activity, for the splash time and a little more */
    @Test
    public void start() {
        follow(AppHost.launch(), 6000);
    }

    /** behind the licence check: MainActivity started as SplashActivity would, its tabs and first tab */
    @Test
    public void main() {
        follow(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)), 6000);
    }

    private static void follow(Activity activity, long millis) {
        while (activity != null) {
            AppHost.run(millis);
            System.out.println(AppHost.describe(activity));
            Intent next = AppHost.nextStarted();
            activity = next == null || next.getComponent() == null ? null : AppHost.start(next);
        }
    }
}
