// Stand-in for AndPermission 2.x (com.yanzhenjie.permission), which no registry serves.
package ze;

/** Stand-in for AndPermission 2.x Action: runs with the requested permissions once answered. */
public interface a {
    void a(Object permissions);
}
