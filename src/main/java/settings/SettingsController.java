/*
 * Builds a fixed settings tree once from the given limit: Settings holds SessionLimits, which
 * holds maxEvents. getSettings returns that same instance every time. maxEvents is stored as
 * given, with no check on zero or negative values.
 */
package settings;

/**
 * The crash event store's settings: how many events a session keeps.
 */
public final class SettingsController implements SettingsProvider {
    public final Settings settings;

    public SettingsController(int maxEvents) {
        settings = new Settings(new SessionLimits(maxEvents));
    }

    public Settings getSettings() {
        return settings;
    }

    public static final class Settings {
        public final SessionLimits sessionLimits;

        public Settings(SessionLimits sessionLimits) {
            this.sessionLimits = sessionLimits;
        }
    }

    public static final class SessionLimits {
        public final int maxEvents;

        public SessionLimits(int maxEvents) {
            this.maxEvents = maxEvents;
        }
    }
}
