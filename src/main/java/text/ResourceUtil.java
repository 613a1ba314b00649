/*
 * Loads a named class-path resource whole into a byte array.
 */
package text;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a resource of the application's jar.
 */
public final class ResourceUtil {
	public static byte[] loadResource(String path) throws IOException {
		InputStream in = ResourceUtil.class.getResourceAsStream(path);
		// A missing resource becomes an IOException whose message is the path.
		if (in == null) {
			throw new IOException(path);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		// Copies in 1 KB chunks until read reports the end.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
