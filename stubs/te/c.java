package te;

/** Stands in for Fetch2's DownloadBlock. */
public interface c {
}
