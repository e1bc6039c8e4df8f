/*
 * A holder filled by the URL parser; type stays null until it is set, and the web client lets the
 * WebView load a link itself only when isDefault is true.
 */
package unnamed;

/**
 * What a link of a page asks for; see ApiClient.parseUrl.
 */
public final class UrlAction {
	public UrlActionType type;
	public String value;
	public boolean isDefault;
	/** A link to another part of the content: reload it with url and navId (either may be empty). */
	public boolean reload;
	public String url = "";
	public String navId = "";
}
