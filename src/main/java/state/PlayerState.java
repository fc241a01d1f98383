package state;

/** Set once a video player screen has opened (Video_Play, Video_player_activity). */
public class PlayerState {
    /**
     * Static, so once set it stays set for the life of the process.
     */
    public static boolean opened;
}
