package com.elvatra.mobilepay;

import server.StubServer;

import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Starts the stand-in backend (stubs/server) once, as its own process on 127.0.0.1:80 and 443.
 */
public final class Backend {

    private Backend() {
    }

    public static synchronized void start() throws Exception {
        // The property marks a running server for the whole JVM. Together with synchronized, this
        // return keeps later tests from starting a second process on the same ports.
        if (System.getProperty("stub.server") != null) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Output goes to server.log, which lastCode reads for SMS codes, so target/server must
        // exist before this runs.
        final Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "server.StubServer",
                "stubs/server/data.json", "target/server/keystore.p12", "stubpass", "stubs/server/hosts")
                .redirectErrorStream(true).redirectOutput(new File("target/server/server.log")).start();
        // Waiting for the process to end lets its ports close before this JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            process.destroy();
            try {
                process.waitFor();
            } catch (InterruptedException ignored) {
            }
        }));
        // Up to 100 tries, 100 ms apart: about ten seconds for port 443 to accept a connection
        // before giving up.
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket(StubServer.address(new File("stubs/server/hosts")), 443)) {
                System.setProperty("stub.server", "started");
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("stub server did not start: see target/server/server.log");
    }

    /**
     * Calls the backend as a party outside the app does (the bank's top-up page, the platform's
     * review): form fields as key, value pairs; returns the JSON answer.
     */
    public static String call(String path, String... keyValues) throws Exception {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        // Arguments come in key, value pairs. An odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://app.mobilepay.example/index.php/app/" + path).post(form.build()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /**
     * The bank's card top-up page for the logged-in member (an outside party): opens the page
     * the app's recharge screen shows, then the bank's notice that the card paid.
     */
    public static void topUp(String money) throws Exception {
        com.elvatra.framework.member.UserInfoEntity u = com.elvatra.framework.x.user().getUserInfo();
        String page = call("yymember/balanceprepaid", "money", money, "uid", String.valueOf(u.uid), "token", u.token);
        // The order number comes from the page's hidden form field. Without it there is nothing to
        // confirm, so the whole page is thrown to show what came back.
        java.util.regex.Matcher sn = java.util.regex.Pattern.compile("name=\"order_sn\" value=\"([^\"]+)\"").matcher(page);
        if (!sn.find()) {
            throw new IllegalStateException(page);
        }
        call("yypay/cardnotify", "order_sn", sn.group(1));
    }

    /** The last SMS code the backend sent to the phone (its SMS gateway writes them to its log), or null. */
    public static String lastCode(String phone) {
        try {
            List<String> lines = Files.readAllLines(new File("target/server/server.log").toPath(), StandardCharsets.UTF_8);
            String code = null;
            // The log is read from the start on every call and the last matching line wins, so a
            // resent code replaces an earlier one.
            for (String line : lines) {
                if (line.startsWith("sms " + phone + " ")) {
                    // The code is the last space-separated word: "sms 13900001234 482913" gives
                    // "482913".
                    code = line.substring(line.lastIndexOf(' ') + 1);
                }
            }
            return code;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
