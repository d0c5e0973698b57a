// Stand-in for Play services' GoogleApi.Settings.
package client;

/**
 * Carries no settings, unlike GoogleApi.Settings.
 */
public final class ClientSettings {
    public static final ClientSettings defaults = new ClientSettings();
}
