/*
 * Null-safe emptiness checks: null and zero-length arrays or strings count as empty.
 */
package net.privitra.qpzmutil;

public final class QpzmUtil {
	private QpzmUtil() {
	}

	public static boolean isEmpty(String[] args) {
		return args == null || args.length == 0;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
