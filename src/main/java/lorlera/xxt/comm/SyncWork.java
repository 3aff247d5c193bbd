/*
 * Declares a single no-argument callback, Done, for implementers.
 */
package lorlera.xxt.comm;

public interface SyncWork {
    public void Done();
}
