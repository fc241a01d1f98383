package ke;

/** Stands in for Fetch2's HttpUrlConnectionDownloader; the HTTP work goes to OkHttp as in ve.a. */
public class m extends ve.a {
    public m(te.e.a type) {
        super(type);
    }
}
