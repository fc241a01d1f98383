package se;

/** Stands in for Fetch2's FetchDefaults. */
public final class b {
    public static final te.e<?, ?> e_3 = new ve.a(te.e.a.PARALLEL);
    public static final ke.d a_4 = ke.d.NONE;
    public static final te.q_2 g = new te.h();
    public static final te.j f = new te.j();
    public static final ke.p_2 c_3 = ke.p_2.ASC;
}
