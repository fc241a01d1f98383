package app.file;

import app.fetcher.DataFetcher;

import java.io.File;

public class FileDataFetcher implements DataFetcher {

    public final Object data;

    /**
     * Wraps an existing File as-is; nothing is opened, so cleanup has nothing to release.
     */
    public FileDataFetcher(File argument) {

        if (argument == null) {
            // Fails at construction so that get and getDataClass never see null.
            throw new NullPointerException("Argument must not be null");
        }
        data = argument;
    }

    @Override
    public Class getDataClass() {
        return data.getClass();
    }

    @Override
    public final Object get() {
        return data;
    }

    @Override
    public final int getDataSource() {
        return 1;
    }

    @Override
    public void cleanup() {}
}
