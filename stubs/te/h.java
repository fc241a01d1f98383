package te;

/** Stands in for Fetch2's FetchLogger; b is its tag. */
public class h implements q_2 {
    public String b = "fetch2";
    public boolean enabled;

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
