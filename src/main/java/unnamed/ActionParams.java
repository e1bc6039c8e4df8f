/*
 * Mutable holder that the submitting code fills field by field. values and the strings start
 * empty, the photo and file paths start null, and page starts at 1.
 */
package unnamed;

import java.util.ArrayList;

/**
 * What a form's action button submits: the action, the form's token, the values of the fields
 * (StringPair key/value), the attached photo and file, and the page of the answer asked for.
 */
public final class ActionParams {
	public int actionCode;
	public int actionType;
	public String actionValue = "";
	public String actionToken = "";
	public ArrayList values = new ArrayList();
	public String photoPath;
	public String filePath;
	public int page = 1;
}
