/*
 * Supplies a URL, an access key and a secret for client configuration.
 */
package com.drarara.radosgw.sdk.config;

public interface ObsClientConfig {

	public String getObsUrl();
	
	public String getObsAccessKey();
	
	public String getObsSecret();
	
}
