/*
 * Unchecked exception whose message warns that the named action ran after onSaveInstanceState.
 */
package app.fragment;

import util.AppUtils;

public class StateSaveException extends RuntimeException {
    public StateSaveException(String str) {
        super(AppUtils.concat("Warning: Perform this ", str, " action after onSaveInstanceState!"));
        getMessage();
    }
}
