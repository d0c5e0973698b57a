// Stand-in for Play services' Feature.
package feature;

public final class ApiFeature {
}
