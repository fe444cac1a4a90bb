/*
 * Returns the enum constant whose name matches value ignoring case, or null; every element of
 * values must be an Enum.
 */
package net.sf.talmetec.entities;

public final class EnumUtil {
	public static Object findEnum(String value, Object[] values) {
		final int length = values.length;
		for (int i = 0; i < length; i++) {
			Enum enm = (Enum)values[i];
			if (enm.name().equalsIgnoreCase(value)) {
				return enm;
			}
		}
		return null;
	}
}
