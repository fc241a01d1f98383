package g;

/** Stands in for Fetch2's FetchImpl: the manager ke.e.a_4 builds, with its network type. */
public class d extends ke.e {
    public ke.n networkType = ke.n.ALL;

    public d(ke.f configuration) {
        super(configuration);
    }

    public void b(ke.n networkType) {
        this.networkType = networkType;
    }
}
