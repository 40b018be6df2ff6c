/*
 * Click handler that opens a feedback email draft and shows it through a chooser. The draft is
 * addressed to a string resource, with a fixed subject and an empty body.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.MainActivity;

public class FeedbackEmailListener implements View.OnClickListener {
    public final MainActivity activity;

    public FeedbackEmailListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // SENDTO with a bare mailto: URI matches only apps that handle email.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{activity.getString(R.string.email)});
        intent.putExtra("android.intent.extra.SUBJECT", "Application FeedBack");
        intent.putExtra("android.intent.extra.TEXT", "");
        activity.startActivity(Intent.createChooser(intent, "Email via..."));
    }
}
