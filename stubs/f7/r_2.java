// Stand-in for ExoPlayer's DefaultDataSourceFactory (obfuscated f7.r_2): holds the user agent.
package f7;

import android.content.Context;

public class r_2 {
    public final String userAgent;

    public r_2(Context context, String userAgent) {
        this.userAgent = userAgent;
    }
}
