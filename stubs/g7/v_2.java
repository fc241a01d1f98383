// Stand-in for ExoPlayer's SimpleCache (obfuscated g7.v_2): the cache folder and its evictor.
package g7;

import java.io.File;

public class v_2 {
    public final File directory;
    public final t_2 evictor;

    public v_2(File directory, t_2 evictor, w5.c databaseProvider) {
        this.directory = directory;
        this.evictor = evictor;
    }
}
