/*
 * Launches one activity through Robolectric, then keeps launching whatever activity the previous
 * one started, up to five screens, and reports on the last one. The catalog server is optional: if
 * it cannot start, the run goes on without it.
 */
package apps.brand.hidephotovideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of `./start`: opens an activity (default the launcher) through the manifest and
 * the Application (with the catalog server stand-in running), follows the screens it starts, prints the texts on screen and writes a PNG of
 * it under target/. Not part of the test suite (surefire excludes it unless named).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The host's catalog servers stand in on loopback, so the screens that post to them show apps.
        stubserver.CatalogServer server = null;
        // Start failures are only printed, so the screens still open, just without catalog data.
        try {
            server = stubserver.CatalogServer.start(new File("stubs/stubserver/catalog.json"),
                    new File("target/stubserver/files"), new File("target/stubserver"));
        } catch (Exception e) {
            System.out.println("catalog server stand-in not started: " + e);
        }
        // Read from the start.activity property; a short name is resolved under the app package,
        // e.g. activities.StartUpActivity.
        String name = System.getProperty("start.activity", "activities.StartUpActivity");
        Class<?> cls = Class.forName(name.startsWith("apps.") ? name : "apps.brand.hidephotovideo." + name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        Activity activity = null;
        // Stops after five hops or when nothing further was started, so screens that keep starting
        // each other cannot loop forever.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            // An intent without a component names no class to build, so the chain ends there.
            if (intent.getComponent() == null) {
                System.out.println("started outside the app: " + intent);
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> next = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("== " + next.getName());
            // setup() takes the activity through create, start and resume to a visible window.
            activity = Robolectric.buildActivity(next, intent).setup().get();
            // Idling the main looper runs posted work, so activities started from handlers are
            // recorded before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The first intent always names a class, so at least one activity has been built here.
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The floor of 1 keeps createBitmap from rejecting a view with zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Directory from start.out, default target; the file name carries the activity's simple
        // class name.
        File png = new File(System.getProperty("start.out", "target"), "screen-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
        if (server != null) {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // Invisible or gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and each text is printed indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
