package videodownloader.allhd.video.downloaderfast.models;

/**
 * The backend's access token (ApiService.getToken), sent back as "Bearer " + token.
 */
public class Token {
    /**
     * Concatenated after "Bearer ", so a null token would send "Bearer null".
     */
    public String token;
}
