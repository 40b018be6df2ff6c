// Stand-in for the Mapbox Navigation SDK's turn-by-turn screen com.mapbox.services.android.navigation
// .ui.v5.MapboxNavigationActivity (the SDK and its renderer are not here): a plain screen that shows
// the route it was given, its length and time and then each step's instruction.
package com.mapbox.services.android.navigation.ui.v5;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.RouteLeg;

import java.util.Locale;

public class MapboxNavigationActivity extends Activity {
    static final String EXTRA_ROUTE = "com.mapbox.services.android.navigation.ui.v5.route";
    /**
     * This flag is never read here, so no simulated drive runs, unlike the SDK's screen.
     */
    static final String EXTRA_SIMULATE = "com.mapbox.services.android.navigation.ui.v5.simulate";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DirectionsRoute route = DirectionsRoute.fromJson(getIntent().getStringExtra(EXTRA_ROUTE));
        StringBuilder text = new StringBuilder(String.format(Locale.US, "%.1f km, %d min\n",
                route.distance() / 1000, Math.round(route.duration() / 60)));
        if (route.legs() != null) {
            for (RouteLeg leg : route.legs()) {
                for (LegStep step : leg.steps() == null ? java.util.Collections.<LegStep>emptyList() : leg.steps()) {
                    text.append('\n').append(step.maneuver().instruction());
                }
            }
        }
        TextView instructions = new TextView(this);
        instructions.setText(text);
        ScrollView root = new ScrollView(this);
        root.addView(instructions);
        setContentView(root);
    }
}
