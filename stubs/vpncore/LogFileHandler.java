// Stand-in for the VPN engine's log writer: message 102, with a folder, writes the buffered log
// items into vpnlog.txt there.
package vpncore;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class LogFileHandler extends Handler {
    public LogFileHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != 102) {
            return;
        }
        try (Writer writer = new FileWriter(new File((File) message.obj, "vpnlog.txt"))) {
            synchronized (de.blinkt.openvpn.core.VpnStatus.logbuffer) {
                for (LogItem item : de.blinkt.openvpn.core.VpnStatus.logbuffer) {
                    writer.write(item + "\n");
                }
            }
        } catch (IOException e) {
            Log.w("LogFileHandler", "Could not write the VPN log", e);
        }
    }
}
