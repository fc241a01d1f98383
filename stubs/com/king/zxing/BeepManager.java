// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package com.king.zxing;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

import java.io.Closeable;

/**
 * Stand-in for ZXingLite's BeepManager: beeps on a result (no vibration: the flag stays unused).
 * d: vibrate, e: play the beep.
 */
public final class BeepManager implements Closeable {
    final Activity activity;
    public boolean d;
    public boolean e;
    ToneGenerator tone;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    /** Gets ready to beep when beeping is on and the ringer is not silenced. */
    public synchronized void updatePrefs() {
        close();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (e && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
    }

    public synchronized void playBeepSoundAndVibrate() {
        if (tone != null) {
            // A generated tone stands in for ZXingLite's bundled beep sound.
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
    }

    @Override
    public synchronized void close() {
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }
}
