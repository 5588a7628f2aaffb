package settings;

/**
 * Source of the crash event store's settings.
 */
public interface SettingsProvider {
}
