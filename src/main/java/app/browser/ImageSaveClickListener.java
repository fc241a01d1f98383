/*
 * Saves one status image from a WhatsappStatusAdapter into the adapter's statusDir when its button
 * is tapped. It copies the file at the stored position, asks the media scanner to index the copy,
 * and then shows or hides the holder's button depending on whether the copy exists. Toasts report
 * success and failure.
 */
package app.browser;

import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import app.browser.WhatsappStatusFragment.WhatsappStatusAdapter;

public class ImageSaveClickListener implements View.OnClickListener{

        /**
         * Fixed when the listener is created; onClick reads the adapter's item at this position at
         * tap time.
         */
        public final int position;
        public final WhatsappStatusAdapter adapter;
        public final WhatsappStatusAdapter.ImageViewHolder holder;

        public ImageSaveClickListener(WhatsappStatusAdapter adapter, int position, WhatsappStatusAdapter.ImageViewHolder holder) {
            this.adapter = adapter;
            this.position = position;
            this.holder = holder;
        }


        @Override
        public void onClick(View view) {

            final String currentDir = adapter.items.get(position).getPath();
            final File oriFileDir = new File(currentDir);

            ImageView     playButton = holder.playButton;

            try {
                String filePath = oriFileDir.getPath();
                String fileName = oriFileDir.getName();

                // The target path is statusDir plus the file name with no separator added, so
                // statusDir must end with one for the copy to land inside that folder. The same
                // string is rebuilt for the scan and for the existence check.
                File dstFile = new File(adapter.statusDir + oriFileDir.getName());

                adapter.copyFile(oriFileDir, dstFile, adapter.activity);

                // Scan the saved file so it shows up in the media store
                MediaScannerConnection.scanFile(adapter.activity, new String[]{adapter.statusDir + oriFileDir.getName()},
                        null, new MediaScanCompletedListener(adapter));

                // Hide the button once the saved file exists
                File newFile = new File(adapter.statusDir + oriFileDir.getName());
                // The button's visibility, and the success message, follow whether the file exists
                // after the copy.
                if (newFile.exists()) {
                    playButton.setVisibility(View.GONE);
                    Toast.makeText(adapter.activity, "Save Image Successfully.", Toast.LENGTH_SHORT).show();
                } else {
                    playButton.setVisibility(View.VISIBLE);
                }


            } catch (IOException e) {
                // On IOException the button keeps its state.
                e.printStackTrace();
                Toast.makeText(adapter.activity, "Image not saved.", Toast.LENGTH_SHORT).show();
            }
        }
}
