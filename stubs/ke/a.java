package ke;

/** Stands in for Fetch2's AbstractFetchListener. */
public abstract class a implements k {
}
