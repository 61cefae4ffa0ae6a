/* Stand-in for the remote archive interface, on the configured ip and port: checks the md5 of param and echoes it. */
package com.sx.stub;

import com.sx.common.InterConf;
import com.sx.common.Md5Util;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Scanner;

import net.sf.json.JSONObject;

public class ArchiveStub {

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InterConf.getIp(), Integer.parseInt(InterConf.getPort())), 0);
		server.createContext("/", exchange -> {
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			String charset = type.substring(type.indexOf("charset=") + 8);
			Scanner scanner = new Scanner(exchange.getRequestBody(), charset).useDelimiter("\\A");
			JSONObject request = JSONObject.fromObject(scanner.next());
			JSONObject param = request.getJSONObject("param");
			JSONObject reply = new JSONObject();
			if (Md5Util.encodeMd5(param.toString()).equals(request.getString("md5"))) {
				reply.put("code", "0");
				reply.putAll(param);
			} else {
				reply.put("code", "1");
			}
			byte[] body = reply.toString().getBytes(charset);
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("archive stand-in listening on " + InterConf.getUrl());
	}
}
