package videodownloader.allhd.video.downloaderfast.Activity;

import android.os.Bundle;

import u.h;

import videodownloader.allhd.video.downloaderfast.R;

public class ThankyouActivity extends h {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
    }
}
