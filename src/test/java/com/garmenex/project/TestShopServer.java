package com.garmenex.project;

import com.garmenex.project.config.Urlconfig;

import java.net.ServerSocket;
import java.net.URI;

import shopserver.ShopServer;

/**
 * Starts one shop server stand-in for the tests. Urlconfig reads its root once, so the system property
 * "shop.server" is set to a free port before Urlconfig first loads; if another test loaded it earlier, the
 * stand-in takes the port that Urlconfig already holds.
 */
public final class TestShopServer {
    private static ShopServer server;

    public static synchronized ShopServer start() throws Exception {
        if (server == null) {
            if (System.getProperty("shop.server") == null) {
                try (ServerSocket free = new ServerSocket(0)) {
                    System.setProperty("shop.server", "http://127.0.0.1:" + free.getLocalPort() + "/");
                }
            }
            server = new ShopServer(URI.create(Urlconfig.ROOT).getPort());
        }
        return server;
    }
}
