/*
 * A plain record of one history step: a url and two flags, all set by the constructor and public
 * for direct change.
 */
package unnamed;

/**
 * A page a web view has shown: a link that reloads the content (reload) or a web page loaded as it
 * is (web).
 */
public final class HistoryEntry {
	public String url;
	public boolean reload;
	public boolean web;

	public HistoryEntry(String url, boolean reload, boolean web) {
		this.url = url;
		this.reload = reload;
		this.web = web;
	}
}
