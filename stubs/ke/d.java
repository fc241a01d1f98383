package ke;

/** Stands in for Fetch2's Error: why a download failed. */
public enum d {
    NONE, REQUEST_NOT_SUCCESSFUL, UNKNOWN_IO_ERROR
}
