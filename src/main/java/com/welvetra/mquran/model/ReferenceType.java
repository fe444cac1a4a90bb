/*
 * Pairs each reference kind with a one-letter code. fromCode checks values() in declaration order
 * and returns null when nothing matches, which includes a null code.
 */
package com.welvetra.mquran.model;

public enum ReferenceType {
	Page("X"), Phrase("P"), Chapter("C"), Part("T"), Quarter("Q"), Area("A");

	String code;

	ReferenceType(String code) {
		this.code = code;
	}

	public static ReferenceType fromCode(String code) {
		for (ReferenceType type : values())
			if (type.code.equals(code))
				return type;
		return null;
	}
}
