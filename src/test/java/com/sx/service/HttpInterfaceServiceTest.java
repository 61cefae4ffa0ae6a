/*
 * Runs HttpInterfaceService against a local stub server on the configured address, which is
 * started before each test and stopped after it. The tests cover round trips in UTF-8 and GBK, the
 * reply when nothing is listening, a connect that gets no answer, and settings read from a
 * directory whose path contains a space.
 */
package com.sx.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;
import com.sx.stub.ArchiveStub;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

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
		// The stub copies the keys of param into its reply, so these checks show that param held
		// service_name, yw_name and a data object with these three fields, and code 0 shows the
		// md5 matched.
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
		// With the port closed, both services return this fixed text instead of throwing.
		stub.stop(0);
		assertEquals("Connection Timeout !", HttpInterfaceService.rsdaglService("rsdagl", "档案编号", "1", "2", "3", "UTF-8"));
		assertEquals("Connection Timeout !", HttpInterfaceService.similarIdNoService("similarIdNo", "身份证", "1", "2", "3", "UTF-8"));
	}

	@Test(timeout = 10000)
	public void unansweredConnectGivesUp() throws Exception {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		// The server socket has a backlog of one and never accepts, so the two client sockets can
		// fill its queue and leave a further connect waiting. The 10-second limit then requires
		// isHostConnectable to give up and return false on its own.
		int port = new ServerSocket(0, 1, loopback).getLocalPort();
		new Socket(loopback, port);
		new Socket(loopback, port);
		assertFalse(HttpInterfaceService.isHostConnectable(loopback.getHostAddress(), port));
	}

	@Test
	public void readsSettingsFromPathWithSpace() throws Exception {
		Path dir = Files.createDirectories(Paths.get("target/with space"));
		Files.write(dir.resolve("bksx_httpinterface.properties"), "url=x".getBytes());
		// A null parent keeps the test's own classes out, so InterConf loads again from
		// target/classes and finds the properties file in the spaced directory first.
		URL[] path = { dir.toUri().toURL(), Paths.get("target/classes").toUri().toURL() };
		assertEquals("x", new URLClassLoader(path, null).loadClass("com.sx.common.InterConf").getMethod("getUrl").invoke(null));
	}
}
