/*
 * Glide data fetcher that hands back the File it was built with, unchanged, as the loaded data.
 * Loading finishes synchronously inside loadData and opens nothing, so cleanup and cancel have
 * nothing to release or stop.
 */
package app.file;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;

public class FileDataFetcher implements DataFetcher<File> {

    public final File data;

    public FileDataFetcher(File argument) {

        if (argument == null) {
            // Fails at construction so that loadData and getDataClass never see null.
            throw new NullPointerException("Argument must not be null");
        }
        data = argument;
    }

    @Override
    public Class<File> getDataClass() {
        // Returns the runtime class of the stored file, which can be a subclass of File.
        return (Class<File>) data.getClass();
    }

    @Override
    public final void loadData(Priority priority, DataCallback<? super File> callback) {
        // Delivered on the calling thread; the priority has no effect.
        callback.onDataReady(data);
    }

    @Override
    public final DataSource getDataSource() {
        // LOCAL tells Glide the data comes from the device rather than from a remote source.
        return DataSource.LOCAL;
    }

    @Override
    public void cleanup() {}

    @Override
    public void cancel() {}
}
