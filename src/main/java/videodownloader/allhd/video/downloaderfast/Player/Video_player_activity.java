/*
 * Plays a vertical, page-by-page feed of videos and lets the user download or share each one. The
 * feed is a JSON list read from default shared preferences. onCreate loads that list and the
 * paging extras from the intent, then attaches a snapping RecyclerView. Its scroll listener asks
 * for more pages through apiService and DataFetchCallback. When the visible page index changes, it
 * also releases the old SimpleExoPlayer and calls setupPlayer for the new index. setupPlayer binds
 * a cached player to that item's PlayerView and wires the tap, share and download buttons.
 * Downloads run in DownloadTask, which fills a progress dialog and can hand the finished file to
 * shareVideo through the static shareAfterDownload flag.
 */
package videodownloader.allhd.video.downloaderfast.Player;

import ads.AnalyticsHelper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import api.ApiService;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dialog.DownloadCompleteDialog;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ui.ads.DataFetchCallback;
import ui.ads.PlayerActivityFacebookAdListener;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;

import state.PlayerState;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import util.AppUtils;

import videodownloader.allhd.video.downloaderfast.Activity.BackPressHelper;
import videodownloader.allhd.video.downloaderfast.Activity.SplashScreenActivity;
import videodownloader.allhd.video.downloaderfast.App;
import videodownloader.allhd.video.downloaderfast.AppOpenManager;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.AllDataModel;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

public class Video_player_activity extends AppCompatActivity implements Player.EventListener {
    /**
     * Running byte total that deleteRecursively adds to for every file or directory it reaches,
     * whether or not the delete succeeds; nothing in this class resets it.
     */
    public static long deletedBytes;
    /**
     * Set in onCreate to the app's folder under the public Downloads directory, ending in a slash.
     * setupPlayer appends a file name to it directly and DownloadTask builds the same path with
     * new File(dir, name), so both must see the same value.
     */
    public static String saveDirectory;
    /**
     * A share tap sets this to true and a download tap sets it to false;
     * DownloadTask.onPostExecute reads it and clears it after opening the share sheet.
     */
    public static boolean shareAfterDownload;
    public ImageView backImage;
    public ProgressBar bufferingProgress;
    public NativeBannerAd bannerAd;
    public FrameLayout exitLayoutTemp;
    public FrameLayout exitAdPlaceholder;
    public NativeAd nativeAd;
    public NativeAdLayout adContainer;
    public LinearLayout bannerLayout;
    /**
     * Expected download path for the item setupPlayer last handled. The share and download taps
     * test exists() on it, and the close button deletes it.
     */
    public File downloadFile;
    /**
     * Written by DownloadTask.doInBackground on the worker thread and read afterwards by
     * onPostExecute on the main thread.
     */
    public String downloadedPath;
    public ProgressBar downloadProgress;
    public TextView progressText;
    public CacheDataSourceFactory cacheDataSourceFactory;
    public View downloadView;
    public ImageView closeDownloadButton;
    /**
     * -1 before any download, 1 from DownloadTask.onPreExecute, 0 once onPostExecute runs. A
     * cancelled task never reaches onPostExecute, so the value stays 1. onRestart resumes playback
     * only at 0.
     */
    public int downloadState;
    /**
     * Page size from the intent. More items are requested only once the adapter holds at least
     * this many.
     */
    public int pageSize;
    /**
     * Passed to DataFetchCallback; when it is null the scroll listener never requests another
     * page.
     */
    public String urlStatus;
    public PowerManager.WakeLock wakeLock;
    /**
     * The only live player. It is replaced, and the previous one released, whenever the visible
     * page changes.
     */
    public SimpleExoPlayer player;
    public ArrayList<AllDataModel.AllData> shareList;
    public Dialog loadingDialog;
    /**
     * Feed items in display order; adapter position N is dataList.get(N) everywhere in this class.
     */
    public ArrayList<AllDataModel.AllData> dataList;
    public int currentPage;
    public int totalPages;
    /**
     * Set true when a page request starts; no further request is made until it is false again.
     */
    public boolean loadingMore;
    public LinearLayoutManager layoutManager;
    /**
     * Starts as the index passed in the intent, then holds the last index given to setupPlayer.
     */
    public int position;
    public RecyclerView recyclerView;
    public ImageView playIcon;
    public boolean loadingFinished;
    public PlayerAdapter adapter;
    /**
     * Index that currently owns the player, or -1 before the first one is built.
     */
    public int currentPosition;
    /**
     * True from shareVideo until onResume, so tapping the video does not restart playback while
     * the share chooser is up.
     */
    public boolean sharing;
    public ApiService apiService;
    public ApiService backupApiService;
    public LinearLayout helpLayout;
    public int categoryIndex;
    public Dialog downloadDialog;

    /**
     * currentPosition starts at -1, and no page index can equal that, so the first scroll callback
     * always builds a player.
     */
    public Video_player_activity() {
        this.currentPosition = -1;
        this.position = 0;
        this.categoryIndex = 0;
        this.currentPage = 0;
        this.loadingMore = false;
        this.loadingFinished = false;
        this.shareList = new ArrayList<AllDataModel.AllData>();
        this.sharing = false;
        this.downloadState = -1;
    }

    /**
     * Pauses without releasing, so the same player can resume from its position; setting
     * visibility to 0 shows the play icon.
     */
    public static void stopPlayback(final Video_player_activity video_player_activity) {
        if (video_player_activity.player != null) {
            video_player_activity.player.setPlayWhenReady(false);
            video_player_activity.playIcon.setVisibility(0);
            video_player_activity.playIcon.setImageResource(R.drawable.ic_play_video);
        }
    }

    /**
     * Returns true only if the top-level file or directory itself was deleted; results for
     * children are ignored. Null or missing input returns false and adds nothing. For example, a
     * directory holding files of 100 and 200 bytes adds 300 plus the directory's own length() to
     * deletedBytes.
     */
    public static boolean deleteRecursively(final File file) {
        if (file == null) {
            return false;
        }
        boolean deleted = false;
        if (file.exists()) {
            if (file.isDirectory()) {
                final File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    if (listFiles.length > 0) {
                        for (final File child : listFiles) {
                            // The recursive call adds the child's length once.
                            deleteRecursively(child);
                        }
                    }
                }
                Video_player_activity.deletedBytes += file.length();
                if (file.delete()) {
                    deleted = true;
                }
            } else {
                Video_player_activity.deletedBytes += file.length();
                if (file.delete()) {
                    deleted = true;
                }
            }
        }
        return deleted;
    }

    /**
     * Builds a new non-cancelable dialog each time, then starts the task. execute runs
     * onPreExecute at once on this thread, which shows the dialog before the listeners below are
     * attached.
     */
    public void startDownload(final String url, final String title, final LinearLayout linearLayout) {
        this.downloadDialog = new Dialog((Context) this);
        final ViewGroup viewGroup = this.findViewById(android.R.id.content);
        this.downloadView = AppUtils.inflate(viewGroup, R.layout.download_video_layout, viewGroup, false);
        this.downloadProgress = (ProgressBar) this.downloadView.findViewById(R.id.downloading_progress);
        this.closeDownloadButton = (ImageView) this.downloadView.findViewById(R.id.close_download);
        this.progressText = (TextView) this.downloadView.findViewById(R.id.progress_text);
        this.downloadDialog.setContentView(this.downloadView);
        this.downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.downloadDialog.setCancelable(false);
        final DownloadTask downloadTask = new DownloadTask((Context) this, title, linearLayout);
        // Whitespace is percent-encoded before the URL is opened, so "a b.mp4" becomes
        // "a%20b.mp4".
        downloadTask.execute(new String[] { url.replaceAll("\\s", "%20") });
        // Because setCancelable(false) keeps the back key from cancelling, the close button is the
        // user's way to stop a download.
        this.downloadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialogInterface) {
                downloadTask.cancel(true);
            }
        });
        this.closeDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // cancel(true) makes the read loop return null at its next isCancelled check.
                // AsyncTask then calls onCancelled instead of onPostExecute, so the dismiss and
                // the file delete happen here.
                downloadTask.cancel(true);
                Video_player_activity.this.downloadDialog.dismiss();
                if (Video_player_activity.this.downloadFile != null) {
                    deleteRecursively(Video_player_activity.this.downloadFile);
                }
            }
        });
    }

    /**
     * index must be a position the layout manager has already laid out. This method builds the
     * player, replaces the field, and re-wires the item's buttons with listeners that capture this
     * index.
     */
    public void setupPlayer(final int index) {
        final int size = this.dataList.size();
        this.position = index;
        final AllDataModel.AllData allData = this.dataList.get(index);
        final String title = this.dataList.get(index).title;
        // The file name is the text after the last '/'. "clips/funny cat" gives "funny cat", saved
        // as saveDirectory + "funny cat.mp4". Without a '/', lastIndexOf returns -1, so the whole
        // title is used. DownloadTask derives the name the same way.
        final String fileName = title.substring(title.lastIndexOf('/') + 1, title.length());
        this.downloadFile = new File(AppUtils.concat(new StringBuilder(), Video_player_activity.saveDirectory, fileName, ".mp4"));
        this.downloadFile.getPath();
        // layoutManager.findViewByPosition(index) must return the view for this index; if it is not
        // laid out yet this throws before a player is built, and the scroll handler's catch
        // swallows that.
        final PlayerView playerView = (PlayerView) this.layoutManager.findViewByPosition(index).findViewById(R.id.playerview);
        this.cacheDataSourceFactory = new CacheDataSourceFactory((SimpleCache) App.cacheManager, new DefaultDataSourceFactory((Context) this, Util.getUserAgent((Context) this, "Hello India")), 2);
        final SimpleExoPlayer newPlayer = new SimpleExoPlayer.Builder((Context) this).build();
        // The media source reads through the cache data source factory, so bytes already streamed
        // can be served from App.cacheManager rather than fetched again.
        newPlayer.prepare(new ProgressiveMediaSource(Uri.parse(allData.video), this.cacheDataSourceFactory, new DefaultExtractorsFactory(), DrmSessionManager.DUMMY, new DefaultLoadErrorHandlingPolicy(), null, 1048576, null));
        // onBindViewHolder does nothing, so this rebind changes no item content.
        this.adapter.notifyDataSetChanged();
        // Confirms the call is on the player's application thread before its listener set is
        // touched directly.
        newPlayer.verifyApplicationThread();
        // addIfAbsent keeps this activity from being registered twice on the same player; the
        // scroll handler removes it with removeListener before release.
        newPlayer.player.listeners.addIfAbsent(new BasePlayer.ListenerHolder(this));
        playerView.setPlayer(newPlayer);
        // The built-in controls are off; play and pause come from the item tap handler below.
        playerView.setUseController(false);
        newPlayer.setPlayWhenReady(true);
        // Assigned only after the player is prepared; the scroll handler releases this instance at
        // the next page change.
        this.player = newPlayer;
        final TextView textView = (TextView) this.layoutManager.findViewByPosition(index).findViewById(R.id.sound_name);
        textView.setText((CharSequence) this.dataList.get(index).title);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.playIcon = (ImageView) this.layoutManager.findViewByPosition(index).findViewById(R.id.imageview_play);
        final LinearLayout shareButton = this.layoutManager.findViewByPosition(index).findViewById(R.id.shared_layout);
        final RelativeLayout itemLayout = this.layoutManager.findViewByPosition(index).findViewById(R.id.mainlayout);
        final LinearLayout downloadButton = this.layoutManager.findViewByPosition(index).findViewById(R.id.download_video);
        // The player was told to start, so the overlay icon is hidden.
        this.playIcon.setVisibility(View.INVISIBLE);
        // A file already saved for this title hides the download button.
        if (this.downloadFile.exists()) {
            downloadButton.setVisibility(View.GONE);
        }
        else {
            downloadButton.setVisibility(View.VISIBLE);
        }
        // Tapping the item toggles playback. While sharing is true the tap can pause but not
        // resume.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (Video_player_activity.this.player.getPlayWhenReady()) {
                    stopPlayback(Video_player_activity.this);
                }
                else if (!Video_player_activity.this.sharing) {
                    Video_player_activity.this.resumePlayback();
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // An existing file is shared at once. Otherwise shareAfterDownload makes
                // DownloadTask open the share sheet when the download succeeds.
                if (Video_player_activity.this.downloadFile.exists()) {
                    Video_player_activity.this.shareVideo(Video_player_activity.this.downloadFile.getPath());
                }
                else {
                    Video_player_activity.shareAfterDownload = true;
                    stopPlayback(Video_player_activity.this);
                    if (Video_player_activity.this.isNetworkAvailable()) {
                        // Uses the index captured when setupPlayer ran, so the URL and title
                        // belong to this item's view.
                        Video_player_activity.this.startDownload(Video_player_activity.this.dataList.get(index).video, Video_player_activity.this.dataList.get(index).title, downloadButton);
                    }
                    else {
                        Toast.makeText((Context) Video_player_activity.this, (CharSequence) "Please check your internet connection..", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (!Video_player_activity.this.downloadFile.exists()) {
                    // A plain download ends without the share sheet, even after an earlier share
                    // tap whose download never finished.
                    Video_player_activity.shareAfterDownload = false;
                    stopPlayback(Video_player_activity.this);
                    if (Video_player_activity.this.isNetworkAvailable()) {
                        Video_player_activity.this.startDownload(Video_player_activity.this.dataList.get(index).video, Video_player_activity.this.dataList.get(index).title, downloadButton);
                    }
                    else {
                        Toast.makeText((Context) Video_player_activity.this, (CharSequence) "Please check your internet connection..", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // The download button is normally hidden when the file exists; this covers a
                    // tap made before that state was refreshed.
                    Toast.makeText((Context) Video_player_activity.this, (CharSequence) "Already downloaded", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shares the file through a content URI from FileProvider, with authority package name +
     * ".provider". getUriForFile throws IllegalArgumentException if the path is outside the
     * provider's configured paths. sharing stays true until onResume.
     */
    public void shareVideo(final String path) {
        this.sharing = true;
        final Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/mp4");
        intent.putExtra("android.intent.extra.TEXT", (String) (this.getResources().getString(R.string.app_share_msg) + "\n\nhttps://play.google.com/store/apps/details?id=" + this.getPackageName()));
        intent.putExtra("android.intent.extra.SUBJECT", this.getString(R.string.app_name));
        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile((Context) this, this.getPackageName() + ".provider", new File(path)));
        this.startActivity(Intent.createChooser(intent, (CharSequence) "Share Using"));
    }

    /**
     * Returns false when there is no active network or it is not connected; checked before each
     * download and before the banner ad loads.
     */
    public boolean isNetworkAvailable() {
        final NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Setting visibility to 8 hides the icon, so the pause image set next is not seen until
     * something shows the icon again.
     */
    public final void resumePlayback() {
        if (this.player != null) {
            this.player.setPlayWhenReady(true);
            this.playIcon.setVisibility(8);
            this.playIcon.setImageResource(R.drawable.ic_pause_downloading);
        }
    }

    @Override
    public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
        switch (playbackState) {
            case 3: {
                this.bufferingProgress.setVisibility(View.INVISIBLE);
                break;
            }
            case 4: {
                // Playback ended: move to the next item, or close after the last one
                if (this.adapter.getItemCount() - 1 != this.currentPosition) {
                    // With 5 items and currentPosition 2, this scrolls to 3. The scroll callback
                    // then builds that player. At position 4, 5 - 1 equals 4, so the activity
                    // finishes instead.
                    this.recyclerView.smoothScrollToPosition(this.currentPosition + 1);
                    break;
                }
                this.finish();
                break;
            }
            case 2: {
                this.bufferingProgress.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial request and back-press bookkeeping run before super.onBackPressed
        // finishes the activity.
        AnalyticsHelper.showInterstitial(this);
        BackPressHelper.handleBackPress();
        super.onBackPressed();
    }

    @Override
    @SuppressLint({ "InvalidWakeLockTag" })
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_video_player_activity);
        // For example, the result is the external storage root + "/Download/" + the app_name
        // string + "/".
        Video_player_activity.saveDirectory = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + this.getResources().getString(R.string.app_name) + "/";
        (this.loadingDialog = new Dialog((Context) this)).setContentView(R.layout.data_dialog_layout);
        this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.loadingDialog.setCancelable(false);
        this.exitAdPlaceholder = (FrameLayout) this.findViewById(R.id.exit_fl_adplaceholder);
        this.exitLayoutTemp = (FrameLayout) this.findViewById(R.id.exit_lytTemp);
        this.adContainer = (NativeAdLayout) this.findViewById(R.id.exit_native_ad_container);
        if (this.isNetworkAvailable()) {
            this.bannerAd = new NativeBannerAd((Context) this, "");
            this.bannerAd.setAdListener(new PlayerActivityFacebookAdListener(this));
            this.bannerAd.loadAd();
        }
        // The feed comes from the list saved under "list" in default shared preferences; its order
        // fixes the item indexes used everywhere.
        this.dataList = (ArrayList<AllDataModel.AllData>) new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences((Context) this).getString("list", ""), new TypeToken<List<AllDataModel.AllData>>() {}.getType());
        final int size = this.dataList.size();
        this.apiService = ApiClient.getInstance().create(ApiService.class);
        this.backupApiService = ApiClient.getBackupInstance().create(ApiService.class);
        // These extras describe where the calling screen was: the start item and the paging state
        // that the scroll listener continues from.
        this.position = this.getIntent().getIntExtra("position", 0);
        this.categoryIndex = this.getIntent().getIntExtra("cat_index", 0);
        this.currentPage = this.getIntent().getIntExtra("current_page", 0);
        this.pageSize = this.getIntent().getIntExtra("pagesize", 0);
        this.totalPages = this.getIntent().getIntExtra("total_Pages", 0);
        this.urlStatus = this.getIntent().getStringExtra("url_status");
        this.backImage = (ImageView) this.findViewById(R.id.back_image);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        this.bufferingProgress = (ProgressBar) this.findViewById(R.id.progress_bar);
        (this.wakeLock = ((PowerManager) this.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "My Tag")).acquire();
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setHasFixedSize(false);
        // The snap helper settles on one full-screen item per fling, which makes the
        // offset-by-height division in the scroll handler yield a whole index.
        new PagerSnapHelper().attachToRecyclerView(this.recyclerView);
        this.getIntent().getBooleanExtra("downloadshow", false);
        (this.adapter = new PlayerAdapter((Context) this)).setHasStableIds(true);
        this.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Video_player_activity.this.onBackPressed();
            }
        });
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // Paging check, for example: pageSize 10, itemCount 10, firstVisible 9 and
                // childCount 1 give 10 >= 10, so atEnd and fullPage hold. With totalPages 3 and
                // currentPage 1, a request starts and currentPage becomes 2.
                final int childCount = Video_player_activity.this.layoutManager.getChildCount();
                final int itemCount = Video_player_activity.this.layoutManager.getItemCount();
                final int firstVisible = Video_player_activity.this.layoutManager.findFirstVisibleItemPosition();
                final boolean idle = !Video_player_activity.this.loadingMore && !Video_player_activity.this.loadingFinished;
                final boolean atEnd = childCount + firstVisible >= itemCount;
                final boolean validPosition = firstVisible >= -1;
                final boolean fullPage = itemCount >= Video_player_activity.this.pageSize;
                final boolean shouldLoad = validPosition && atEnd && fullPage && idle;
                final int totalPages = Video_player_activity.this.totalPages;
                final int currentPage = Video_player_activity.this.currentPage;
                final String urlStatus = Video_player_activity.this.urlStatus;
                if (shouldLoad && totalPages > currentPage && urlStatus != null && Video_player_activity.this.backupApiService != null && Video_player_activity.this.apiService != null) {
                    Video_player_activity.this.loadingMore = true;
                    // The page number is raised before the request goes out, and loadingMore
                    // blocks a second request while this one is pending.
                    ++Video_player_activity.this.currentPage;
                    Video_player_activity.this.loadingDialog.show();
                    // The token request goes first; DataFetchCallback receives this activity and
                    // urlStatus and continues from the response.
                    Video_player_activity.this.apiService.getToken().enqueue(new DataFetchCallback(Video_player_activity.this, urlStatus, false));
                }
                try {
                    // Each item fills the screen, so the scroll offset gives the visible page
                    final int page = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
                    // The player is rebuilt only when the index changes, so scrolling within one
                    // item leaves playback alone; currentPosition starts at -1 so the first scroll
                    // event always sets up a player, and it is set only once setupPlayer returns,
                    // so a failed one is tried again.
                    if (page != Video_player_activity.this.currentPosition) {
                        if (Video_player_activity.this.player != null) {
                            Video_player_activity.this.player.verifyApplicationThread();
                            // The listener is removed before release so events from the old player
                            // no longer reach this activity's onPlayerStateChanged.
                            Video_player_activity.this.player.player.removeListener(Video_player_activity.this);
                            Video_player_activity.this.player.release();
                        }
                        Video_player_activity.this.setupPlayer(page);
                        Video_player_activity.this.currentPosition = page;
                    }
                }
                catch (Exception ex) {}
            }
        });
        // setupPlayer is called only from the scroll listener, so playback starts once
        // RecyclerView reports a scroll for this jump.
        this.recyclerView.scrollToPosition(this.position);
        PlayerState.opened = true;
        this.helpLayout = (LinearLayout) this.findViewById(R.id.layout_helper);
        // The help overlay shows only while first_check_help_for_video is unset or true; commit
        // writes false synchronously, so later launches skip it.
        if (SplashScreenActivity.preferences != null && SplashScreenActivity.preferences.getBoolean("first_check_help_for_video", true)) {
            final Animation loadAnimation = AnimationUtils.loadAnimation((Context) this, R.anim.bottom_to_top);
            this.helpLayout.setVisibility(View.VISIBLE);
            // A repeat count of -1 repeats the animation until it is cleared; the overlay is
            // hidden only in onAnimationEnd.
            loadAnimation.setRepeatCount(-1);
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(final Animation animation) {
                    Video_player_activity.this.helpLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(final Animation animation) {
                }

                @Override
                public void onAnimationStart(final Animation animation) {
                }
            });
            this.helpLayout.startAnimation(loadAnimation);
            final SharedPreferences.Editor edit = SplashScreenActivity.preferences.edit();
            edit.putBoolean("first_check_help_for_video", false);
            edit.commit();
            SplashScreenActivity.preferences.getBoolean("first_time_help", true);
        }
    }

    @Override
    public void onDestroy() {
        // The player is released and cleared, and the screen lock is dropped if onPause has not
        // already released it.
        super.onDestroy();
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screen lock is held only while the screen is in front; onResume takes it again.
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Playback resumes only when no app-open ad is on screen and the last download has
        // finished (state 0). At -1 (no download yet) or 1 (running or cancelled), the user
        // resumes it by tapping.
        if (!AppOpenManager.isShowingAd && this.downloadState == 0) {
            this.resumePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the share chooser lands here, so clearing the flag lets tapping the video
        // resume playback again.
        this.sharing = false;
        if (this.wakeLock != null && !this.wakeLock.isHeld()) {
            this.wakeLock.acquire();
        }
    }

    @Override
    public void onStop() {
        // The player is paused but kept, so onRestart or a tap can continue from the same
        // position.
        super.onStop();
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
            this.playIcon.setVisibility(View.VISIBLE);
            this.playIcon.setImageResource(R.drawable.ic_play_video);
        }
    }

    @Override
    public void onPlaybackParametersChanged(final PlaybackParameters parameters) {
    }

    @Override
    public void onIsPlayingChanged(final boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(final int reason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(reason);
    }

    @Override
    public void onShuffleModeEnabledChanged(final boolean enabled) {
    }

    @Override
    public void onRepeatModeChanged(final int repeatMode) {
    }

    @Override
    public void onTimelineChanged(final Timeline timeline, final Object manifest, final int reason) {
    }

    @Override
    public void onPositionDiscontinuity(final int reason) {
    }

    @Override
    public void onPlayerError(final ExoPlaybackException error) {
        final String string = "error::::::::::::" + error;
    }

    @Override
    public void onTimelineChanged(final Timeline timeline, final int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTracksChanged(final TrackGroupArray trackGroups, final TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(final boolean isLoading) {
    }

    /**
     * Runs on AsyncTask: onPreExecute, then doInBackground off the main thread, then
     * onProgressUpdate and onPostExecute on it, or onCancelled after cancel(true). It shares
     * downloadedPath, downloadState and the dialog views with the activity.
     */
    public class DownloadTask extends AsyncTask {
        public Context context;
        /**
         * This task's own partial wake lock, separate from the activity's screen lock.
         */
        public PowerManager.WakeLock wakeLock;
        public String title;
        /**
         * The item's download button, hidden after a successful download.
         */
        public LinearLayout downloadButton;

        public DownloadTask(final Context context, final String title, final LinearLayout downloadButton) {
            this.context = context;
            this.title = title;
            this.downloadButton = downloadButton;
        }

        // Returns the saved file path on success, null on failure, cancel or a non-200 status
        @Override
        public Object doInBackground(final Object[] array) {
            final String[] urls = (String[]) array;
            final String name = this.title.substring(this.title.lastIndexOf('/') + 1, this.title.length());
            final File directory = new File(Video_player_activity.saveDirectory);
            directory.mkdirs();
            // Same folder and name rule as setupPlayer, so the saved file is the one
            // downloadFile.exists() later finds.
            final File file = new File(directory, name + ".mp4");
            file.getPath();
            if (file.exists()) {
                try {
                    file.createNewFile();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The path is published before connecting, so onPostExecute can delete a partial file
            // after any failure.
            Video_player_activity.this.downloadedPath = file.getAbsolutePath();
            AppUtils.newBuilder(".....doInBackground.....sUrl..........").append(urls).toString();
            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;
            HttpURLConnection httpURLConnection = null;
            try {
                httpURLConnection = (HttpURLConnection) new URL(urls[0]).openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.connect();
                // Any status other than 200 ends with null, which onPostExecute reports as a
                // failed download.
                if (httpURLConnection.getResponseCode() != 200) {
                    return null;
                }
                // getContentLength returns -1 when the length is unknown; progress is then never
                // published, and the dialog stays at its initial value.
                final int contentLength = httpURLConnection.getContentLength();
                inputStream = httpURLConnection.getInputStream();
                final File statusFolder = new File(Environment.getExternalStorageDirectory() + "/Video status Downloader");
                statusFolder.getPath();
                if (!statusFolder.exists()) {
                    statusFolder.mkdirs();
                    statusFolder.exists();
                }
                // Opening the stream without append truncates any existing file at this path.
                fileOutputStream = new FileOutputStream(Video_player_activity.this.downloadedPath);
                final byte[] buffer = new byte[4096];
                long total = 0L;
                while (true) {
                    final int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    // Checked after each read of up to 4096 bytes; on cancel the partial file
                    // stays on disk, and the close button deletes it.
                    if (this.isCancelled()) {
                        inputStream.close();
                        return null;
                    }
                    total += read;
                    if (contentLength > 0) {
                        // total is a long, so total * 100 cannot overflow. For example, 500,000 of
                        // 2,000,000 bytes gives 50,000,000 / 2,000,000 = 25 percent.
                        this.publishProgress(new Integer[] { (int) (total * 100L / contentLength) });
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                return Video_player_activity.this.downloadedPath;
            }
            catch (Exception ex) {
                // Network or file errors, and a cast failure on the argument array, all become
                // null here.
                return null;
            }
            finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    }
                    catch (IOException ex2) {}
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    }
                    catch (IOException ex3) {}
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        }

        @Override
        public void onCancelled(final Object o) {
            super.onCancelled((String) o);
            if (this.wakeLock != null && this.wakeLock.isHeld()) {
                this.wakeLock.release();
            }
        }

        @Override
        public void onPostExecute(final Object o) {
            // null means failure. Any other value is the path written by doInBackground.
            final String s = (String) o;
            Video_player_activity.this.downloadState = 0;
            // Releases the partial lock taken in onPreExecute. Every task that reaches this method
            // acquired it there.
            this.wakeLock.release();
            Video_player_activity.this.downloadDialog.dismiss();
            if (s == null) {
                Toast.makeText(this.context, (CharSequence) "Download Fail....", Toast.LENGTH_SHORT).show();
                // A failure after the file was opened leaves a partial file, which is removed
                // here.
                if (new File(Video_player_activity.this.downloadedPath).exists()) {
                    deleteRecursively(new File(Video_player_activity.this.downloadedPath));
                }
            }
            else {
                // Scanning the new file lets gallery and media apps list it.
                MediaScannerConnection.scanFile((Context) Video_player_activity.this, new String[] { Video_player_activity.this.downloadedPath }, (String[]) null, App.instance.new MediaScanListener());
                final File file = new File(Video_player_activity.this.downloadedPath);
                file.getPath();
                if (file.exists()) {
                    this.downloadButton.setVisibility(View.GONE);
                }
                else {
                    this.downloadButton.setVisibility(View.VISIBLE);
                }
                Toast.makeText(this.context, (CharSequence) "Status downloaded successfully...", Toast.LENGTH_SHORT).show();
                if (Video_player_activity.shareAfterDownload) {
                    Video_player_activity.this.shareVideo(file.getPath());
                    Video_player_activity.shareAfterDownload = false;
                }
                else if (new Random().nextInt(2) + 0 == 1 && PreferenceManager.getDefaultSharedPreferences((Context) Video_player_activity.this).getInt("firsttime", 0) != 1 && !SplashScreenActivity.dialogShown) {
                    SplashScreenActivity.dialogShown = true;
                    new DownloadCompleteDialog((Context) Video_player_activity.this).show();
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Video_player_activity.this.downloadState = 1;
            // A partial wake lock keeps the CPU running during the transfer; the screen may turn off.
            this.wakeLock = ((PowerManager) this.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, DownloadTask.class.getName());
            this.wakeLock.acquire();
            Video_player_activity.this.downloadDialog.show();
        }

        @Override
        public void onProgressUpdate(final Object[] array) {
            final Integer[] progress = (Integer[]) array;
            super.onProgressUpdate(progress);
            Video_player_activity.this.downloadProgress.setMax(100);
            Video_player_activity.this.downloadProgress.setProgress(progress[0].intValue());
            Video_player_activity.this.progressText.setText((CharSequence) (progress[0] + "%"));
            final String string = "..........progress[0].........." + progress[0];
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * One full-screen item per dataList entry. Binding sets nothing, and all per-item wiring is
     * done by setupPlayer on the visible view.
     */
    public class PlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        public Context context;

        public PlayerAdapter(final Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return Video_player_activity.this.dataList.size();
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder
        {
            public VideoViewHolder(final View view) {
                super(view);
                final PlayerView playerView = (PlayerView) view.findViewById(R.id.playerview);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
            // Inflates with the parent for layout parameters but does not attach, as RecyclerView
            // adds the view itself.
            return new VideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_play_video, viewGroup, false));
        }
    }
}
