package com.velnorio.crowvpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.StandInBackend;

import de.blinkt.openvpn.core.OpenVPNService;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import model.Server;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import storage.ServerStore;
import vpn.home.ServerCache;
import vpncore.VpnControl;

/**
 * Shared steps of the tests: the stand-in backend, waiting for replies, and static state. Tests
 * that extend it start from cleared static state and have their backend closed after them.
 */
public abstract class TestSupport {
    public StandInBackend backend;

    @Before
    public void clearState() {
        reset();
    }

    @After
    public void closeBackend() {
        if (backend != null) {
            backend.close();
        }
    }

    public static final String SERVERS = "stubs/backend/data/servers.json";

    /** Clears what the app keeps in static fields, which outlive a test. */
    public static void reset() {
        if (ServerStore.instance != null) {
            ServerStore.instance.close();
        }
        ServerStore.instance = null;
        ServerCache.cachedServers = new ArrayList<>();
        OpenVPNService.S = "";
        VpnControl.service = null;
        VpnControl.process = null;
    }

    /** The stand-in backend on the port the endpoint settings name, serving the given name/body pairs. */
    public static StandInBackend backend(String... namesAndBodies) throws IOException {
        File dir = Files.createTempDirectory("backend").toFile();
        for (int i = 0; i < namesAndBodies.length; i += 2) {
            Files.write(new File(dir, namesAndBodies[i] + ".json").toPath(),
                    namesAndBodies[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        return new StandInBackend(8787, dir);
    }

    public static String servers() throws IOException {
        return new String(Files.readAllBytes(new File(SERVERS).toPath()), StandardCharsets.UTF_8);
    }

    public static Server germany() {
        return new Server("Berlin-1", "127.0.0.21", "20ms", 200L, "Germany", "DE", "client\nremote 127.0.0.21 443\n", 443, "TCP");
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the VPN service as the system would for the start request the app made; null when there was none. */
    public static OpenVPNService runRequestedVpn() {
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return start == null ? null : Robolectric.buildService(OpenVPNService.class, start).create().startCommand(0, 1).get();
    }

    /** Clicks a dialog button; AlertDialog posts its button clicks to the main looper. */
    public static void click(androidx.appcompat.app.AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for half a second, for replies that must not change anything. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }
}
