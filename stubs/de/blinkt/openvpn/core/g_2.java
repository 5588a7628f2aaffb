// Stand-in for the VPN engine's log status: the log buffer and the log writer's thread and handler.
package de.blinkt.openvpn.core;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.LinkedList;

import vpncore.LogItem;

public final class g_2 {
    public static final LinkedList<LogItem> a = new LinkedList<>();
    public static HandlerThread i;
    public static Handler q;
}
