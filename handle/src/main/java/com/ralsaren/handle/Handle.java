/*
 * BungeeCord proxy plugin entry point. On enable it stores itself in a static field for global
 * lookup, logs to standard output, then registers the report and broadcast commands and the staff
 * listener with the proxy's plugin manager.
 */
package com.ralsaren.handle;

import com.ralsaren.handle.commands.BungeeBroadcastCommand;
import com.ralsaren.handle.commands.BungeeReportCommand;
import com.ralsaren.handle.listeners.StaffListeners;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.plugin.Plugin;

public class Handle extends Plugin {
	private static Handle handle;


	public static Handle getHandle() {
		return handle;
	}

	@Override
	public void onEnable() {
		// Assigned before registration, so the components created afterwards can already reach
		// this instance through getHandle.
		handle = this;
		System.out.println("Handle has enabled. Version 1.2");
		registerCommands();
	}

	@Override
	public void onDisable() {
		System.out.println("Handle has disabled. Version 1.2");
	}

	private void registerCommands() {
		BungeeCord.getInstance().getPluginManager().registerCommand(this, new BungeeReportCommand(this));
		BungeeCord.getInstance().getPluginManager().registerCommand(this, new BungeeBroadcastCommand(this));
		BungeeCord.getInstance().getPluginManager().registerListener(this, new StaffListeners());	
	}
}
