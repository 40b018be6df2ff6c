package app.travelguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.GuideCategory;

import com.alphaapp.letsgo.karta.navigation.R;

import java.util.ArrayList;

public class TravelListAdapter extends RecyclerView.Adapter {

    /**
     * The list is held by reference. Changes to it need an adapter notify before they show.
     */
    public ArrayList<GuideCategory> items;

    public ItemClickListener listener;

    /**
     * The interface declares no methods. TravelGuideClickListener casts it to
     * TravelGuideActivityListener, so any other implementation fails when a row is clicked.
     */
    public interface ItemClickListener {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {

        // inflate the item Layout
        View itemView
                = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_travel, parent, false);

        // return itemView
        return new TravelViewHolder(itemView);
    }

    /**
     * The context argument is not kept.
     */
    public TravelListAdapter(Context context, ArrayList<GuideCategory> items
            , ItemClickListener listener) {
        this.items = items;
        this.listener = listener;

    }

    // This function is called by the
    // layout manager when it wants to new
    // data in an existing row
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                  final int position) {

        final TravelViewHolder travelViewHolder = (TravelViewHolder) holder;

        // Set the data to the views
        // of our screen class
        GuideCategory currentGuide = items.get(position);
        // A fresh listener on every bind ties the click to the item now shown in this recycled
        // view, not to the one it first held.
        travelViewHolder.itemView.setOnClickListener(new TravelGuideClickListener(travelViewHolder, listener, items.get(position), position));
        travelViewHolder.nameView.setText(currentGuide.itemName);
        // image must be a drawable resource id.
        travelViewHolder.imageView.setImageResource(currentGuide.image);
    }

    // This function returns the total
    // number of items in the list
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The holder is static, so it keeps no reference to the adapter.
     */
    public static class TravelViewHolder
            extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView imageView;

        public TravelViewHolder(View itemView) {
            super(itemView);

            // To access the screen data like
            // the name and the image of the screen
            nameView = itemView.findViewById(R.id.tvItemName);
            imageView = itemView.findViewById(R.id.imgTravel_item);
        }


    }
}
