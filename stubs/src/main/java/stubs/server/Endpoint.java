// Stand-in for the app's server: one API action.
package stubs.server;

/**
 * Answers one Controller/action. Return a {@link Reply} (or a Map, taken as an ok payload) for
 * a JSON answer, or a String for a raw HTML page. A thrown exception answers res "-1".
 */
@FunctionalInterface
public interface Endpoint {
	Object handle(Request r) throws Exception;
}
