/*
 * Checks the signed result section of a pay service's reply. part cuts out a named braced section,
 * and verify splits that section at the sign markers and checks it against the key.
 */
package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Reads the result text of the Alipay-like pay service, "resultStatus={9000};memo={...};result={...}".
 * A signed result part reads "<content>&sign_type="RSA"&sign="<base64>"", signed over <content>
 * with SHA1withRSA by the payee, whose public key (X.509, base64) the server hands out.
 */
public final class PayResultParser {
	private String text;

	public PayResultParser(String text) {
		this.text = text;
	}

	/** 0 when the result carries no signed content, 1 when its signature does not match the key, 2 when it does. */
	public int verify(String key) {
		String result = part("result");
		// The content ends where the sign_type marker starts. If either marker is missing, the
		// result counts as unsigned (0).
		int end = result.indexOf("&sign_type=");
		int at = result.indexOf("&sign=\"");
		if (end < 0 || at < 0) {
			return 0;
		}
		String sign = result.substring(at + "&sign=\"".length(), result.indexOf('"', at + "&sign=\"".length()));
		try {
			Signature check = Signature.getInstance("SHA1WithRSA");
			check.initVerify(KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))));
			check.update(result.substring(0, end).getBytes("UTF-8"));
			return check.verify(Base64.decode(sign, Base64.DEFAULT)) ? 2 : 1;
		} catch (Exception e) {
			// A bad key, bad base64 or a missing algorithm all count as a mismatch (1).
			return 1;
		}
	}

	/** The text between "name={" and its closing brace, or "" when the part is missing. */
	private String part(String name) {
		int start = this.text.indexOf(name + "={");
		if (start < 0) {
			return "";
		}
		// Skips the name, '=' and '{': for "result" that is 8 characters.
		start += name.length() + 2;
		int end = this.text.indexOf("};", start);
		// A part ends at the next "};". The last part has none, so it ends at the text's last '}'.
		return this.text.substring(start, end < 0 ? this.text.lastIndexOf('}') : end);
	}
}
