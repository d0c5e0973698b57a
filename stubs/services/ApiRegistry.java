// Stand-in for Play services' LocationServices.API.
package services;

public final class ApiRegistry {
    public static final ApiRegistry api = new ApiRegistry();
}
