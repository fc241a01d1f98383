package app.result;

import java.io.Serializable;

/**
 * What a handler gives back for a request.
 */
public interface Result extends Serializable {
}
