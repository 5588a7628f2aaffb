// Stand-in for the VPN engine's log entry.
package vpncore;

public final class LogItem {
    public final long time = System.currentTimeMillis();
    public final String message;

    public LogItem(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return time + " " + message;
    }
}
