/*
 * Glide model loader that maps each File to itself, keyed by the file wrapped in an ObjectKey, so
 * File objects with equal paths share one cache key.
 */
package app.file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

public class FileModelLoader implements ModelLoader<File, File> {

    @Override
    public LoadData<File> buildLoadData(File file, int width, int height, Options options) {
        // Width, height and options are ignored; a null file throws from the FileDataFetcher
        // constructor.
        return new LoadData<>(new ObjectKey(file), new FileDataFetcher(file));
    }

    @Override
    public boolean handles(File file) {
        // Every file is accepted.
        return true;
    }
}
