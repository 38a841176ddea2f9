package com.cydera.garenaaov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Simple class names under this package; Launch.start matches each one to a launcher entry of
     * the manifest.
     */
    private static final String[] SCREENS = {"App1", "App2", "App3"};
    /**
     * Expected as the AdMob banner's text once the Facebook banner has no fill, because ads()
     * writes a title line for this ID.
     */
    private static final String BANNER_ADMOB = "ca-app-pub-3940256099942544/6300978111";
    private static final String INTER_ADMOB = "ca-app-pub-3940256099942544/1033173712";
    /**
     * One of the two toasts the banner test expects after a Facebook banner no fill, next to the
     * error toast.
     */
    private static final String TOAST_TEXT = "Test ads are being shown. "
            + "To show live ads, replace the ad unit ID in res/values/strings.xml with your own ad unit ID.";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearAds() {
        System.clearProperty("ads");
    }

    /** Names an ads file that fills every ID of the app but those left unfilled. */
    private void ads(String... unfilled) throws IOException {
        // Widths 4 and 16 let the native test tell the icon from the cover by the decoded bitmap
        // width.
        File icon = picture(4);
        File cover = picture(16);
        File file = folder.newFile();
        try (PrintWriter out = new PrintWriter(file)) {
            for (String id : new String[] {"fb_native", "fb_banner", "fb_interstitial", BANNER_ADMOB, INTER_ADMOB}) {
                if (!Arrays.asList(unfilled).contains(id)) {
                    out.println(id + ".title=" + id + " ad");
                }
            }
            // These native lines are written even when fb_native is left unfilled; without a title
            // they are never read.
            out.println("fb_native.body=Body");
            out.println("fb_native.social=Social");
            out.println("fb_native.icon=" + icon);
            // The cover is written as a file: URL and the icon as a plain path, so both forms the
            // picture reader accepts are used.
            out.println("fb_native.cover=" + cover.toURI());
        }
        // The file is read again at each answer, so a later call to ads() changes what the next
        // started screen gets.
        System.setProperty("ads", file.getPath());
    }

    private File picture(int width) throws IOException {
        File file = folder.newFile();
        // Only the width of this 2-pixel-high PNG is checked.
        ImageIO.write(new BufferedImage(width, 2, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static Activity start(String screen) throws Exception {
        // Without the reset, counts and the latest dialog would carry over from the previous
        // screen in a test's loop.
        ShadowToast.reset();
        ShadowDialog.reset();
        return Launch.start(screen);
    }

    /** Starts a screen and leaves it once it has shown that many toasts, before the other answers. */
    private static Activity leave(String screen, int toasts) throws Exception {
        ShadowToast.reset();
        ShadowDialog.reset();
        // Built from the class directly, not through the manifest, and without the idle that
        // Launch.start does.
        Class<? extends Activity> app = Class.forName(AppTest.class.getPackage().getName() + "." + screen)
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(app).create().start().resume();
        // With 0 toasts no task runs here; with 2 the loop stops right after the second toast.
        while (ShadowToast.shownToastCount() < toasts) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Teardown comes first; idle then runs the answers still queued, so the checks see whether
        // a destroyed screen drops them.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int pictureWidth(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    private static String interstitial() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void launcherEntriesStartTheirScreens() throws Exception {
        for (String screen : SCREENS) {
            Activity activity = start(screen);
            assertEquals(screen, activity.getClass().getSimpleName());
            // No ads file is set in this test, so only the two containers are checked, not their
            // contents.
            assertTrue(activity.findViewById(R.id.banner_container) instanceof ViewGroup);
            assertTrue(activity.findViewById(R.id.ad_container) instanceof ViewGroup);
        }
    }

    @Test
    public void nativeAdFillsOneClickableUnitOrLeavesContainerEmpty() throws Exception {
        ads();
        for (String screen : SCREENS) {
            Activity activity = start(screen);
            ViewGroup container = activity.findViewById(R.id.ad_container);
            assertEquals(1, container.getChildCount());
            ViewGroup unit = (ViewGroup) container.getChildAt(0);
            // The AdChoices mark must be the unit's first child.
            assertTrue(unit.getChildAt(0) instanceof AdChoicesView);
            // 4 and 16 are the widths written by ads(), so the icon came from the icon key and the
            // media view from the cover key.
            assertEquals(4, pictureWidth(activity.findViewById(R.id.native_ad_icon)));
            assertEquals("fb_native ad", text(activity, R.id.native_ad_title));
            assertEquals("Body", text(activity, R.id.native_ad_body));
            assertEquals(16, pictureWidth(activity.findViewById(R.id.native_ad_media)));
            assertEquals("Social", text(activity, R.id.native_ad_social_context));
            // performClick returns true only when a click listener is set, so this checks that the
            // unit was registered for interaction.
            assertTrue(unit.performClick());
            assertEquals(0, ((ViewGroup) leave(screen, 0).findViewById(R.id.ad_container)).getChildCount());
        }
        // Second round: native has no fill, so nothing may be added to the container.
        ads("fb_native");
        for (String screen : SCREENS) {
            assertEquals(0, ((ViewGroup) start(screen).findViewById(R.id.ad_container)).getChildCount());
        }
    }

    @Test
    public void bannerShowsFacebookAdOrFallsBackToAdmob() throws Exception {
        ads();
        for (String screen : SCREENS) {
            ViewGroup banner = start(screen).findViewById(R.id.banner_container);
            assertEquals("fb_banner ad", ((TextView) banner.getChildAt(0)).getText().toString());
            // A Facebook fill shows no toast.
            assertEquals(0, ShadowToast.shownToastCount());
            banner = leave(screen, 0).findViewById(R.id.banner_container);
            // Empty after leave: the answer arrives only after destroy and must be dropped.
            assertEquals("", ((TextView) banner.getChildAt(0)).getText().toString());
        }
        ads("fb_banner");
        for (String screen : SCREENS) {
            Activity activity = start(screen);
            assertEquals(BANNER_ADMOB + " ad", text(activity, R.id.adView));
            // Exactly two toasts: the Facebook error message and the note about test ads.
            assertEquals(2, ShadowToast.shownToastCount());
            assertTrue(ShadowToast.showedToast("Error: No fill"));
            assertTrue(ShadowToast.showedToast(TOAST_TEXT));
            // leave stops at the second toast, before the AdMob answer runs; the empty text
            // expects that answer to be dropped after destroy.
            assertEquals("", text(leave(screen, 2), R.id.adView));
        }
    }

    @Test
    public void interstitialCoversScreenWithFacebookAdOrFallsBackToAdmob() throws Exception {
        ads();
        for (String screen : SCREENS) {
            start(screen);
            assertEquals("fb_interstitial ad", interstitial());
            leave(screen, 0);
            // Null because leave reset the dialogs and no interstitial may open after destroy.
            assertNull(ShadowDialog.getLatestDialog());
        }
        ads("fb_interstitial");
        for (String screen : SCREENS) {
            start(screen);
            // On no fill the error toast comes first, then the AdMob interstitial covers the
            // screen with its own title.
            assertEquals("Error: No fill", ShadowToast.getTextOfLatestToast());
            assertEquals(INTER_ADMOB + " ad", interstitial());
            // Stops after the error toast, before the AdMob answer, which must then open no
            // dialog.
            leave(screen, 1);
            assertNull(ShadowDialog.getLatestDialog());
        }
    }
}
