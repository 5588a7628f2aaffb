// Stand-in for the OpenVPN engine's service. No tunnel is built on this host: on start it reports
// WAIT, then CONNECTED with a running clock, through the "connectionState" local broadcast (extras
// "state" and "duration"), and DISCONNECTED when it is stopped. S keeps the last state.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Locale;

import vpncore.LogItem;
import vpncore.VpnControl;

public class OpenVPNService extends VpnService {
    public static String S = "";
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long connectedAt;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VpnControl.service = this;
        VpnControl.EngineProcess process = new VpnControl.EngineProcess();
        VpnControl.process = process;
        send("WAIT");
        handler.post(() -> {
            connectedAt = System.currentTimeMillis();
            send("CONNECTED");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (process.alive && S.equals("CONNECTED")) {
                        send("CONNECTED");
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 1000);
        });
        return START_NOT_STICKY;
    }

    public void notifyStopped() {
        send("DISCONNECTED");
        stopSelf();
    }

    public void send(String state) {
        S = state;
        synchronized (VpnStatus.logbuffer) {
            VpnStatus.logbuffer.add(new LogItem("state " + state));
        }
        long seconds = state.equals("CONNECTED") ? (System.currentTimeMillis() - connectedAt) / 1000 : 0;
        Intent intent = new Intent("connectionState").putExtra("state", state).putExtra("duration",
                String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
