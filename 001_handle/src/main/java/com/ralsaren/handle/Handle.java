/*
 * Proxy plugin entry point: when the proxy enables it, it registers the /report command and the
 * staff server-switch notifier with the proxy's plugin manager, both owned by this plugin.
 */
package com.ralsaren.handle;

import com.ralsaren.handle.commands.BungeeReportCommand;
import com.ralsaren.handle.listeners.StaffListeners;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.plugin.Plugin;

public class Handle extends Plugin {
    private static Handle handle;

    public static Handle getHandle(){
        return handle;
    }


    @Override
    public void onEnable() {
        BungeeCord.getInstance().getPluginManager().registerCommand(this, new BungeeReportCommand(this));
        BungeeCord.getInstance().getPluginManager().registerListener(this, new StaffListeners());
    }

    @Override
    public void onDisable() {


    }
}
