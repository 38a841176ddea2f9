/*
 * Stand-in ad network behind the Facebook and AdMob stand-ins: it serves ads from a local
 * properties file named by the system property "ads" instead of an ad server.
 */
package adnetwork;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;
import java.util.function.Consumer;

/** One ad from the ads file: its values are read under the keys ID.title, ID.body, ID.social, ID.icon and ID.cover. */
public final class AdNetwork {

    private final Properties ads;
    private final String id;

    private AdNetwork(Properties ads, String id) {
        this.ads = ads;
        this.id = id;
    }

    /**
     * Answers a request for an ID later on the main looper, never inside the call: with the ad
     * read from the ads file at that moment, or with null for no fill.
     */
    public static void load(String id, Consumer<AdNetwork> answer) {
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(fill(id)));
    }

    private static AdNetwork fill(String id) {
        String path = System.getProperty("ads");
        Properties ads = new Properties();
        if (path == null) {
            return null;
        }
        try (Reader in = new FileReader(path)) {
            ads.load(in);
        } catch (IOException e) {
            return null;
        }
        return ads.getProperty(id + ".title") == null ? null : new AdNetwork(ads, id);
    }

    public String get(String key) {
        return ads.getProperty(id + "." + key);
    }

    /** Reads the picture at a file path or file: URL; null when there is none. */
    public static Bitmap picture(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path.startsWith("file:") ? Uri.parse(path).getPath() : path);
    }

    /** Covers the screen with a dialog that shows the title; closing it runs closed. */
    public static void cover(Context context, String title, Runnable closed) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        TextView text = new TextView(context);
        text.setText(title);
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
    }
}
