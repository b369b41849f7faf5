/*
 * Exposes three static arrays of attribute resource ids, holding seven, one and two entries, in
 * listed order.
 */
package com.elvalio.itelmobiledialer.ids;

// Attribute resource id arrays.
public final class AttrIds {
	public static final int [] attributeIds = {
		0x7f010002,
		0x7f010003,
		0x7f010004,
		0x7f010005,
		0x7f010006,
		0x7f010007,
		0x7f010008
	};
	public static final int [] extraIds = {
		0x7f010009
	};
	public static final int [] pairIds = {
		0x7f010000,
		0x7f010001
	};
}
