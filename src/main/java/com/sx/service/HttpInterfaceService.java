/*
 * Sends two kinds of JSON requests by HTTP POST to the endpoint configured in InterConf. Each
 * service method first probes the configured ip and port with isHostConnectable, and returns the
 * text "Connection Timeout !" when that fails. Otherwise it nests the business fields under data
 * and the names under param, adds an md5 of param's JSON, and returns the reply from
 * HttpRequestUtil.doPost.
 */
package com.sx.service;

import com.sx.common.HttpRequestUtil;
import com.sx.common.InterConf;
import com.sx.common.Md5Util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

public class HttpInterfaceService {
	
	/**
	 * URL
	 */
	private static String URL = InterConf.getUrl();
	
	/**
	 * IP
	 */
	private static String IP = InterConf.getIp();
	
	/**
	 * PORT
	 */
	private static String PORT = InterConf.getPort();
	
	/**
	 * 原始档案接口
	 * @param serviceName 接口名称
	 * @param ywName 业务名称 档案编号、国家档案、奖惩、核准/注销、变更、备汇 
	 * @param jgid 用人机构ID
	 * @param ywbh 档案编号
	 * @param userNo 证件编号
	 * @param charset 编码
	 * @return 返回请求接口后的回复流
	 * @throws Exception
	 */
	public static String rsdaglService(String serviceName, String ywName,  
										String jgid, String ywbh, 
										String userNo, String charset) throws Exception {
		// PORT must parse as an int; a null or non-numeric value makes Integer.parseInt throw
		// NumberFormatException out of this method.
		if (!isHostConnectable(IP, Integer.parseInt(PORT))) {
			return "Connection Timeout !";
		}else{
			Map<String, Object> cmdMap = new HashMap<String, Object>();
			cmdMap.put("service_name", serviceName);
			cmdMap.put("yw_name", ywName);
			Map<String, Object> dataMap = new HashMap<String, Object>();
			dataMap.put("jgid", jgid);
			dataMap.put("ywbh", ywbh);
			dataMap.put("userNo", userNo);
			cmdMap.put("data", dataMap);
			
			Map<String, Object> requestMap = new HashMap<String, Object>();
			requestMap.put("param", cmdMap);
			// The digest is taken over the JSON of cmdMap alone, before md5 is put into
			// requestMap, so it covers service_name, yw_name and data but not the md5 field
			// itself.
			String md5 = Md5Util.encodeMd5((JSONObject.fromObject(cmdMap)).toString());
			requestMap.put("md5", md5);
			
			String jsonParamStr = JSONObject.fromObject(requestMap).toString(); //参数转换为json字符串
			return HttpRequestUtil.doPost(URL, jsonParamStr, charset, true);
		}
	}
  
	/**
	 * 相似身份证
	 * @param serviceName 接口名称
	 * @param ywName 业务名称 身份证、护照
	 * @param district 行政编码
	 * @param birthday 出生日期
	 * @param sex 性别
	 * @param charset 编码
	 * @return 返回请求接口后的回复流
	 * @throws Exception
	 */
	public static String similarIdNoService(String serviceName, String ywName, 
										String district, String birthday, 
										String sex, String charset) throws Exception {
		// Same probe, envelope and md5 steps as rsdaglService; only the data fields differ.
		if (!isHostConnectable(IP, Integer.parseInt(PORT))) {
			return "Connection Timeout !";
		}else{
			Map<String, Object> cmdMap = new HashMap<String, Object>();
			cmdMap.put("service_name", serviceName);
			cmdMap.put("yw_name", ywName);
			Map<String, Object> dataMap = new HashMap<String, Object>();
			dataMap.put("district", district);
			dataMap.put("birthday", birthday);
			dataMap.put("sex", sex);
			cmdMap.put("data", dataMap);
			
			Map<String, Object> requestMap = new HashMap<String, Object>();
			requestMap.put("param", cmdMap);
			String md5 = Md5Util.encodeMd5((JSONObject.fromObject(cmdMap)).toString());
			requestMap.put("md5", md5);
			
			String jsonParamStr = JSONObject.fromObject(requestMap).toString(); //参数转换为json字符串
			return HttpRequestUtil.doPost(URL, jsonParamStr, charset, true);
		}
	}
	
	
  /**
   * 测试主机是否连接
   * @param host ip地址
   * @param port 端口号
   */
  public static boolean isHostConnectable(String host, int port) {
      Socket socket = new Socket();
      try {
          // Waits at most 3000 ms; a refused, unreachable or timed-out connection raises
          // IOException and yields false.
          socket.connect(new InetSocketAddress(host, port), 3000);
      } catch (IOException e) {
          return false;
      }finally{
      	try {
				// This finally block also runs on the false path. Only a connected probe socket
				// needs closing, and it is closed before returning, so the POST always uses its
				// own connection.
				if (socket.isConnected()) {
					socket.close();
				}else{
					socket = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
      }
      return true;
  }
}
