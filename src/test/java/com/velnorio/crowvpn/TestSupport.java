package com.velnorio.crowvpn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.StandInBackend;

import de.blinkt.openvpn.core.OpenVPNService;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import storage.ServerStore;
import vpn.home.ServerCache;
import vpncore.VpnControl;

/** Shared steps of the tests: the stand-in backend, waiting for replies, and static state. */
public final class TestSupport {
    public static final String SERVERS = "stubs/backend/data/servers.json";

    /** Clears what the app keeps in static fields, which outlive a test. */
    public static void reset() {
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
