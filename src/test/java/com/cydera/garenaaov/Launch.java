/*
 * Opens one screen through its launcher entry and prints its view tree, the toasts it showed and
 * any interstitial still showing, as a manual look at a screen. start is shared with AppTest,
 * which opens every screen through it.
 */
package com.cydera.garenaaov;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: runs one screen under Robolectric and prints what it shows.
 * mvn -q test -Dtest=Launch -Dactivity=App2 -Dads=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // App1 is used when no activity property is given; ads come from the "ads" property, as in
        // AppTest.
        Activity activity = start(System.getProperty("activity", "App1"));
        System.out.println("Screen: " + activity.getTitle());
        print(activity.findViewById(android.R.id.content), "");
        // The application shadow keeps every toast shown in this run, listed in order.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // The text is read by reflection from the toast shadow's field named text.
            System.out.println("Toast: " + ReflectionHelpers.getField(shadowOf(toast), "text"));
        }
        Dialog interstitial = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so it is printed only while showing.
        if (interstitial != null && interstitial.isShowing()) {
            System.out.println("Interstitial covers the screen:");
            print(interstitial.findViewById(android.R.id.content), "  ");
        }
    }

    /** Resolves the named launcher entry from the manifest, starts it and lets the main looper run. */
    static Activity start(String name) throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The package restriction keeps the query to this app's own launcher activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        for (ResolveInfo entry : context.getPackageManager().queryIntentActivities(main, 0)) {
            // Matches the full class name; a name with no launcher entry ends the loop and throws
            // below.
            if (entry.activityInfo.name.equals(context.getPackageName() + "." + name)) {
                Class<? extends Activity> screen = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
                // setup runs create, start, postCreate, resume and visible, with the launcher
                // intent aimed at this entry.
                Activity activity = Robolectric.buildActivity(screen, new Intent(main).setClassName(context, entry.activityInfo.name))
                        .setup().get();
                // Idle runs every queued main-looper task, so ad answers posted during setup
                // arrive before the screen is returned.
                shadowOf(Looper.getMainLooper()).idle();
                return activity;
            }
        }
        throw new IllegalArgumentException("No launcher entry " + name);
    }

    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        // Views without an id print only their class name.
        if (view.getId() != View.NO_ID && view.getResources() != null) {
            line += " " + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ImageView) {
            // Only a BitmapDrawable counts as a picture; no drawable or any other kind prints as a
            // placeholder.
            line += ((ImageView) view).getDrawable() instanceof BitmapDrawable ? " (picture)" : " (placeholder)";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            // Each level adds two spaces, so a view two levels below the content frame prints with
            // four.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
