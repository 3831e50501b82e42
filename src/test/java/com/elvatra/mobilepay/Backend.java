package com.elvatra.mobilepay;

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
        if (System.getProperty("stub.server") != null) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        final Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "server.StubServer",
                "stubs/server/data.json", "target/server/keystore.p12", "stubpass")
                .redirectErrorStream(true).redirectOutput(new File("target/server/server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", 443)) {
                System.setProperty("stub.server", "started");
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("stub server did not start: see target/server/server.log");
    }

    /** The last SMS code the backend sent to the phone (its SMS gateway writes them to its log), or null. */
    public static String lastCode(String phone) {
        try {
            List<String> lines = Files.readAllLines(new File("target/server/server.log").toPath(), StandardCharsets.UTF_8);
            String code = null;
            for (String line : lines) {
                if (line.startsWith("sms " + phone + " ")) {
                    code = line.substring(line.lastIndexOf(' ') + 1);
                }
            }
            return code;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
