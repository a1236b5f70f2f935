/*
 * Runs a catalog server on the files under target/stubserver and gives the catalog screen tests
 * their shared steps. start() creates the files directory, writes an empty catalog and then starts
 * the server on that file. Tests can rewrite the catalog with write() between requests, and the
 * next request serves the new content. await() drives the Robolectric main looper while it polls a
 * condition; flushTasks() and shown() build on await() to wait for queued AsyncTasks and for
 * loaded icons. All state is static, so one server serves every test in a class.
 */
package apps.brand.hidephotovideo.catalog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.CatalogServer;

/** Shared set-up: the stub catalog server on loopback, the catalog file it serves, waiting helpers. */
final class Catalog {
    /**
     * DIR holds both the catalog JSON and the FILES directory, and the server is started with all
     * three paths.
     */
    static final File DIR = new File("target/stubserver");
    static final File FILES = new File(DIR, "files");
    static final File CATALOG = new File(DIR, "test-catalog.json");
    /**
     * Set by start(); tests read and reset its lastForm between cases, so start() must run before
     * anything touches it.
     */
    static CatalogServer server;

    /**
     * The order matters: the directory must exist and the catalog file must be written (as "[]"
     * with no arguments) before the server is handed its path.
     */
    static void start() throws Exception {
        FILES.mkdirs();
        write();
        server = CatalogServer.start(CATALOG, FILES, DIR);
    }

    /** Writes the catalog file: name, package, name, package...; an entry with package null has no icons. */
    static void write(String... namesAndPackages) throws Exception {
        StringBuilder json = new StringBuilder("[");
        // Steps two at a time, so the arguments must come in name/package pairs; an odd count
        // reads past the end of the array and throws.
        for (int i = 0; i < namesAndPackages.length; i += 2) {
            String icon = "http://catalog.example/icons/" + namesAndPackages[i] + ".png";
            // write("A", "p", "B", null) gives
            // [{"app_name":"A","package_name":"p","app_icon":"…A.png","infinity_icon":"…A.png"},{"app_name":"B"}],
            // with a comma only before entries after the first.
            json.append(i > 0 ? "," : "").append("{\"app_name\":\"").append(namesAndPackages[i])
                    .append(namesAndPackages[i + 1] == null ? "\"}" : "\",\"package_name\":\"" + namesAndPackages[i + 1]
                            + "\",\"app_icon\":\"" + icon + "\",\"infinity_icon\":\"" + icon + "\"}");
        }
        // Overwrites the whole file each time, so an earlier test's entries never linger.
        Files.write(CATALOG.toPath(), json.append("]").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Idles the main looper until cond holds; fails after 20 s. */
    static void await(BooleanSupplier cond) throws InterruptedException {
        // 2000 rounds of at least 10 ms each give the 20 s limit, plus whatever the idling and the
        // checks take.
        for (int i = 0; i < 2000; i++) {
            // The looper is idled before each check, so callbacks posted from background threads
            // run before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", false);
    }

    /** AsyncTask.execute runs tasks one after another: once a later one is done, the earlier ones are too. */
    static void flushTasks() throws InterruptedException {
        // A one-element array, because the anonymous task can only capture effectively final
        // locals but still needs to flip the flag.
        final boolean[] done = new boolean[1];
        // onPostExecute runs on the main looper, which await() keeps idling, so the flag turns
        // true only after the background step and the main-thread delivery have both finished.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... v) {
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                done[0] = true;
            }
        }.execute();
        await(() -> done[0]);
    }

    /** The names shown in a grid or list, once each row's icon has arrived. */
    static List<String> shown(ViewGroup list) throws InterruptedException {
        // Waits until the view has at least one child and every child's grid_image has a drawable.
        // An empty list keeps waiting until the timeout.
        await(() -> {
            if (list.getChildCount() == 0) return false;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((ImageView) list.getChildAt(i).findViewById(apps.brand.hidephotovideo.R.id.grid_image)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        List<String> names = new ArrayList<>();
        // Reads grid_text from each child in child order, which is the on-screen order the tests
        // compare against.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(apps.brand.hidephotovideo.R.id.grid_text)).getText().toString());
        }
        return names;
    }
}
