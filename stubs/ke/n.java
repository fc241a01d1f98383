package ke;

/** Stands in for Fetch2's NetworkType. */
public enum n {
    GLOBAL_OFF, ALL
}
