package te;

/** Stands in for Fetch2's Logger. */
public interface q_2 {
    void setEnabled(boolean enabled);
}
