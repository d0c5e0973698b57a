// Stand-in for Play services' Api.ApiOptions.NoOptions.
package client;

public final class ClientOptions {
    public static final ClientOptions defaults = new ClientOptions();
}
