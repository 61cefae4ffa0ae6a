package com.sx.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;
import com.sx.common.InterConf;
import com.sx.stub.ArchiveStub;

import net.sf.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpInterfaceServiceTest {

	private HttpServer stub;

	@Before
	public void startStub() throws Exception {
		stub = ArchiveStub.start();
	}

	@After
	public void stopStub() {
		stub.stop(0);
	}

	@Test
	public void rsdaglCarriesUtf8ValuesBack() throws Exception {
		JSONObject reply = JSONObject.fromObject(HttpInterfaceService.rsdaglService("rsdagl", "档案编号", "机构甲", "档案一号", "证件乙", "UTF-8"));
		assertEquals("0", reply.getString("code"));
		assertEquals("rsdagl", reply.getString("service_name"));
		assertEquals("档案编号", reply.getString("yw_name"));
		assertEquals(JSONObject.fromObject("{\"jgid\":\"机构甲\",\"ywbh\":\"档案一号\",\"userNo\":\"证件乙\"}"), reply.getJSONObject("data"));
	}

	@Test
	public void similarIdNoCarriesGbkValuesBack() throws Exception {
		JSONObject reply = JSONObject.fromObject(HttpInterfaceService.similarIdNoService("similarIdNo", "身份证", "北京东城", "19900101", "男", "GBK"));
		assertEquals("0", reply.getString("code"));
		assertEquals("身份证", reply.getString("yw_name"));
		assertEquals(JSONObject.fromObject("{\"district\":\"北京东城\",\"birthday\":\"19900101\",\"sex\":\"男\"}"), reply.getJSONObject("data"));
	}

	@Test
	public void stoppedStubTimesOut() throws Exception {
		stub.stop(0);
		assertFalse(HttpInterfaceService.isHostConnectable(InterConf.getIp(), Integer.parseInt(InterConf.getPort())));
		assertEquals("Connection Timeout !", HttpInterfaceService.rsdaglService("rsdagl", "档案编号", "1", "2", "3", "UTF-8"));
		assertEquals("Connection Timeout !", HttpInterfaceService.similarIdNoService("similarIdNo", "身份证", "1", "2", "3", "UTF-8"));
	}
}
