/*
 * Shows a swipeable pager of the images passed in the launching intent, with a share button and,
 * only for the "whatsapp" source, a button that saves the image to the app's downloads folder.
 * onCreate reads the path, source tag, start index and serialized DataModel list, then shows the
 * save button only while no file of the same name already exists in saveFolder. onPageSelected
 * repeats that check and moves fileName and imagePath to the selected page. Saving copies
 * imagePath with copyFile and starts media scans, and sharing sends imagePath through the
 * FileProvider. The inner adapter reads the activity's dataList directly, so the list must be in
 * place before the adapter is built.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;

import ads.AnalyticsHelper;

import app.screen.ImageViewScanListener;

import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.DataModel;

public class ImageViewActivity extends AppCompatActivity {
    public ViewPager viewPager;
    /**
     * onCreate replaces this list with the one from the "imagearray" extra. The pager, the
     * visibility checks and onPageSelected all index into it.
     */
    public ArrayList<DataModel> dataList = new ArrayList<>();
    public Toolbar toolbar;
    /**
     * The start page comes from the "pos" extra and defaults to 0. It must be a valid index into
     * dataList, because onCreate reads that entry right away.
     */
    public int position;
    public ImagePagerAdapter adapter;
    public ImageView shareImage,downloadImage;
   /**
    * Set from the "path" extra at first. onPageSelected then overwrites it with the selected
    * page's path, so save and share act on the image that is showing.
    */
   public String imagePath;
   /**
    * fileName is the last path segment of the current page. saveFolder ends with "/", so
    * saveFolder + fileName is the saved copy's path that the visibility checks look for.
    */
   public String fileName,saveFolder;
   public String fromWhich;




@Override
    public void onBackPressed() {
    // BackPressHelper runs first, then the interstitial is requested. super.onBackPressed comes
    // last and finishes the activity.
    BackPressHelper.handleBackPress();
        AnalyticsHelper.showInterstitial(this);
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        // Builds external storage root + "/" + the Downloads directory name + "/" + the app name +
        // "/". The trailing slash lets later code append a bare file name.
        saveFolder=Environment.getExternalStorageDirectory() + "/" +
                 Environment.DIRECTORY_DOWNLOADS +"/" + getResources().getString(R.string.app_name)+ "/";

        imagePath = getIntent().getStringExtra("path");
        fromWhich = getIntent().getStringExtra("fromWhich");
        position = getIntent().getIntExtra("pos", 0);
        // The launching intent must supply both "imagearray" and "fromWhich". A missing list fails
        // at the get just below, and a missing source fails at the equals call.
        dataList = (ArrayList<DataModel>) getIntent().getSerializableExtra("imagearray");
        viewPager = findViewById(R.id.imageviewPager);
        shareImage = findViewById(R.id.share_image);
        toolbar = findViewById(R.id.image_toolbar);
         downloadImage = findViewById(R.id.download_image);
        setSupportActionBar(toolbar);
        fileName = new File(dataList.get(position).getPath()).getName();
        // For example, a page a.jpg with saveFolder/a.jpg already present hides the button, while
        // a.jpg with no saved copy shows it. Any source other than "whatsapp" always hides it.
        if(fromWhich.equals("whatsapp")) {

            File file = new File(saveFolder+fileName);

            if (file.exists()) {
                downloadImage.setVisibility(View.GONE);
            } else {
                downloadImage.setVisibility(View.VISIBLE);
            }
        }else{
            downloadImage.setVisibility(View.GONE);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     ImageViewActivity.this.finish();
                                                 }

        });
        downloadImage.setOnClickListener(view -> {
            try {
                File file = new File(imagePath);
                file.getPath();
                file.getName();
                // The copy keeps the source's file name, so the existence check right after, and
                // later page checks, find it under saveFolder.
                copyFile(file,new File(saveFolder+file.getName()),ImageViewActivity.this);
                // Passing null for the MIME types lets the scanner infer each type from the file
                // extension.
                MediaScannerConnection.scanFile(ImageViewActivity.this, new String[] { saveFolder+file.getName() }, null, new ImageViewScanListener(ImageViewActivity.this));
                // The button is hidden, and the save reported, only if the copy left a file in
                // place.
                if (new File(saveFolder+file.getName()).exists()) {
                    downloadImage.setVisibility(View.GONE);
                    Toast.makeText(this,"Save Image Successfully.",Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this,"Image not saved.",Toast.LENGTH_SHORT).show();
            }

        });
        // getUriForFile needs the authority packageName + ".provider" to match a FileProvider
        // declared for this app whose paths cover imagePath; otherwise it throws
        // IllegalArgumentException.
        shareImage.setOnClickListener(view -> {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/jpeg");
            intent.putExtra("android.intent.extra.TEXT", ImageViewActivity.this.getResources().getString(R.string.app_share_msg)
                    + "\n\nhttps://play.google.com/store/apps/details?id="
                    + ImageViewActivity.this.getPackageName());
            intent.putExtra("android.intent.extra.SUBJECT", ImageViewActivity.this.getString(R.string.app_name));
            intent.putExtra("android.intent.extra.STREAM",
                    FileProvider.getUriForFile(ImageViewActivity.this, ImageViewActivity.this.getPackageName() + ".provider"
                            ,new File(imagePath)));
            ImageViewActivity.this.startActivity(Intent.createChooser(intent, "Share Using"));
        });
        adapter = new ImagePagerAdapter(this);
        viewPager.setAdapter(adapter);
        // The page listener is added only after this jump, so the start page's button visibility
        // comes from the check above, not from onPageSelected.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
            @Override
            public void onPageSelected(int i) {
                // Keeps fileName and imagePath in step with the visible page, so the save and
                // share handlers act on it and the button reflects whether its copy exists.
                fileName = new File(dataList.get(i).getPath()).getName();
                imagePath =  dataList.get(i).getPath();
                if(fromWhich.equals("whatsapp")) {
                    File file = new File(saveFolder+fileName);
                    if (file.exists()) {
                        downloadImage.setVisibility(View.GONE);
                    } else {
                        downloadImage.setVisibility(View.VISIBLE);
                    }
                }else{
                    downloadImage.setVisibility(View.GONE);
                }
            }
        });
        AnalyticsHelper.showInterstitial(this);

    }

    /**
     * A non-static inner class, so it reads the enclosing activity's dataList for both the page
     * count and each page's path. Each page inflates activity_share and loads its path into
     * finalimg with Glide.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public Context context;
        public LayoutInflater inflater;

        public ImagePagerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageLayout = inflater.inflate(R.layout.activity_share, container, false);
            ImageView imageView = imageLayout.findViewById(R.id.finalimg);

            dataList.get(position).getPath();
            Glide.with(context).load(dataList.get(position).getPath()).into(imageView);
            container.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated root as the page key, so identity comparison
            // matches a view to its key. The cast assumes activity_share's root is a LinearLayout.
            return view == ((LinearLayout) object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same root view that instantiateItem added, using the key the pager hands
            // back.
            container.removeView((LinearLayout) object);
        }
    }
    /**
     * Copies file into file2, creating parent folders and an empty target first, then asks the
     * media scanner to index file2. A failure is thrown to the caller.
     */
    public void copyFile(File file, File file2, Context context) throws IOException {
        String msg=".....pic_copyFile.....file :" + file + "\n....file2 : "+file2;
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        if (!file2.exists()) {
            file2.createNewFile();
        }
        ReadableByteChannel inputChannel = new FileInputStream(file).getChannel();
        try {
            // FileOutputStream truncates an existing file2, so an earlier copy is overwritten
            // rather than appended to.
            FileChannel fileChannel = new FileOutputStream(file2).getChannel();
            try {

                long fileSize = file.length();
                // A single transferFrom call writes up to file.length() bytes into file2, starting
                // at position 0.
                fileChannel.transferFrom(inputChannel, 0, fileSize);
                // A file: Uri scan broadcast for file2. It is separate from the
                // MediaScannerConnection scan that the save handler requests afterwards.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri fromFile = Uri.fromFile(file2);
                intent.setData(fromFile);
                context.sendBroadcast(intent);
            } finally {
                // Both channels close whether or not the copy failed.
                fileChannel.close();
            }
        } finally {
            inputChannel.close();
        }
    }
}
