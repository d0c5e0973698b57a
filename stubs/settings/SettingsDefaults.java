// Stand-in for Play services' LocationServices settings constant.
package settings;

public final class SettingsDefaults {
    public static final int value = 0;
}
