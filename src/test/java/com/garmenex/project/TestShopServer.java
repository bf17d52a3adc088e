package com.garmenex.project;

import com.garmenex.project.config.Urlconfig;

import java.net.URI;

import shopserver.ShopServer;

/**
 * Starts one shop server stand-in for the tests, on the port of Urlconfig's root. Under Maven, surefire sets the system
 * property "shop.server" to a port that Maven reserved, so Urlconfig holds that port whenever it first loads; without the
 * property the stand-in takes a free port and sets "shop.server" to it, which holds while Urlconfig has not loaded yet.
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
