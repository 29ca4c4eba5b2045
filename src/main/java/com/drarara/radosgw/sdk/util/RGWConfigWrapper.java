/*
 * Builds an RGWPassport from a properties file that holds the gateway address, the access id and
 * the security id. The file is read either as a classpath resource or from a given File. Both
 * loaders read the same three keys and close their stream in a finally block. Any failure becomes
 * an AmazonClientException that names the source. loadDefault stores the passport loaded from the
 * default classpath resource in a static field, so later calls return that same object without
 * reading the file again.
 */
package com.drarara.radosgw.sdk.util;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.RGWPassport;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * rgw-s3sdk配置文件包装器，用于读取properties配置的序列化对象。
 */
public class RGWConfigWrapper {
	/**
	 * 系统默认配置文件路径
	 * 默认从classpath下读取名字为<code><b>rgwsdk.properties</b></code>的文件
	 */
	private static final String DEFAULT_SYSCONFIG_FILE_PATH = "rgwsdk.properties";
	/**
	 * ceph-access-id的键
	 */
	private static final String ACCESS_ID_KEY = "access_id";
	/**
	 * ceph-security-id的键
	 */
	private static final String SECURITY_ID_KEY = "security_id";
	/**
	 * ceph-rgw-endpoint的键
	 */
	private static final String END_POINT_KEY = "rgw_addr";
	
	/*
	 * ceph配置
	 */
	private static RGWPassport defaultPassport = null;

	/**
	 * 加载系统默认配置
	 * 默认从classpath下读取名字为<code><b>rgwsdk.properties</b></code>的文件
	 * 通过调用此方法，可获取默认配置文件序列化后的对象<code>RGWPassport</code>
	 * 
	 * @see RGWPassport
	 * @return 配置对象<code>RGWPassport</code>
	 * @throws AmazonClientException
	 */
	public static RGWPassport loadDefault() throws AmazonClientException {
		// If loading fails, the exception propagates and the field stays null, so the next call
		// tries to read the file again.
		if (defaultPassport == null)
			defaultPassport = loadPropertiesFile(DEFAULT_SYSCONFIG_FILE_PATH);
		return defaultPassport;
	}

	/**
	 * 通过指定配置路径，从classpath下加载其他配置文件
	 * 返回非系统默认配置对象<code>RGWPassport</code>
	 * 
	 * @see RGWPassport
	 * @return 配置对象<code>RGWPassport</code>
	 * @throws AmazonClientException
	 */
	public static RGWPassport loadPropertiesFile(String propFilePath) throws AmazonClientException {
		InputStream propFile = null;
		try {
			// getResourceAsStream returns null when the resource is absent. Properties.load then
			// throws a NullPointerException, and the catch below reports it.
			propFile = RGWConfigWrapper.class.getClassLoader().getResourceAsStream(propFilePath);
			Properties prop = new Properties();
			prop.load(propFile);
			// getProperty returns null for an absent key, so a file missing a key still yields a
			// passport, with a null in that position.
			return new RGWPassport(prop.getProperty(END_POINT_KEY), prop.getProperty(ACCESS_ID_KEY),
					prop.getProperty(SECURITY_ID_KEY));
		} catch (Exception e) {
			// Every exception, whether a missing resource or malformed content, is reported as
			// this single exception type with the requested path in its message.
			throw new AmazonClientException("load rgw configuration file " + propFilePath + " failed!");
		} finally {
			closeStream(propFile);
		}
	}
	
	/**
	 * 直接指定文件
	 * 
	 * @see RGWPassport
	 * @return 配置对象<code>RGWPassport</code>
	 * @throws AmazonClientException
	 */
	public static RGWPassport loadConfigFile(File confFile) throws AmazonClientException {
		InputStream propFile = null;
		try {
			// A missing or unreadable file makes FileInputStream throw FileNotFoundException,
			// which the catch reports with the file's absolute path.
			propFile = new FileInputStream(confFile);
			Properties prop = new Properties();
			prop.load(propFile);
			return new RGWPassport(prop.getProperty(END_POINT_KEY), prop.getProperty(ACCESS_ID_KEY),
					prop.getProperty(SECURITY_ID_KEY));
		} catch (Exception e) {
			throw new AmazonClientException("load rgw configuration file " + confFile.getAbsolutePath() + " failed!");
		} finally {
			closeStream(propFile);
		}
	}
	
	/**
	 * 关闭文件输入流
	 * @param propFile
	 */
	private static void closeStream(InputStream propFile) {
		// Close errors are only printed, so they cannot replace the value returned or the
		// exception thrown by the caller's try block.
		try {
			if (propFile != null)
				propFile.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
}
