// Stand-in for ExoPlayer's ExoDatabaseProvider (obfuscated w5.c): a type only.
package w5;

import android.content.Context;

public class c {
    public c(Context context) {
    }
}
