// Part of the backend stand-in (the real API server can't be had): the work behind one `method`.
package backend;

/**
 * Answers one API method from the request and the in-memory state. The returned object is sent
 * as JSON (usually a {@link Reply} envelope). Runs while the backend holds its lock, so a handler
 * may read and change the state freely.
 */
public interface Handler {
    Object handle(Request request, State state);
}
