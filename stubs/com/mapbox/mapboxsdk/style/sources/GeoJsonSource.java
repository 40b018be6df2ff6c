// Stand-in for the Mapbox Maps SDK v9 class com.mapbox.mapboxsdk.style.sources.GeoJsonSource: the
// features it was last given, as plain state.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoJsonSource extends Source {
    private volatile List<Feature> features = Collections.emptyList();

    public GeoJsonSource(String id) {
        super(id);
    }

    public void setGeoJson(Feature feature) {
        features = Collections.singletonList(feature);
    }

    public void setGeoJson(FeatureCollection featureCollection) {
        List<Feature> all = featureCollection.features();
        features = all == null ? Collections.emptyList() : new ArrayList<>(all);
    }

    /** The source's features; the stand-in applies no filter, so pass null. */
    public List<Feature> querySourceFeatures(Expression filter) {
        // Every feature set is returned, whereas the SDK returns only those in tiles it has
        // loaded.
        return new ArrayList<>(features);
    }
}
