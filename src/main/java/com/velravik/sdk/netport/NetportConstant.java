/*
 * Constants shared by the port-detection code: protocol names, URL separators, the default
 * candidate ports for each protocol, the error sentinel, the timeout floor and how long a cached
 * task stays valid.
 */
package com.velravik.sdk.netport;

public class NetportConstant {

	/** http protocol */
	public static final String HTTP = "http";

	/** https protocol */
	public static final String HTTPS = "https";

	/** separator_1 */
	public static final String SEPARATOR_1 = "://";

	/** separator_2 */
	public static final String SEPARATOR_2 = ":";

	/** separator_3 */
	public static final String SEPARATOR_3 = "/";

	/**
	 * Copied in this order into each task's candidate list, after the URL's own port when that
	 * port is not listed.
	 */
	static final Integer[] DEFAULT_HTTP_PORTS = { 9080, 80, 9051, 109, 110, 25, 993};
	
	static final Integer[] DEFAULT_HTTPS_PORTS = { 443, 8080, 8090, 8051, 53, 995, 465, 143};

	/** 异常情况返回此变量 */
	public static final int ERROR_PORT = -1;

	/** 连接/读超时，建链延迟相对长一些 */
	public static final long TIME_OUT_MIN = 2000;

	/** 缓存的task的有效时间 */
	public static final long CACHE_TIME_LIMIT = 30 * 1000;

	/**
	 * 私有化构造方法
	 */
	private NetportConstant() {

	}
}
