package unnamed;

/**
 * What a link of a page asks for; see ApiClient.parseUrl.
 */
public final class UrlAction {
	public UrlActionType type;
	public String value;
	public boolean isDefault;
}
