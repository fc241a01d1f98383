package ke;

/** Stands in for Fetch2's PrioritySort. */
public enum p_2 {
    ASC
}
