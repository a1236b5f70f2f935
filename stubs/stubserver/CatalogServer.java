/*
 * Stand-in for the remote catalog and download servers that the app talks to and that can't be had:
 * http://catalog.example/www/app_list.php (StartActivity), http://promo.example/www/app_brand.php
 * (ExitActivity), https://apps.example/www/app_beauty.php (MainActivity2), and the host of the file
 * named by UpdateService's "appUrl" extra.
 *
 * A POST to any of the three paths reads the form body (the "pid") and answers {"app_list":[...]}
 * with the catalog data file's JSON array, each entry passed on as it is ("app_name",
 * "package_name", "app_icon", "infinity_icon"). http://catalog.example/icons/<name>.png is an icon
 * that this server draws on request. Any other GET serves the file of that path under filesDir.
 *
 * Ports 80 (http) and 443 (https). The https certificate for apps.example is made by keytool at
 * start into storeDir (server.p12), and its certificate put into storeDir/truststore.p12. A JVM that
 * talks to it runs with -Djdk.net.hosts.file=stubs/stubserver/hosts
 * -Djavax.net.ssl.trustStore=<storeDir>/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CatalogServer {
    public static final String PASSWORD = "changeit";

    private final File catalog;
    private final File filesDir;
    private final File storeDir;
    /** The form body of the last catalog POST (e.g. "pid=..."), for checks. */
    public volatile String lastForm;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService executor;

    public CatalogServer(File catalog, File filesDir, File storeDir) {
        this.catalog = catalog;
        this.filesDir = filesDir;
        this.storeDir = storeDir;
    }

    /** Starts on ports 80 and 443; returns the running server. */
    public static CatalogServer start(File catalog, File filesDir, File storeDir) throws Exception {
        CatalogServer server = new CatalogServer(catalog, filesDir, storeDir);
        server.start();
        return server;
    }

    public void start() throws Exception {
        SSLContext ssl = sslContext();
        loadTlsTables(ssl);
        executor = Executors.newCachedThreadPool();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", this::handle);
            s.setExecutor(executor);
            s.start();
        }
    }

    /**
     * The JDK's TLS tables are built once per JVM from the first provider of "EC" parameters. Under
     * Robolectric that is Conscrypt, which rejects the binary curves in them, and every handshake of
     * this server then fails: build them here with Conscrypt set aside for the moment.
     */
    private static void loadTlsTables(SSLContext ssl) {
        Provider[] providers = Security.getProviders();
        for (Provider p : providers) {
            if (p.getName().equals("Conscrypt")) Security.removeProvider(p.getName());
        }
        try {
            ssl.createSSLEngine();
        } finally {
            for (int i = 0; i < providers.length; i++) {
                if (providers[i].getName().equals("Conscrypt")) Security.insertProviderAt(providers[i], i + 1);
            }
        }
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    public File getTrustStore() {
        return new File(storeDir, "truststore.p12");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod()) && path.startsWith("/www/")) {
                String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                System.out.println("CatalogServer: POST " + path + " " + form);
                lastForm = form;
                send(ex, 200, "application/json; charset=UTF-8", appList().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/icons/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", icon(path.substring(7, path.length() - 4)));
            } else {
                File file = new File(filesDir, path).getCanonicalFile();
                if (file.isFile() && file.getPath().startsWith(filesDir.getCanonicalPath() + File.separator)) {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** {"app_list":[...]} from the catalog file, read anew on each request. */
    String appList() throws IOException {
        return "{\"app_list\":" + new String(Files.readAllBytes(catalog.toPath()), StandardCharsets.UTF_8) + "}";
    }

    /** A 48x48 PNG in one colour taken from the name. */
    static byte[] icon(String name) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Makes the key store and trust store with keytool if missing; an SSLContext over the key. */
    private SSLContext sslContext() throws Exception {
        storeDir.mkdirs();
        File keyStore = new File(storeDir, "server.p12");
        File cert = new File(storeDir, "apps.example.cer");
        File trustStore = getTrustStore();
        if (!keyStore.isFile() || !trustStore.isFile()) {
            keyStore.delete();
            cert.delete();
            trustStore.delete();
            keytool("-genkeypair", "-alias", "apps.example", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=apps.example", "-ext", "SAN=dns:apps.example",
                    "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", PASSWORD);
            keytool("-exportcert", "-alias", "apps.example", "-keystore", keyStore.getPath(),
                    "-storepass", PASSWORD, "-file", cert.getPath());
            keytool("-importcert", "-noprompt", "-alias", "apps.example", "-file", cert.getPath(),
                    "-storetype", "PKCS12", "-keystore", trustStore.getPath(), "-storepass", PASSWORD);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private static void keytool(String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        System.arraycopy(args, 0, cmd, 1, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
    }

    /** Args: [catalog.json] [filesDir] [storeDir]; defaults are relative to the project folder. */
    public static void main(String[] args) throws Exception {
        File catalog = new File(args.length > 0 ? args[0] : "stubs/stubserver/catalog.json");
        File files = new File(args.length > 1 ? args[1] : "target/stubserver/files");
        File store = new File(args.length > 2 ? args[2] : "target/stubserver");
        CatalogServer server = start(catalog, files, store);
        System.out.println("CatalogServer on ports 80 and 443; trust store " + server.getTrustStore());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
