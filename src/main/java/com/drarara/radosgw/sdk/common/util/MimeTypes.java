/*
 * Loads a mime.types table from the classpath into an extension-to-type map and looks up a file
 * name's type by its last extension.
 */
package com.drarara.radosgw.sdk.common.util;

import com.amazonaws.AmazonClientException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MimeTypes {
	private Map<String,String> typesMapping =new HashMap<>();
	
	public MimeTypes() throws AmazonClientException{
		// Reads mime.types from the classpath; if it is absent, ins is null and building the
		// reader throws NullPointerException.
		InputStream ins = getClass().getClassLoader().getResourceAsStream("mime.types");
		try (BufferedReader br = new BufferedReader(new InputStreamReader(ins))) {
			String line = null;
			while((line = br.readLine())!=null){
				// Only lines whose first character is # are skipped; blank lines yield no tokens
				// and add nothing.
				if (line.startsWith("#")){
					continue;
				}
				List<String > typeTokens =getTypeTokens(line);
				appendMimeTypes(typeTokens);
			}
		} catch (IOException e) {
			throw new AmazonClientException("read file mime.types failed", e);
		}
	}

	private void appendMimeTypes(List<String> typeTokens) {
		// A line naming a type with no extensions adds nothing.
		if (typeTokens.size()<2){
			return;
		}
		String mimeType = typeTokens.get(0);
		for(int i=1;i<typeTokens.size();i++){
			String fileExtName =typeTokens.get(i);
			// If an extension appears on several lines, the last line read wins.
			typesMapping.put(fileExtName, mimeType);
		}
	}

	private List<String> getTypeTokens(String line){
		List<String > typeTokens = new ArrayList<String>();
		// The reluctant pattern splits on each single whitespace character, so "text/plain\t\ttxt"
		// gives "text/plain", "", "txt", and the empty token is dropped below.
		String tokens[] =line.split("\\s+?");
		if (tokens !=null && tokens.length>1){
			for(String token:tokens){
				if (token !=null && !token.isEmpty()){
					typeTokens.add(token.trim());
				}
			}
		}
		return typeTokens;
	}
	
	public String get(String fileName){
		if (fileName == null){
			return null;
		}
		fileName =fileName.toLowerCase();
		// "Photo.JPG" is looked up as "jpg"; a name with no dot or ending in a dot is looked up
		// whole, so "txt" also finds its type.
		if (fileName.contains(".") && !fileName.endsWith(".")){
			fileName = fileName.substring(fileName.lastIndexOf(".")+1);
		}
		return typesMapping.get(fileName);
	}
}
