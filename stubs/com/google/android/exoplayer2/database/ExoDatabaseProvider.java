// Stand-in for ExoPlayer's ExoDatabaseProvider: a type only.
package com.google.android.exoplayer2.database;

import android.content.Context;

public class ExoDatabaseProvider {
    public ExoDatabaseProvider(Context context) {
    }
}
