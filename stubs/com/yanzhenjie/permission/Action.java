// Stand-in for AndPermission 2.x (com.yanzhenjie.permission), which no registry serves.
package com.yanzhenjie.permission;

/** Stand-in for AndPermission 2.x Action: runs with the requested permissions once answered. */
public interface Action<T> {
    void onAction(T data);
}
