/*
 * Helpers that turn an OkHttp request into a protocol, host and port entity and build the list of
 * candidate ports for it.
 */
package com.velravik.sdk.netport;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;

class NetPortUtil {

	public static <T> List<T> arrayToList(T[] array) {
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < array.length; i++) {
			list.add(array[i]);
		}
		return list;
	}

	/**
	 * OkHttp's HttpUrl.port() gives the scheme's default port when the URL names none, so the
	 * stored port is always numeric.
	 */
	public static NetUrlEntity splitUrl(Request request) {
		NetUrlEntity entity = new NetUrlEntity();
		HttpUrl url = request.url();
		entity.setProtocol(url.scheme());
		entity.setHost(url.host());
		entity.setPort(String.valueOf(url.port()));
		return entity;
	}

	/** by protocol, http or https */
	public static List<Integer> getPortList(NetUrlEntity urlEntity) {
		List<Integer> list = null;
		String protocol = urlEntity.getProtocol();
		// Integer.valueOf throws NumberFormatException if the port string is not numeric.
		int port = Integer.valueOf(urlEntity.getPort());
		list = getPortList(protocol);
		// An unknown protocol yields a list holding only the URL's port.
		if (list == null) {
			list = new ArrayList<Integer>();
		}
		// For example, an https URL on port 8443 gives [8443, 443, 8080, ...]; a port already in
		// the defaults keeps its place.
		if (list.indexOf(port) == -1) {
			list.add(0, port);
		}
		return list;
	}

	/** by protocol */
	private static List<Integer> getPortList(String protocol) {
		List<Integer> list = null;
		if (NetportConstant.HTTP.equalsIgnoreCase(protocol)) {
			// A fresh ArrayList each call, so tasks can remove entries without touching the
			// constant arrays.
			list = arrayToList(NetportConstant.DEFAULT_HTTP_PORTS);
		} else if (NetportConstant.HTTPS.equalsIgnoreCase(protocol)) {
			list = arrayToList(NetportConstant.DEFAULT_HTTPS_PORTS);
		}
		return list;
	}

	public static boolean isListEmpty(List<?> list) {
		return list == null ? true : list.isEmpty();
	}

	public static int getIntFromString(String port) {
		// Returns Integer.MIN_VALUE for null or non-numeric input instead of throwing.
		int iPort = Integer.MIN_VALUE;
		try {
			iPort = Integer.parseInt(port);
		} catch (NumberFormatException e) {
		}
		return iPort;
	}

}
