/*
 * Shows the activity_thankyou layout and does nothing else.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import videodownloader.allhd.video.downloaderfast.R;

public class ThankyouActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
    }
}
