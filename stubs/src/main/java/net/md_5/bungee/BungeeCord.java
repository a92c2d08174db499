// Stand-in for the BungeeCord proxy, a host program that is not rebuilt here. It loads the plug-ins
// in plugins/ through the API's PluginManager, then takes each line of standard input as one thing
// that happens on the proxy: "join <player> <server> [permission...]", "leave <player>",
// "<player> /<command> [args...]" or, for the console, "/<command> [args...]". At the end of the
// input the proxy stops. Abstract members that nothing calls throw when called.
package net.md_5.bungee;

import java.io.*;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.logging.Logger;
import net.bytebuddy.ByteBuddy;
import net.bytebuddy.implementation.ExceptionMethod;
import net.bytebuddy.matcher.ElementMatchers;
import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.*;
import net.md_5.bungee.api.event.*;
import net.md_5.bungee.api.plugin.*;

public abstract class BungeeCord extends ProxyServer {
	private final PluginManager pluginManager = new PluginManager(this);
	private final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();

	public static BungeeCord getInstance() {
		return (BungeeCord) ProxyServer.getInstance();
	}

	@Override
	public String getName() {
		return "BungeeCord";
	}

	@Override
	public Collection<ProxiedPlayer> getPlayers() {
		return players.values();
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public Logger getLogger() {
		return Logger.getLogger(getName());
	}

	@Override
	public Collection<String> getDisabledCommands() {
		return Collections.emptyList();
	}

	@Override
	public ProxyConfig getConfig() {
		return (ProxyConfig) fake("config", null, null, ProxyConfig.class);
	}

	@Override
	public void broadcast(String message) {
		for (ProxiedPlayer player : players.values()) {
			player.sendMessage(message);
		}
	}

	@Override
	public void stop() {
		for (Plugin plugin : pluginManager.getPlugins()) {
			plugin.onDisable();
		}
	}

	/** A sender named name; on server when that is given; holding perms, or every permission when null. */
	private static Object fake(String name, String server, List<String> perms, Class<?>... types) {
		return Proxy.newProxyInstance(BungeeCord.class.getClassLoader(), types, (p, m, a) -> {
			switch (m.getName()) {
			case "getName":
				return name;
			case "getServer":
				return fake(server, null, null, Server.class, ServerInfo.class);
			case "getInfo":
				return p;
			case "hasPermission":
				return perms == null || perms.contains(a[0]);
			case "isLogCommands":
				return false;
			case "sendMessage":
			case "sendMessages":
				for (Object o : a) {
					for (Object t : o instanceof Object[] ? (Object[]) o : new Object[] { o }) {
						t = t instanceof BaseComponent ? ((BaseComponent) t).toLegacyText() : t;
						if (t instanceof String) {
							System.out.println("[" + name + "] " + t);
						}
					}
				}
				return null;
			default:
				throw new UnsupportedOperationException(m.getName());
			}
		});
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		ProxyServer.setInstance(new ByteBuddy().subclass(BungeeCord.class).method(ElementMatchers.isAbstract())
				.intercept(ExceptionMethod.throwing(UnsupportedOperationException.class)).make()
				.load(BungeeCord.class.getClassLoader()).getLoaded().getDeclaredConstructor().newInstance());
		BungeeCord proxy = getInstance();
		PluginManager pluginManager = proxy.getPluginManager();
		pluginManager.detectPlugins(new File("plugins"));
		pluginManager.loadPlugins();
		pluginManager.enablePlugins();
		CommandSender console = (CommandSender) fake("console", null, null, CommandSender.class);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split(" +");
			if (w[0].equals("join")) {
				ProxiedPlayer player = (ProxiedPlayer) fake(w[1], w[2], Arrays.asList(w).subList(3, w.length), ProxiedPlayer.class);
				proxy.players.put(w[1], player);
				pluginManager.callEvent(new ServerConnectEvent(player, player.getServer().getInfo()));
			} else if (w[0].equals("leave")) {
				ProxiedPlayer player = proxy.players.get(w[1]);
				pluginManager.callEvent(new ServerDisconnectEvent(player, player.getServer().getInfo()));
				proxy.players.remove(w[1]);
			} else if (w[0].startsWith("/")) {
				pluginManager.dispatchCommand(console, line.trim().substring(1));
			} else if (!w[0].isEmpty()) {
				pluginManager.dispatchCommand(proxy.players.get(w[0]), line.trim().substring(w[0].length()).trim().substring(1));
			}
		}
		proxy.stop();
	}
}
