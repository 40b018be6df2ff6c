// Stand-in for the Mapbox Maps SDK v9 class com.mapbox.mapboxsdk.style.expressions.Expression: only
// the type, for GeoJsonSource.querySourceFeatures's filter.
package com.mapbox.mapboxsdk.style.expressions;

public class Expression {
}
