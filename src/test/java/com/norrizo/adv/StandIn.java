package com.norrizo.adv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.norrizo.adv.utilities.RetrofitClient;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts stubs/AdvServer.java once a test JVM, as the README starts it, on a free port of this
 * machine, and points RetrofitClient's base URL setting at it.
 */
final class StandIn {
    static File data() {
        return new File(System.getProperty("adv.test.data"));
    }

    static synchronized void start() throws Exception {
        if (System.getProperty(RetrofitClient.BASE_URL_PROPERTY) != null) return;
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File dir = Files.createTempDirectory("adv-stand-in").toFile();
        File log = new File(dir, "console.log");
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/AdvServer.java", String.valueOf(port), new File(dir, "data").getPath())
                .redirectErrorStream(true).redirectOutput(log).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 300; i++) {
            try (Socket ignored = new Socket("localhost", port)) {
                System.setProperty("adv.test.data", new File(dir, "data").getPath());
                System.setProperty("adv.test.log", log.getPath());
                System.setProperty(RetrofitClient.BASE_URL_PROPERTY, "http://localhost:" + port + "/");
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("stand-in server did not start: " + new String(Files.readAllBytes(log.toPath())));
    }

    /** The last OTP that the stand-in printed for this number. */
    static String lastOtp(String mobile) throws IOException {
        String otp = null;
        for (String line : Files.readAllLines(new File(System.getProperty("adv.test.log")).toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("OTP for " + mobile + ": ")) otp = line.substring(line.lastIndexOf(' ') + 1);
        }
        return otp;
    }

    /** Records that the stand-in stored in data/<kind>.txt, one form-encoded line each. */
    static List<String> records(String kind) throws IOException {
        File file = new File(data(), kind + ".txt");
        return file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : java.util.Collections.<String>emptyList();
    }

    /** Waits for the reply to the request that the screen's progress dialog stands for. */
    static void awaitReply() throws Exception {
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
    }

    /** Runs the main looper until the condition holds, while replies arrive from the server. */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
