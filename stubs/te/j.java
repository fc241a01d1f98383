package te;

/** Stands in for Fetch2's FileServerDownloader. */
public class j {
}
