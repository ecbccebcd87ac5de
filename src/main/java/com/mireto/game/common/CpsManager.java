/*
 * Builds signed collection URLs for payment events, sends each one with an asynchronous HTTP GET,
 * and appends any URL whose send fails to a file in app-private storage. The static context set by
 * init is shared by every file operation, so init must run before any send can fail. When the
 * network listener reports a connection, the file is read line by line, deleted, and each stored
 * URL is re-sent through the same path, so a URL that fails again is written back.
 */
package com.mireto.game.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mireto.game.thirdpart.GamePlugin;
import com.mireto.game.thirdpart.inter.NetworkListener;
import com.mireto.game.utils.DeviceUtil;
import com.mireto.game.utils.MD5Util;
import com.mireto.game.utils.MetaDataUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CpsManager {
	private static final String TAG = CpsManager.class.getName();

	/**
	 * Set only by init; checkLocalFile and saveCpsString resolve the files directory through it.
	 */
	private static Context mContext;

	/**
	 * Holds one URL per line: saveCpsString appends lines and getCpsStrings reads them all.
	 */
	private static final String filename_cpsinfo = "cpsinfo.dat";

	// cps 加密密钥
	private static final String cps_md5_key = "CPS_MD5_KEY_PLACEHOLDER";

	public static void init(Context context) {
		mContext = context;

		GamePlugin.common_AddNetworkStateListener(new NetworkListener() {

			@Override
			public void onNetworkStateChange(boolean isConnect) {
				// Only a transition to connected triggers a retry; disconnect events are ignored.
				if (isConnect) {
					// 网络连接成功，检查本地是否有以保存的cps信息
					checkLocalFile();
				}

			}
		});
	}

	// 检查本地的文件
	private static void checkLocalFile() {
		File file = new File(mContext.getFilesDir(), filename_cpsinfo);
		if (file.exists()) {
			ArrayList<String> cps = null;
			try {
				// If reading throws, nothing is sent and the file is left in place, because the
				// delete comes after the read loop.
				cps = getCpsStrings(file);
				sendCpsStrings(cps);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, "get cps str from file failed");
			}

		}
	}

	// 从本地文件中取出cps信息
	private static ArrayList<String> getCpsStrings(File file) throws Exception {
		ArrayList<String> strings = new ArrayList<String>();
		FileReader fr = new FileReader(file);
		BufferedReader reader = new BufferedReader(fr);
		String str = null;
		while ((str = reader.readLine()) != null) {
			strings.add(str);
		}
		reader.close();
		// The file is deleted before any resend, so URLs that fail again are appended by
		// saveCpsString to a new file instead of being duplicated.
		file.delete();
		return strings;
	}

	// 发送cps的普通静态方法
	public static void sendMessage(String cid, String coid, String gid,
			String pid, String price) {
		String did = DeviceUtil.getDeviceId();
		String cpsString;
		// A non-null price selects the price variant and coid is ignored; otherwise the coid
		// variant is built and no price is sent.
		if (price != null) {
			cpsString = generatePriceCpsString(cid, did, gid, pid, price);
		} else {
			cpsString = generateCoidCpsString(cid, coid, did, gid, pid);
		}
		sendCpsString(cpsString);
	}

	private static void sendCpsStrings(ArrayList<String> cpsStrings) {
		for (String cpsString : cpsStrings) {
			sendCpsString(cpsString);
		}
	}

	private static void sendCpsString(final String cpsString) {
		AsyncHttpClient client = new AsyncHttpClient();
		// Returns immediately; the outcome arrives later in onSuccess or onFailure.
		client.get(cpsString, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				if (!TextUtils.isEmpty(content)) {
					try {
						JSONObject jsonObject = new JSONObject(content);
						// A missing status gives -1, so only an explicit status of 1 counts as
						// success; anything else is saved for retry.
						int status = jsonObject.optInt("status", -1);
						String msg = jsonObject.optString("msg");
						if (status == 1) {
							Log.e("cps", "send success: " + msg + ": "
									+ cpsString);
						} else {
							Log.e("cps", "send failed: " + msg + "   "
									+ cpsString);
							saveCpsString(cpsString);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// An unparseable body is neither saved nor retried.
						Log.e("cps",
								"parse failed, can not decide send success or failed, give up");
					}
				} else {
					Log.e("cps", "send failed: return null|empty: " + cpsString);
					saveCpsString(cpsString);
				}

			};

			// A transport-level failure saves the URL so the next reconnect re-sends it.
			public void onFailure(Throwable error, String content) {
				Log.e("cps", "send failed: " + cpsString);
				saveCpsString(cpsString);
			};

		});
	}

	// 将发送失败的CPS进行存储
	protected static void saveCpsString(String cpsString) {
		File file = new File(mContext.getFilesDir(), filename_cpsinfo);
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			// Opened in append mode so earlier unsent URLs are kept.
			FileWriter fw = new FileWriter(file, true);
			BufferedWriter writer = new BufferedWriter(fw);
			writer.write(cpsString);
			writer.newLine();
			writer.flush();
			writer.close();

		} catch (Exception e) {
			// Write errors are only printed, so the URL is not kept anywhere.
			e.printStackTrace();
		}

	}

	// 生成cps字符串
	private static String generateCoidCpsString(String cid, String coid,
			String did, String gid, String pid) {
		String paytime = System.currentTimeMillis() + "";
		// The hash covers the key followed by the values in this exact order, so reordering fields
		// changes the signature.
		String str = cps_md5_key + cid + coid + did + gid + paytime + pid;
		String encryptStr = MD5Util.getMD5String(str);
		String domain;
		// The debug meta-data flag switches between a local collector and the production
		// collector.
		if (MetaDataUtil.getBooleanByKey("debug")) {
			domain = "http://192.168.10.55:8081/cps/collect.html";
		} else {
			domain = "http://collect-server.example/cps/collect.html";
		}
		// Values are concatenated without URL encoding.
		return domain + "?cid=" + cid + "&coid=" + coid + "&did="
				+ did + "&gid=" + gid + "&paytime=" + paytime + "&pid=" + pid
				+ "&app=" + encryptStr;
	}

	private static String generatePriceCpsString(String cid, String did,
			String gid, String pid, String price) {
		String paytime = System.currentTimeMillis() + "";
		// Unlike the coid variant, coid is left out and price is appended last before hashing.
		String str = cps_md5_key + cid + did + gid + paytime + pid + price;
		String encryptStr = MD5Util.getMD5String(str);
		String domain;
		if (MetaDataUtil.getBooleanByKey("debug")) {
			domain = "http://192.168.10.55:8081/cps/collect.html";
		} else {
			domain = "http://collect-server.example/cps/collect.html";
		}
		return domain + "?cid=" + cid + "&did=" + did + "&gid="
				+ gid + "&paytime=" + paytime + "&pid=" + pid + "&price="
				+ price + "&app=" + encryptStr;
	}

}
