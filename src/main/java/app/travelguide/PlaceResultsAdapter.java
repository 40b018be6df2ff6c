/*
 * Shows place search results in a RecyclerView, one row per PlaceResult, and opens
 * NavigationActivity2 when a row is tapped. onBindViewHolder copies each result's name, address,
 * distance, id and coordinates into the row's holder. The holder's click handler reads them back
 * from those fields and views to build the intent extras. The rating string is shared by all rows.
 */
package app.travelguide;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.places.PlaceResult;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.features.NavigationActivity2;

import java.util.List;

public class PlaceResultsAdapter
        extends RecyclerView.Adapter {

    public String rating;

    /**
     * Kept by reference, not copied. It must be non-null, and changes show only after the adapter
     * is notified.
     */
    public List<PlaceResult> items;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_travel_guide, parent, false);
        return new PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaceViewHolder placeHolder = (PlaceViewHolder) holder;

        placeHolder.nameView.setText(items.get(position).getName());
        placeHolder.addressView.setText(items.get(position).getLocation().getAddress());
        placeHolder.ratingView.setText(rating);
        // String concatenation prints the distance as Java renders its type and adds m, for
        // example 250m for an integer 250.
        placeHolder.distanceView.setText(items.get(position).getLocation().getDistance() + "m");
        // Stored on the holder so onClick can send them without going back to items.
        placeHolder.placeId = items.get(position).getId();
        placeHolder.latitude = items.get(position).getLocation().getLat();
        placeHolder.longitude = items.get(position).getLocation().getLng();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PlaceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameView;
        public TextView addressView;
        public TextView ratingView;
        public TextView distanceView;
        public String placeId;
        public double latitude;
        public double longitude;


        public PlaceViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.placePickerItemName);
            addressView = itemView.findViewById(R.id.placePickerItemAddress);
            ratingView = itemView.findViewById(R.id.placePickerItemRating);
            // The rating view stays invisible but still gets the rating text, which onClick sends
            // as the ll extra.
            ratingView.setVisibility(View.INVISIBLE);
            distanceView = itemView.findViewById(R.id.placePickerItemDistance);


            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {

            Context context = nameView.getContext();

            Intent intent = new Intent(context, NavigationActivity2.class);

            // name and ll are CharSequence extras taken from the views' text, while ID, latitude
            // and longitude come from the fields set in onBindViewHolder.
            intent.putExtra("name", nameView.getText());
            intent.putExtra("ID", placeId);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            intent.putExtra("ll", ratingView.getText());

            context.startActivity(intent);

        }
    }


    public PlaceResultsAdapter(
            final Context context,
            List<PlaceResult> items,
            String rating) {

        this.items = items;
        this.rating = rating;


    }


}
