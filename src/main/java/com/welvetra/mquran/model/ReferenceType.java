package com.welvetra.mquran.model;

public enum ReferenceType {
	Page("X"), Phrase("P"), Chapter("C"), Part("T"), Quarter("Q"), Area("A");

	String code;

	ReferenceType(String some) {
		this.code = some;
	}

	/**
	 * Returns null when no code matches, including a null argument.
	 */
	public static ReferenceType fromCode(String VPQX) {
		ReferenceType[] values = values();
		for (ReferenceType v : values)
			if (v.code.equals(VPQX))
				return v;
		return null;
	}
}
