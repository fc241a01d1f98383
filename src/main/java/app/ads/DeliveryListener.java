/*
 * Subclass of ResponseListener with no members of its own, used as the listener type by
 * StringRequest and UrlLoadErrorListener.
 */
package app.ads;

import app.adinternal.ResponseListener;

public class DeliveryListener<T> extends ResponseListener<T> {}
