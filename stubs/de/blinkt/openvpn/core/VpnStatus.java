// Stand-in for the VPN engine's log status: the log buffer and the log writer's thread and handler.
package de.blinkt.openvpn.core;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.LinkedList;

import vpncore.LogItem;

public final class VpnStatus {
    public static final LinkedList<LogItem> logbuffer = new LinkedList<>();
    public static HandlerThread mHandlerThread;
    public static Handler mLogFileHandler;
}
