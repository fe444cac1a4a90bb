package com.welvetra.mquran.mushaf;

import java.io.IOException;
import java.io.InputStream;

/**
 * A type to provide generic access to resources based on names.
 */
public interface ResourceProvider {
	/**
	 * Returns a new input stream by opening a resource with a given name.
	 */
	public InputStream openStream(String name) throws IOException;
}
