package model;

/**
 * One event of an app session, as stored by the crash event store.
 */
public final class SessionEvent {
    public final long timestamp;
    public final String type;
    public final String message;

    public SessionEvent(long timestamp, String type, String message) {
        this.timestamp = timestamp;
        this.type = type;
        this.message = message;
    }
}
