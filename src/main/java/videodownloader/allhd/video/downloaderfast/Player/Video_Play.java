/*
 * Plays a list of videos as full-screen pages in a vertical RecyclerView that snaps to one item at
 * a time. The list is JSON kept under the key "list" in default SharedPreferences and decoded with
 * Gson, while the intent supplies the starting index and a source string. Each scroll event turns
 * the scroll offset into a page index; on a new page the old ExoPlayer is released and setupPlayer
 * builds a new one on that row's PlayerView and wires the row's pause, share and save controls.
 * The activity also receives player events: buffering shows the progress bar, and a finished video
 * scrolls to the next page or closes the screen after the last one. A screen-dim wake lock is held
 * while the screen is in front, and a native banner ad is loaded when a network is connected.
 */
package videodownloader.allhd.video.downloaderfast.Player;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;

import state.PlayerState;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import ui.ads.MediaScanListener;
import ui.ads.PlayFacebookAdListener;

import videodownloader.allhd.video.downloaderfast.App;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.DataModel;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

public class Video_Play extends AppCompatActivity implements Player.EventListener {

    public PowerManager.WakeLock wakeLock;
    public ImageView backImage;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public Dialog dialog;
    public VideoAdapter adapter;
    public SimpleExoPlayer player;
    public CacheDataSourceFactory mediaDataSourceFactory;
    public LinearLayoutManager layoutManager;
    public ArrayList<DataModel> mediaList;
    /**
     * Starts at -1, which no page index equals, so the first scroll callback always builds a
     * player, whatever the starting page is.
     */
    public int currentPosition = -1;
    /**
     * Holds the starting index from the intent, then setupPlayer overwrites it with the page just
     * set up; the row click listeners read it at click time, so they act on the most recently set
     * up page.
     */
    public int position;
    public String from;
    /**
     * Static and reassigned in every onCreate; all save paths in this class are built by plain
     * string concatenation onto it.
     */
    public static String downloadPath;
    public ImageView playImage;
    /**
     * Set by shareVideo and cleared in onResume; while it is true, a tap on the row does not
     * resume playback.
     */
    public boolean onShare;
    public File file;
    public NativeAdLayout adLayout;
    public NativeBannerAd bannerAd;
    public NativeAd nativeAd;
    public FrameLayout adPlaceholder, tempLayout;
    public LinearLayout adContainer;

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player_activity);
        // The path ends in a slash, so file names can be appended directly, giving the form
        // <external root>/Download/<app name>/<name>.
        downloadPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + getResources().getString(R.string.app_name) + "/";
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.data_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        adPlaceholder = findViewById(R.id.exit_fl_adplaceholder);
        tempLayout = findViewById(R.id.exit_lytTemp);
        adLayout = findViewById(R.id.exit_native_ad_container);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no active network, hence the null test first;
        // without a connection bannerAd stays null.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (isConnected) {
            bannerAd = new NativeBannerAd(this, "");
            PlayFacebookAdListener adListener = new PlayFacebookAdListener(this);
            bannerAd.setAdListener(adListener);
            bannerAd.loadAd();

        }

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        // With nothing stored, the default empty string is what gets decoded.
        String json = mPrefs.getString("list", "");
        Type wordListType = new TypeToken<List<DataModel>>() {
        }.getType();
        // For a List target type Gson builds an ArrayList, which is what lets this cast succeed.
        mediaList = (ArrayList<DataModel>) gson.fromJson(json, wordListType);
        // With no extra, the screen opens on item 0.
        position = getIntent().getIntExtra("position", 0);
        from = getIntent().getStringExtra("from");
        backImage = findViewById(R.id.back_image);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progress_bar);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_DIM keeps the screen on but allows it to dim; ON_AFTER_RELEASE resets the
        // user-activity timer when the lock is released, so the screen stays on a little longer
        // afterwards.
        wakeLock = pm.newWakeLock((PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE), "My Tag");
        // Acquired with no timeout; onPause and onDestroy release it.
        wakeLock.acquire();
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // Snapping makes each fling settle on exactly one row, which the offset-to-page formula in
        // onScrolled depends on.
        snapHelper.attachToRecyclerView(recyclerView);
        boolean downloadshow = getIntent().getBooleanExtra("downloadshow", false);
        adapter = new VideoAdapter(this);
        adapter.setHasStableIds(true);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                try {
                    // Integer division assumes every row is as tall as the RecyclerView; for
                    // example, a height of 1000 px and an offset of 2500 px give page 2.
                    int newPosition = (int) (recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight());
                    // Only a change of page tears down the old player and builds a new one; small
                    // scrolls within the same page reuse the current player. The page counts as
                    // set up only once setupPlayer returns, so a failed one is tried again.
                    if (newPosition != currentPosition) {
                        if (player != null) {
                            player.verifyApplicationThread();
                            // The listener is removed before release so the old player sends no
                            // more events to this activity.
                            player.player.removeListener(Video_Play.this);
                            player.release();
                        }
                        setupPlayer(newPosition);
                        currentPosition = newPosition;
                    }
                } catch (Exception ignored) {

                }

            }
        });
        // After this jump, the following layout pass reports a scroll with zero deltas, and that
        // callback builds the first player.
        recyclerView.scrollToPosition(position);
        PlayerState.opened = true;
    }

    /**
     * The adapter inflates empty rows whose count follows mediaList; the visible row is filled in
     * only when setupPlayer runs for it.
     */
    public class VideoAdapter extends RecyclerView.Adapter {

        public Context context;

        public VideoAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_play_video, parent, false);
            return new VideoViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binding sets nothing, so a recycled row keeps the views and listeners that an
            // earlier setupPlayer left on it.
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;


        }

        @Override
        public int getItemCount() {
            // mediaList must be non-null here, since its size is read on every layout.
            return mediaList.size();
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public VideoViewHolder(@NonNull View itemView) {
                super(itemView);
                // The holder only looks the PlayerView up; setupPlayer finds it again through the
                // layout manager.
                PlayerView playerView = itemView.findViewById(R.id.playerview);


            }
        }


    }

    /**
     * Copies file into file2, creating parent folders as needed, then broadcasts a media scan for
     * file2. A failed open or transfer throws.
     */
    public void copyFile(File file, File file2, Context context) throws IOException {
        String logMessage = ".....pic_copyFile.....file :" + file + "\n....file2 : " + file2;
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        if (!file2.exists()) {
            // The target is created only when missing; if it already exists, opening the output
            // stream below truncates it before the copy.
            file2.createNewFile();
        }
        ReadableByteChannel channel = (new FileInputStream(file)).getChannel();
        try {
            FileChannel channel1 = (new FileOutputStream(file2)).getChannel();
            try {
                // Bytes are written from offset 0 of the target, and the count is the source
                // length at this moment; a 5 MB source asks for 5 MB.
                channel1.transferFrom(channel, 0, file.length());

                Intent intent=new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Uri uri = Uri.fromFile(file2);
                intent.setData(uri);
                context.sendBroadcast(intent);
                // The return sits inside both try blocks, so both finally blocks close their
                // channels before it takes effect.
                return;
            } finally {
                // The channels are closed on success and on failure; a failure reaches the caller.
                channel1.close();
            }
        } finally {
            if (channel != null)
                channel.close();
        }


    }

    public void setupPlayer(int currentPosition) {
        int size = mediaList.size();
        this.position = currentPosition;
        DataModel dataModel = mediaList.get(currentPosition);
        // position was just set to currentPosition, so this reads the same row as dataModel.
        String title = mediaList.get(position).getTitle();
        // Takes the part of the title after the last slash; "a/b/clip" gives "clip". With no
        // slash, lastIndexOf gives -1, the start becomes 0, and the whole title is kept.
        String fileName = title.substring(title.lastIndexOf('/') + 1, title.length());
        // The target name adds ".mp4", so the "clip" title maps to downloadPath + "clip.mp4".
        file = new File(downloadPath + fileName + ".mp4");
        file.getPath();
        // Returns null if the row at this position is not laid out, so the next call throws a
        // NullPointerException before a player is built.
        View currentView = layoutManager.findViewByPosition(currentPosition);
        PlayerView playerView = currentView.findViewById(R.id.playerview);
        // cache flag 2: ignore the cache on error
        mediaDataSourceFactory = new CacheDataSourceFactory((SimpleCache) App.cacheManager, new DefaultDataSourceFactory(this, Util.getUserAgent(this, "Hello India")), 2);
        // A new player is built for every page; the previous one was released in onScrolled before
        // this call.
        SimpleExoPlayer exoPlayer = new SimpleExoPlayer.Builder(this).build();
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        DrmSessionManager<ExoMediaCrypto> drmSessionManager = DrmSessionManager.DUMMY;
        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
        // The source reads the item's path through the cache-backed factory, with default
        // extractors, no DRM, the default error policy, no custom cache key, a 1,048,576-byte
        // loading check interval and no tag.
        exoPlayer.prepare(new ProgressiveMediaSource(Uri.parse(dataModel.getPath()), mediaDataSourceFactory, extractorsFactory, drmSessionManager, loadErrorPolicy, null, 1024 * 1024, null));
        String path = dataModel.getPath();
        adapter.notifyDataSetChanged();
        exoPlayer.verifyApplicationThread();
        // This registers the activity for player events through the player's internal listener
        // list; addIfAbsent checks it against the holders already present.
        exoPlayer.player.listeners.addIfAbsent(new BasePlayer.ListenerHolder(this));
        playerView.setPlayer(exoPlayer);
        // With the built-in controls off, taps reach the row's own click listener below, which
        // toggles playback.
        playerView.setUseController(false);
        // Playback starts as soon as enough data is buffered, and the buffering and ready states
        // toggle the progress bar.
        exoPlayer.setPlayWhenReady(true);
        // The field is replaced only once the new player is prepared and attached to its view.
        player = exoPlayer;

        // Each of these lookups goes through findViewByPosition for the same row, so all of them
        // need the row to be laid out.
        TextView audioNameTextView = layoutManager.findViewByPosition(currentPosition).findViewById(R.id.sound_name);
        audioNameTextView.setText(mediaList.get(currentPosition).getTitle());
        audioNameTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        playImage = layoutManager.findViewByPosition(currentPosition).findViewById(R.id.imageview_play);
        LinearLayout sharedLayout = layoutManager.findViewByPosition(currentPosition).findViewById(R.id.shared_layout);
        RelativeLayout itemLayout = layoutManager.findViewByPosition(currentPosition).findViewById(R.id.mainlayout);
        LinearLayout download_layout = layoutManager.findViewByPosition(currentPosition).findViewById(R.id.download_video);

        playImage.setVisibility(View.INVISIBLE);
        // from must be non-null here; on this one source value, the save button shows only when no
        // saved copy exists yet.
        if (from.equals("whatsapp")) {
            // The existence check uses downloadPath plus the full title, while a save below writes
            // downloadPath plus the source file's name.
            String path1 = downloadPath + mediaList.get(position).getTitle();
            File file = new File(path1);
            if (file.exists()) {
                download_layout.setVisibility(View.GONE);
            } else {
                download_layout.setVisibility(View.VISIBLE);
            }
        } else {
            download_layout.setVisibility(View.GONE);


        }
        download_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is resolved at click time from position, so it follows whichever page
                // was set up last.
                File file = new File(mediaList.get(position).getPath());
                try {
                    file.getPath();
                    file.getName();
                    // copyFile creates the download folder when needed and sends its own scan
                    // broadcast.
                    copyFile(file, new File(downloadPath + file.getName()), Video_Play.this);

                    // A second scan is requested through MediaScannerConnection, with
                    // MediaScanListener receiving the callback.
                    MediaScannerConnection.scanFile(Video_Play.this, new String[]{downloadPath + file.getName()}, null, new MediaScanListener(Video_Play.this));

                    File file1 = new File(downloadPath + file.getName());
                    // The button hides only once the copied file is present under the download
                    // folder.
                    if (file1.exists()) {
                        download_layout.setVisibility(View.GONE);

                    } else {
                        download_layout.setVisibility(View.VISIBLE);
                    }
                    // This toast is shown only after a copy that did not throw IOException.
                    Toast.makeText(Video_Play.this, "Video Saved Successfully.", Toast.LENGTH_SHORT).show();

                } catch (IOException ignored) {
                    ignored.printStackTrace();

                }

            }
        });
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getPlayWhenReady() runs before the null check: a null player throws here and the
                // check below does nothing.
                if (player.getPlayWhenReady()) {
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        playImage.setVisibility(View.VISIBLE);
                        playImage.setImageResource(R.drawable.ic_play_video);
                    }
                } else {
                    // onShare is true from shareVideo until the next onResume, and during that
                    // span a tap does not resume playback.
                    if (!onShare) {
                        resumePlayback();
                    }
                }
            }
        });

        sharedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path is read at click time, so the share follows the current page.
                shareVideo(mediaList.get(position).getPath());
            }
        });
    }

    private void shareVideo(String path) {
        // The flag is raised before the chooser opens, so it is already set when this screen goes
        // to the background.
        onShare = true;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/mp4");
        // The shared text is the app's share message followed by a store link built from the
        // package name.
        String shareBody = getResources().getString(R.string.app_share_msg) + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
        share.putExtra(Intent.EXTRA_TEXT, shareBody);
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The authority is the package name plus ".provider", and it must match the app's declared
        // FileProvider; getUriForFile throws IllegalArgumentException for a file outside that
        // provider's configured paths.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path)));
        startActivity(Intent.createChooser(share, "Share Using"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released and the field set to null, so later null checks skip it.
        if (player != null) {
            player.release();
            player = null;
        }
        // onPause may already have released the lock, and releasing it again would throw, hence
        // the isHeld test.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also shows the play icon over the video, so a later tap or return resumes from
        // the same spot.
        if (player != null) {
            player.setPlayWhenReady(false);
            playImage.setVisibility(View.VISIBLE);
            playImage.setImageResource(R.drawable.ic_play_video);
        }
        // The screen lock is held only while the screen is in front; onResume takes it again.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs before onResume when the screen comes back from the background, and this
        // resume does not check onShare.
        resumePlayback();
    }

    /**
     * Used by the row tap and by onRestart; it hides the overlay icon and swaps its image for the
     * next pause.
     */
    public final void resumePlayback() {
        if (player != null) {
            player.setPlayWhenReady(true);
            playImage.setVisibility(View.GONE);
            playImage.setImageResource(R.drawable.ic_pause_downloading);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        onShare = false;
        // The lock is taken again with no timeout, to be released by the next onPause or
        // onDestroy.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case 2: // buffering
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 4: // ended
                // For example, with 5 items and currentPosition 2 the list scrolls to 3, and that
                // scroll sets up the next player; at 4, the last index, the screen finishes.
                if (adapter.getItemCount() - 1 != currentPosition) {
                    recyclerView.smoothScrollToPosition(currentPosition + 1);
                } else {
                    finish();
                }
                break;
            case 3: // ready
                progressBar.setVisibility(View.INVISIBLE);
                break;
            default:

                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        String str = "error::::::::::::" + error;


    }

    /**
     * Like this one, the remaining callbacks are empty or pass to the interface defaults, so those
     * events have no effect on this screen.
     */
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(reason);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean enabled) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {


    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {


    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }
}
