// Stand-in for the app's server: reading query strings, urlencoded and multipart form bodies.
package stubs.server;

import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Forms {
	/** One multipart part; filename is null for a text field. */
	record Part(String name, String filename, Charset charset, byte[] data) {
		String text() {
			return new String(data, charset);
		}
	}

	private static final Pattern NAME = Pattern.compile("(?i);\\s*name=(?:\"([^\"]*)\"|([^;]*))");
	private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=(?:\"([^\"]*)\"|([^;]*))");
	private static final Pattern CHARSET = Pattern.compile("(?i)charset=\"?([^;\"\\s]+)");

	private Forms() {
	}

	/** Adds the pairs of "a=1&b=2" (UTF-8) to the map. */
	static void urlencoded(String text, Map<String, String> into) {
		if (text == null || text.isEmpty())
			return;
		for (String pair : text.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(decode(k), decode(v));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	/** The value of a header parameter such as boundary=..., or null. */
	static String headerParam(String header, String name) {
		Matcher m = Pattern.compile("(?i)" + name + "=(?:\"([^\"]*)\"|([^;\\s]*))").matcher(header == null ? "" : header);
		return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
	}

	/** Splits a multipart/form-data body. Text without a charset is read as UTF-8. */
	static List<Part> multipart(byte[] body, String boundary) {
		List<Part> parts = new ArrayList<>();
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
				break;
			start += 2;
			int next = indexOf(body, delim, start);
			if (next < 0)
				break;
			int headEnd = indexOf(body, blank, start);
			if (headEnd >= 0 && headEnd < next) {
				String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
				String disposition = "", type = "";
				for (String line : head.split("\r\n")) {
					String l = line.toLowerCase();
					if (l.startsWith("content-disposition:"))
						disposition = line;
					else if (l.startsWith("content-type:"))
						type = line;
				}
				Matcher cs = CHARSET.matcher(type);
				Charset charset = StandardCharsets.UTF_8;
				if (cs.find() && Charset.isSupported(cs.group(1)))
					charset = Charset.forName(cs.group(1));
				String name = group(NAME.matcher(disposition));
				if (name != null)
					parts.add(new Part(name, group(FILENAME.matcher(disposition)), charset, data));
			}
			pos = next;
		}
		return parts;
	}

	private static String group(Matcher m) {
		return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2).trim()) : null;
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++)
				if (a[i + j] != b[j])
					continue outer;
			return i;
		}
		return -1;
	}
}
