package com.garmenex.project;

import com.garmenex.project.config.Urlconfig;

import java.net.URI;

import shopserver.ShopServer;

/**
 * Starts one shop server stand-in for the tests. Urlconfig reads its root once, so the system property
 * "shop.server" is set to the port the stand-in took before Urlconfig first loads; if another test loaded it earlier, the
 * stand-in takes the port that Urlconfig already holds.
 */
public final class TestShopServer {
    private static ShopServer server;

    public static synchronized ShopServer start() throws Exception {
        if (server == null) {
            if (System.getProperty("shop.server") == null) {
                server = new ShopServer(0);
                System.setProperty("shop.server", "http://127.0.0.1:" + server.port() + "/");
            } else {
                server = new ShopServer(URI.create(Urlconfig.ROOT).getPort());
            }
        }
        return server;
    }
}
