// Stand-in for Play services' TaskApiCall.
package api;

import call.CallBuilder;
import feature.ApiFeature;

public final class ApiCall {
    public final CallBuilder builder;

    /**
     * Only the builder is kept; TaskApiCall keeps its features.
     */
    public ApiCall(CallBuilder builder, ApiFeature[] features, boolean autoResolve, int methodKey) {
        this.builder = builder;
    }
}
