/*
 * Command-line runner that passes six arguments to one of two HttpInterfaceService calls and
 * prints the reply it returns.
 */
package com.sx.example;

import com.sx.service.HttpInterfaceService;

/**
 * 示例：参数依次为 rsdagl 或 similarIdNo、serviceName、ywName、三个数据字段、charset
 */
public class HttpInterfaceExample {

	public static void main(String[] args) throws Exception {
		// Any first argument other than "rsdagl" picks the similarIdNo call, and fewer than seven
		// arguments throws ArrayIndexOutOfBoundsException.
		String reply = "rsdagl".equals(args[0])
				? HttpInterfaceService.rsdaglService(args[1], args[2], args[3], args[4], args[5], args[6])
				: HttpInterfaceService.similarIdNoService(args[1], args[2], args[3], args[4], args[5], args[6]);
		System.out.println(reply);
	}
}
