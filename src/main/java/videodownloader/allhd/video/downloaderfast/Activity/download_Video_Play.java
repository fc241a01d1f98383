/*
 * Plays one video file, named by the "path" intent extra, in a full-screen VideoView with a seek
 * bar, elapsed and total time, and play/pause, share and delete controls. Playback starts in
 * onPrepared and in onResume. While the video plays, progressUpdater refreshes the seek bar and
 * elapsed time every 100 ms, and it stops itself when the video stops. isPlaying mirrors the
 * play/pause state and is changed by taps, completion and resume. Delete opens a confirmation
 * dialog, and a RESULT_OK for request code 2 notifies AllDownloadActivity and closes the screen.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import ads.AnalyticsHelper;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

import app.screen.VideoPlayDismissListener;
import app.screen.VideoPlayDeleteListener;
import app.screen.VideoPlayRefreshRunnable;

import videodownloader.allhd.video.downloaderfast.R;

public class download_Video_Play extends AppCompatActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener {
    public SeekBar seekBar;
    public Dialog deleteDialog;
    public ImageView shareButton, returnButton, playPauseButton;
    public String filePath;
    public TextView titleView;
    /**
     * Starts true because onPrepared starts playback without a tap; the play/pause tap reads it to
     * choose between pausing and playing.
     */
    public boolean isPlaying = true;
    public TextView totalTimeView;
    public TextView currentTimeView;
    public VideoView videoView;
    public ImageView deleteButton;
    /**
     * Duration in ms from onPrepared; it stays 0 until then.
     */
    public int videoDuration = 0;
    /**
     * Running total of the file.length() values added by deleteRecursively; nothing here resets
     * it, so repeated calls add up.
     */
    public int deletedBytes = 0;

    /**
     * Deletes depth-first, children before their directory, because File.delete fails on a
     * non-empty directory. Each length is added before deletion, and the long sum is narrowed to
     * int, so totals past Integer.MAX_VALUE wrap. Only the result for the given file is returned;
     * a missing file gives false, and a null listFiles result skips the children.
     */
    public boolean deleteRecursively(File file) {
        boolean success = false;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        // The recursive call counts the child's size.
                        deleteRecursively(child);
                    }
                }
                this.deletedBytes = (int) (this.deletedBytes + file.length());
                success = file.delete();
            } else {
                this.deletedBytes = (int) (this.deletedBytes + file.length());
                success = file.delete();
            }
        }
        return success;
    }

    /**
     * Hours appear only from 3,600,000 ms upward and are not zero-padded, minutes and seconds
     * always have two digits, and leftover milliseconds are dropped. For example, 3,725,000 ms
     * leaves a remainder of 125,000, giving minutes 2 and seconds 5, so "1:02:05"; 65,400 ms gives
     * "01:05".
     */
    public final String formatTime(long mils) {
        StringBuffer buf = new StringBuffer();
        int remainder = (int) (mils % 3600000);
        int minutes = (int) (remainder / 60000);
        int seconds = (int) ((remainder % 60000) / 1000);
        if (mils >= 3600000) {
            buf.append(mils / 3600000).append(":");
        }
        buf.append(String.format("%02d", new Object[]{Integer.valueOf(minutes)})).append(":").append(String.format("%02d", new Object[]{Integer.valueOf(seconds)}));
        return buf.toString();
    }

    /**
     * Shows the play icon and pauses; progressUpdater then stops reposting, because the view is no
     * longer playing. The isPlaying field is left to the caller.
     */
    public void pauseVideo() {
        if (this.videoView != null) {
            this.playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_video));
            this.videoView.pause();
        }
    }

    /**
     * Shows the pause icon, starts playback and restarts the 100 ms progress loop that pausing or
     * completion ended; the callers set isPlaying.
     */
    public void playVideo() {
        if (this.videoView != null) {
            this.playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_downloading));
            this.videoView.start();
            this.seekBar.postDelayed(this.progressUpdater, 100L);
        }
    }

    /**
     * The seek bar's max is the duration in ms, so the current position is set as progress
     * directly. The runnable reposts itself every 100 ms only while the view is playing, so
     * pausing or completion ends the loop until playVideo or onPrepared posts it again.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (download_Video_Play.this.seekBar != null) {
                download_Video_Play.this.seekBar.setProgress(download_Video_Play.this.videoView.getCurrentPosition());
                download_Video_Play.this.currentTimeView.setText(download_Video_Play.this.formatTime((long) download_Video_Play.this.videoView.getCurrentPosition()));
            }
            if (download_Video_Play.this.videoView.isPlaying()) {
                download_Video_Play.this.seekBar.postDelayed(download_Video_Play.this.progressUpdater, 100L);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 2 is handled, and the toast reports it as a deletion. A
        // message with what = 1 goes to AllDownloadActivity's static refreshHandler when one
        // exists. VideoPlayRefreshRunnable is posted 500 ms later, and the screen finishes at
        // once.
        if (resultCode == RESULT_OK && requestCode == 2) {
            if (AllDownloadActivity.refreshHandler != null) {
                Message refreshMessage = new Message();
                refreshMessage.what = 1;
                AllDownloadActivity.refreshHandler.sendMessage(refreshMessage);
            }
            Toast.makeText(this, "Delete successfully", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new VideoPlayRefreshRunnable(this), 500);
            finish();
        }
    }

    /**
     * super.onBackPressed() is not called, so the default back handling that finishes the activity
     * does not run here.
     */
    @Override
    public void onBackPressed() {
        BackPressHelper.handleBackPress();
        AnalyticsHelper.showInterstitial(this);
    }

    @Override
    public void onClick(View v) {
        // Only the return, play/pause and share views are registered with this listener; the
        // delete button has its own listener.
        switch (v.getId()) {
            case R.id.iv_return11:
                onBackPressed();
                return;
            case R.id.iv_start_pause:
                // isPlaying picks the action and is flipped after it, so successive taps alternate
                // between pause and play.
                if (this.isPlaying) {
                    pauseVideo();
                    this.isPlaying = false;
                    return;
                }
                playVideo();
                this.isPlaying = true;
                return;
            case R.id.share_video:
                // Pauses first, then shares the file as video/mp4 through a FileProvider content
                // URI. getUriForFile throws IllegalArgumentException unless the authority
                // packageName + ".provider" matches a declared provider and the file lies under
                // one of its configured paths.
                pauseVideo();
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("video/mp4");
                share.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_share_msg) + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                share.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
                share.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(filePath)));
                startActivity(Intent.createChooser(share, "Share Using"));
                return;
            default:
                return;
        }
    }

    /**
     * Shows the play icon and clears isPlaying, so the next tap on play/pause calls playVideo.
     */
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.isPlaying = false;
        this.playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_video));
    }

    /**
     * The intent must carry a "path" extra, because new File throws NullPointerException on a null
     * path. The file's name becomes the title, and the VideoView uses this activity as its
     * completion, prepared and error listener.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.download_video_play);
        final Intent intent = getIntent();
        this.deleteButton = (ImageView) findViewById(R.id.delete);
        this.filePath = getIntent().getStringExtra("path");
        LinearLayout bottomBar = (LinearLayout) findViewById(R.id.ll_bottom_bar);
        this.videoView = (VideoView) findViewById(R.id.videoPlayer);
        this.returnButton = (ImageView) findViewById(R.id.iv_return11);
        this.shareButton = (ImageView) findViewById(R.id.share_video);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.currentTimeView = (TextView) findViewById(R.id.tv_curr_time);
        this.totalTimeView = (TextView) findViewById(R.id.tv_total_time);
        this.seekBar = (SeekBar) findViewById(R.id.sb_seek_bar);
        this.playPauseButton = (ImageView) findViewById(R.id.iv_start_pause);
        new StringBuilder("kkkkkkkkk..........positionposition.......intent.getData()::::::: ").append(intent.getData()).toString();
        File f = new File(this.filePath);
        this.returnButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.playPauseButton.setOnClickListener(this);
        this.videoView.setVideoPath(this.filePath);
        this.videoView.setOnCompletionListener(this);
        this.videoView.setOnPreparedListener(this);
        this.videoView.setOnErrorListener(this);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.titleView.setText(f.getName());
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Disabling the button keeps repeated taps from stacking dialogs; nothing in this
                // class enables it again.
                deleteButton.setClickable(false);
                deleteDialog = new Dialog(download_Video_Play.this);
                deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                deleteDialog.setContentView(R.layout.delete_dialog);
                deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                deleteDialog.setCanceledOnTouchOutside(false);
                deleteDialog.setCancelable(false);
                final TextView dialog_title = (TextView) deleteDialog.findViewById(R.id.dialog_title);
                final TextView ad_cancel = (TextView) deleteDialog.findViewById(R.id.ad_cancel);
                final TextView ad_ok = (TextView) deleteDialog.findViewById(R.id.ad_ok);
                ((TextView) deleteDialog.findViewById(R.id.dialog_title)).setText("Delete");
                // dialog_title is the same view that was just set to "Delete", so the question is
                // the text that shows.
                dialog_title.setText("Are you sure you want to delete?");
                ad_cancel.setOnClickListener(new VideoPlayDismissListener(download_Video_Play.this));
                ad_ok.setOnClickListener(new VideoPlayDeleteListener(download_Video_Play.this));
                deleteDialog.show();
            }
        });
        this.seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        AnalyticsHelper.showInterstitial(this);
    }

    /**
     * Pauses playback and the progress loop but leaves isPlaying as it is; onResume sets it to
     * true again.
     */
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    /**
     * Runs once the file is ready. The seek bar's max becomes the duration in ms, so progress maps
     * one to one to playback position; the first progress update waits 1000 ms, and playback
     * starts with the pause icon shown.
     */
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.videoDuration = mediaPlayer.getDuration();
        mediaPlayer.setVolume(60.0f, 60.0f);
        this.seekBar.setMax(mediaPlayer.getDuration());
        this.seekBar.postDelayed(this.progressUpdater, 1000);
        this.totalTimeView.setText(formatTime((long) this.videoDuration));
        this.videoView.start();
        this.playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_downloading));
    }

    /**
     * Only user drags seek. Progress set by progressUpdater arrives with fromUser false, so it
     * does not seek the video to where it already is.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            this.videoView.seekTo(progress);
        }
    }

    /**
     * Also runs on the first start, before onPrepared. It starts playback and sets isPlaying to
     * true, so a video paused by a tap plays again when the screen returns.
     */
    public void onResume() {
        super.onResume();
        playVideo();
        this.isPlaying = true;
    }

    /**
     * Seeking is done live in onProgressChanged, so the start and end of a drag need no action.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Returning false leaves the error unhandled, so the framework's default error handling runs.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
