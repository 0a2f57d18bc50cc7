/*
 * Stores port outcomes as NetPortBean rows keyed by ssid, port and a result flag, which
 * NetPortCache sets true for usable and false for failed ports. addPort writes only when no
 * identical row exists, removePort deletes matching rows, and getPorts lists the ports for one
 * ssid and flag. Database errors are printed and swallowed, never thrown to the caller.
 */
package com.velravik.sdk.netport;

import android.content.Context;

import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.DbModelSelector;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;
import com.velravik.sdk.database.xutils.table.DbModel;

import java.util.ArrayList;
import java.util.List;

class NetPortDbHelper extends DbService{



	public NetPortDbHelper(Context context) {
		super(context);
	}

	public void addPort(String ssid, int port, boolean result) {
		// Checking first keeps at most one row per ssid, port and result, so repeated reports of
		// the same outcome don't pile up.
		if (!checkPortExistence(ssid, port, result)) {

			NetPortBean portHelper = new NetPortBean();
			portHelper.setSsid(ssid);
			portHelper.setPort(port);
			portHelper.setResult(result);
			try {
				getDb().save(portHelper);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	public void removePort(String ssid, int port, boolean result){
		try {
			getDb().delete(NetPortBean.class, WhereBuilder.b().expr("ssid", "=", ssid)
					.and("port", "=", port).and("result", "=", result));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public boolean checkPortExistence(String ssid, int port, boolean result) {
		NetPortBean dbPort = null;
		try {
			dbPort = getDb().findFirst(Selector.from(NetPortBean.class).where("ssid", "=", ssid)
							.and("port", "=", port).and("result", "=", result));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return dbPort != null;
	}

	public List<Integer> getPorts(String ssid, boolean result) {
		List<Integer> ports = null;
		try {
			// The list is created before the query, so a DbException yields an empty or partly
			// filled list, while a null model list yields null.
			ports = new ArrayList<Integer>();
			List<DbModel> models = getDb().findDbModelAll(
					DbModelSelector.from(NetPortBean.class).select("port").where("ssid", "=", ssid).and("result", "=", result));
			if (models == null) {
				return null;
			}

			for (DbModel model : models) {
				ports.add(model.getInt("port"));
			}

		} catch (DbException e) {
			e.printStackTrace();
		}
		return ports;
	}
}
