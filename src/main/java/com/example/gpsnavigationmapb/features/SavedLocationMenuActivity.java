/*
 * Shows the user's three saved places (home, work and favorite) and routes taps on them. On
 * creation it reads each place from a shared preferences file as a "latitude,longitude" string. It
 * passes the parsed coordinates, with that place's TextView, to LocationUtils.updateAddress, and
 * hides the edit icon of any place with no stored value. Taps on cards and edit icons start
 * SavedLocationActivity with a bundle naming the place ("key") and the mode ("key_type"), while
 * delete icons remove the stored value and clear the label. A native ad from AdManager is shown
 * too, reusing one already held or asking for a new one.
 */
package com.example.gpsnavigationmapb.features;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.ApplicationClass;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import com.example.gpsnavigationmapb.utils.LocationUtils;

public class SavedLocationMenuActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView homeAdrsIcon,workAdrsIcon,favAdrsIcon,editHomeIcon,editWorkIcon,editFavIcon;
    /**
     * Static, so every new instance of this activity replaces them with its own views; the delete
     * branches of onClick clear them through these fields.
     */
    public static TextView homeAdrs,workAdrs,favAdrs;
    public CardView homeAdrsCard,workAdrsCard,favAdrsCard;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_location_menu);

        homeAdrs = findViewById(R.id.tv_home_addrss);
        workAdrs = findViewById(R.id.tv_work_addrss);
        favAdrs = findViewById(R.id.tv_fav_addrss);

        homeAdrsIcon = findViewById(R.id.img_del_home_adrs);
        workAdrsIcon = findViewById(R.id.img_del_work_adrs);
        favAdrsIcon = findViewById(R.id.img_del_fav_adrs);

        homeAdrsIcon.setOnClickListener(this);
        workAdrsIcon.setOnClickListener(this);
        favAdrsIcon.setOnClickListener(this);

        editHomeIcon = findViewById(R.id.img_edit_home_adrs);
        editWorkIcon = findViewById(R.id.img_edit_work_adrs);
        editFavIcon = findViewById(R.id.img_edit_fav_adrs);

        editHomeIcon.setOnClickListener(this);
        editWorkIcon.setOnClickListener(this);
        editFavIcon.setOnClickListener(this);

        homeAdrsCard = findViewById(R.id.cardView_home);
        workAdrsCard = findViewById(R.id.cardView_work);
        favAdrsCard = findViewById(R.id.cardView_fav);

        homeAdrsCard.setOnClickListener(this);
        workAdrsCard.setOnClickListener(this);
        favAdrsCard.setOnClickListener(this);

        // Same file and keys that onClick reads and clears later; a missing key yields null, which
        // is how an unset place is recognized throughout this class.
        SharedPreferences sharedPreferences = ApplicationClass.appContext.getSharedPreferences("com_voicenavigation_gpsrouteplanner", Context.MODE_PRIVATE);

        String home = sharedPreferences.getString("user_home_adrs", null);
        String work = sharedPreferences.getString("user_work_adrs", null);
        String fav = sharedPreferences.getString("user_favorite_adrs", null);

        // saved addresses are stored as "latitude,longitude"
        if (home != null){
            // Worked example: "52.52,13.40" splits into ["52.52","13.40"], giving latitude 52.52
            // and longitude 13.40. A value without a comma throws ArrayIndexOutOfBoundsException
            // at destination[1], and non-numeric text throws NumberFormatException. Both are
            // caught and only printed, so the label keeps its layout text while the edit icon
            // stays visible.
            try {
                String[] destination = home.split(",");

                double latitude = Double.parseDouble(destination[0]);
                double longitude = Double.parseDouble(destination[1]);

                LocationUtils.updateAddress(ApplicationClass.appContext, latitude, longitude, homeAdrs);

            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            // No stored home address, so the edit icon is hidden; the card tap in onClick still
            // opens SavedLocationActivity in "key_edit" mode, so the place can still be set.
            editHomeIcon.setVisibility(View.INVISIBLE);
        }

        // Same parsing and fallback as the home block, for the value under "user_work_adrs".
        if (work != null){
            try {
                String[] destination = work.split(",");

                double latitude = Double.parseDouble(destination[0]);
                double longitude = Double.parseDouble(destination[1]);

                LocationUtils.updateAddress(ApplicationClass.appContext, latitude, longitude, workAdrs);

            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            editWorkIcon.setVisibility(View.INVISIBLE);
        }

        // Same parsing and fallback again, for the value under "user_favorite_adrs".
        if (fav != null){
            try {
                String[] destination = fav.split(",");

                double latitude = Double.parseDouble(destination[0]);
                double longitude = Double.parseDouble(destination[1]);

                LocationUtils.updateAddress(ApplicationClass.appContext, latitude, longitude, favAdrs);

            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            editFavIcon.setVisibility(View.INVISIBLE);
        }

        // The on-screen back view behaves exactly like the system back key.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // show the already loaded native ad, otherwise load one
        if (AdManager.innerNativeAd != null) {

            ((ShimmerFrameLayout) findViewById(R.id.shimmer_view_container)).stopShimmer();
            ((ShimmerFrameLayout) findViewById(R.id.shimmer_view_container)).setVisibility(View.GONE);
            // By this point the shimmer placeholder is already stopped and hidden, so a rendering
            // failure is printed and leaves the container without the placeholder.
            try {
                AdManager.renderNativeAd((CardView) findViewById(R.id.admob_native_ad_container), AdManager.innerNativeAd);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // No ad held yet: AdManager gets the container, the number 250 and the shimmer view,
            // which is still showing at this point.
            AdManager.loadInnerNativeAd((CardView) findViewById(R.id.admob_native_ad_container),
                250, (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container));

        }

    }

    /**
     * Single handler for the nine views registered with this in onCreate, chosen by view id. Edit
     * icons always open SavedLocationActivity in "key_edit" mode. Cards look up the stored value
     * at tap time and pick "navigation" when one exists or "key_edit" when it is null. Delete
     * icons clear the stored value. The place keys passed on are "key_home", "key_office" and
     * "key_favorite".
     */
    @Override
    public void onClick(View view) {
        // Only the home card branch uses this intent; the other branches go through
        // openSavedLocation, which builds an intent of the same shape.
        Intent intent = new Intent(SavedLocationMenuActivity.this, SavedLocationActivity.class);
        Bundle bundle = new Bundle();

        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;

        switch (view.getId()){
            case R.id.img_edit_home_adrs:
                bundle.putString("key", "key_home");
                bundle.putString("key_type", "key_edit");
                openSavedLocation(bundle);
                break;
            case R.id.img_edit_work_adrs:
                bundle.putString("key", "key_office");
                bundle.putString("key_type", "key_edit");
                openSavedLocation(bundle);
                break;
            case R.id.img_edit_fav_adrs:
                bundle.putString("key", "key_favorite");
                bundle.putString("key_type", "key_edit");
                openSavedLocation(bundle);
                break;
            case  R.id.cardView_home:
                // Read again at tap time rather than reusing the value from onCreate, so a
                // deletion made on this screen is seen. Example: after the home delete icon clears
                // the value, this returns null and the tap opens the editor instead of navigation.
                String home = ApplicationClass.appContext.getSharedPreferences("com_voicenavigation_gpsrouteplanner", Context.MODE_PRIVATE)
                        .getString("user_home_adrs", null);
                bundle.putString("key", "key_home");
                if (home == null){
                    bundle.putString("key_type", "key_edit");
                }else {
                    bundle.putString("key_type", "navigation");
                }
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case  R.id.cardView_work:
                String work = ApplicationClass.appContext.getSharedPreferences("com_voicenavigation_gpsrouteplanner", Context.MODE_PRIVATE)
                        .getString("user_work_adrs", null);
                bundle.putString("key", "key_office");
                if (work == null){
                    bundle.putString("key_type", "key_edit");
                    openSavedLocation(bundle);
                }else {
                    bundle.putString("key_type", "navigation");
                    openSavedLocation(bundle);
                }
                break;
            case  R.id.cardView_fav:
                String favorite = ApplicationClass.appContext.getSharedPreferences("com_voicenavigation_gpsrouteplanner", Context.MODE_PRIVATE)
                        .getString("user_favorite_adrs", null);

                bundle.putString("key", "key_favorite");
                if (favorite == null){
                    bundle.putString("key_type", "key_edit");
                    openSavedLocation(bundle);
                }else {
                    bundle.putString("key_type", "navigation");
                    openSavedLocation(bundle);
                }
                break;

            case R.id.img_del_home_adrs:
                sharedPreferences = getSharedPreferences("com_voicenavigation_gpsrouteplanner", Context.MODE_PRIVATE);

                editor = sharedPreferences.edit();
                // Nothing stored means nothing to remove, so the case ends without writing or
                // showing a toast.
                if (sharedPreferences.getString("user_home_adrs", null) == null){
                    break;
                }
                else {
                    // Putting null under a key makes SharedPreferences.Editor remove it, so later
                    // reads return null and a card tap falls back to "key_edit" mode. apply()
                    // writes to disk in the background, but the in-memory preferences change at
                    // once, so an immediate card tap already sees the removal.
                    editor.putString("user_home_adrs", null);
                    editor.apply();

                    // Only the label is cleared; the edit icon keeps the visibility set in
                    // onCreate.
                    homeAdrs.setText("");
                    Toast toast = Toast.makeText(ApplicationClass.appContext, "Home Address Removed", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

            case R.id.img_del_fav_adrs:
                sharedPreferences = ApplicationClass.appContext.getSharedPreferences("com_voicenavigation_gpsrouteplanner", Context.MODE_PRIVATE);

                editor = sharedPreferences.edit();
                if (sharedPreferences.getString("user_favorite_adrs", null) == null){
                    break;
                }
                else {
                    editor.putString("user_favorite_adrs", null);
                    editor.apply();

                    favAdrs.setText("");
                    Toast toast = Toast.makeText(ApplicationClass.appContext, "Favorite Address Removed", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

            case R.id.img_del_work_adrs:
                sharedPreferences = ApplicationClass.appContext.getSharedPreferences("com_voicenavigation_gpsrouteplanner", Context.MODE_PRIVATE);

                editor = sharedPreferences.edit();
                // When nothing is stored, the empty branch leads straight to the break below,
                // matching the other delete cases.
                if (sharedPreferences.getString("user_work_adrs", null) == null){

                }
                else {
                    editor.putString("user_work_adrs", null);
                    editor.apply();

                    workAdrs.setText("");
                    Toast toast = Toast.makeText(ApplicationClass.appContext, "Work Address Removed", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

        }

    }

    /**
     * Nests the bundle under the "bundle" extra, the same shape the home card branch builds
     * inline.
     */
    public void openSavedLocation(Bundle bundle){
        Intent intent = new Intent(SavedLocationMenuActivity.this, SavedLocationActivity.class);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

}
