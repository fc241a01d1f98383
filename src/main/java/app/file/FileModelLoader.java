package app.file;

import app.fetcher.DataFetcher;

import java.io.File;

import app.loader.ModelLoader;
import app.loader.Options;

/**
 * Accepts any File and passes it through unchanged to a FileDataFetcher.
 */
public class FileModelLoader implements ModelLoader<File, File> {

    @Override
    public DataFetcher buildLoadData(File file, int width, int height, Options options) {
        return new FileDataFetcher(file);
    }

    @Override
    public boolean handles(File file, Options options) {
        // Every file is accepted; no filtering by options.
        return true;
    }
}
