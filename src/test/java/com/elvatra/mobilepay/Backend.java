package com.elvatra.mobilepay;

import java.io.File;
import java.net.Socket;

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
}
