/*
 * Stand-in for the install-report server that ReportTask posts to (the ad vendor's, not available
 * here). It listens on 127.0.0.1 only, records each report's form fields (app_key, device_id,
 * cpid, gensub), prints it and answers 200.
 * Run: java -cp target/classes com.jaldeza.ads.server.ReportServer PORT (0: any free port).
 */
package com.jaldeza.ads.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ReportServer {
	public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	public ReportServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/report", this::record);
		server.start();
	}

	/** The address to give as report.url. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
	}

	public void stop() {
		server.stop(0);
	}

	private void record(HttpExchange exchange) throws IOException {
		Map<String, String> report = new TreeMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				report.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		reports.add(report);
		System.out.println("report: " + report);
		exchange.sendResponseHeaders(200, -1);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		System.out.println("report server at " + new ReportServer(Integer.parseInt(args[0])).url());
	}
}
