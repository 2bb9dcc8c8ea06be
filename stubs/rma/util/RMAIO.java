// Stand-in for the outside rma.util library: the text and number formatting helpers this
// project's code calls.
package rma.util;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class RMAIO {
	private RMAIO() {
	}

	/** @return value rounded to the given number of decimal places, e.g. (2.345, 1) gives "2.3" */
	public static String setPrecision(double value, int decimals) {
		return String.format("%." + Math.max(0, decimals) + "f", value);
	}

	/** @return the same as setPrecision */
	public static String setPrecision2(double value, int decimals) {
		return setPrecision(value, decimals);
	}

	/** Writes line and a line separator. */
	public static void fout(BufferedWriter bw, String line) {
		try {
			bw.write(line);
			bw.newLine();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** @return the part of "key=value" before the delimiter, trimmed; the whole trimmed line when it has none */
	public static String getType(String line, String delimiter) {
		int at = line.indexOf(delimiter);
		return (at < 0 ? line : line.substring(0, at)).trim();
	}

	/** @return the part of "key=value" after the delimiter, trimmed; null when it has none */
	public static String getParam(String line, String delimiter) {
		int at = line.indexOf(delimiter);
		return at < 0 ? null : line.substring(at + delimiter.length()).trim();
	}

	/** @return text as an int, or fallback when it does not parse */
	public static int parseInt(String text, int fallback) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}
}
