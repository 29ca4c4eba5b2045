package com.drarara.radosgw.sdk.common.util.json;

/**
 * A class implementing this interface supplies its own JSON text.
 */

public interface JSONString {

	/**
	 * Returns the complete JSON text for this object, used in place of default serialization.
	 */
	public String toJSONString();
}
