/*
 * Helpers the Robolectric tests share. serveFeeds starts a JDK HttpServer on port 8089 that maps
 * each request path onto a file under stubs/feeds in the working directory. The server is never
 * stopped, and a BindException on later calls is swallowed, so every test reuses the first server.
 * runStartedServices and idleUntil let background work finish while the main looper is advanced by
 * hand, so replies posted to the main thread get run. find is the view search the tests use to
 * reach action-bar widgets.
 */
package com.mivorio.dev6997.app141207;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * What Android and the network do beside the app under Robolectric: the feed server, started
 * services, and the main looper running while background work ends.
 */
final class Screens {
	private Screens() {}

	/** Serves stubs/feeds on port 8089 as the stand-in feed server does, unless that already runs. */
	static void serveFeeds() throws IOException {
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
			server.createContext("/", exchange -> {
				// The request path is appended to the folder, so /rss.xml reads
				// stubs/feeds/rss.xml; a missing file or a directory gets 404.
				File file = new File("stubs/feeds" + exchange.getRequestURI().getPath());
				if (file.isFile()) {
					byte[] body = Files.readAllBytes(file.toPath());
					// Every file is sent with the same generic content type, so a client cannot
					// tell a feed from an image by the header.
					exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
				} else {
					// A length of -1 tells HttpServer the response has no body.
					exchange.sendResponseHeaders(404, -1);
				}
				exchange.close();
			});
			server.start();
		} catch (BindException alreadyServed) {
		}
	}

	/** Runs each service the app has started until it stops itself, then the replies it posted. */
	static void runStartedServices() throws InterruptedException {
		Intent intent;
		// Each loop pops one pending intent, so services started while another runs are picked up
		// too, until none is left.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			ServiceController<RssService> service = Robolectric.buildService(RssService.class, intent).create().startCommand(0, 1);
			// Polls every 10 ms for at most 2000 rounds, about 20 s, for the service to call
			// stopSelf; on timeout the service is destroyed anyway.
			for (int i = 0; i < 2000 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
				Thread.sleep(10);
			}
			service.destroy();
			// Runs what the service posted to the main thread, such as the error toast, before the
			// next service starts.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Lets the main looper run until the condition holds, at most ten seconds. */
	static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
		// Each round advances the looper's clock 10 ms and sleeps 10 ms of real time so other
		// threads can progress; the final check makes a timeout return false.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
		return condition.getAsBoolean();
	}

	/** The first view in the tree, depth first, that matches. */
	static View find(View view, Predicate<View> match) {
		// Pre-order: the view itself is tested before its children, and null comes back when
		// nothing matches.
		if (match.test(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), match);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
