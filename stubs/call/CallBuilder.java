// Stand-in for Play services' TaskApiCall.Builder.
package call;

import feature.ApiFeature;
import remote.SettingsOperation;

public final class CallBuilder {
    public SettingsOperation operation;
    public ApiFeature[] features;

    /**
     * Both arguments are dropped; the real builder stores them.
     */
    public CallBuilder(int methodKey, boolean autoResolve) {
    }
}
