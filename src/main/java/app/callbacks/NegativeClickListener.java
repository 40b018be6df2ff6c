/*
 * Click handler of the location prompt's negative button: whichever button id arrives in which,
 * the tap only dismisses the dialog it came from and changes nothing else.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.example.gpsnavigationmapb.features.TravelGuideMainActivity;

/**
 * The location prompt's No: closes the dialog and leaves the grid as it is.
 */
public class NegativeClickListener implements DialogInterface.OnClickListener {
    /**
     * The activity argument is not kept.
     */
    public NegativeClickListener(TravelGuideMainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
