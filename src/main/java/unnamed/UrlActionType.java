/*
 * The two link kinds the web client acts on; both carry a value parsed as an int.
 */
package unnamed;

/**
 * The kinds of app links a page can hold.
 */
public enum UrlActionType {
	ACTION, ACTIONGROUP
}
