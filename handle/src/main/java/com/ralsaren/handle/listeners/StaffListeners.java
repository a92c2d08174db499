/*
 * Announces staff movement between backend servers. When a player holding handle.staff connects to
 * or disconnects from a server, each online player holding handle.staff gets a coloured line
 * naming that player and the server. Both handlers use the same permission check for the sender
 * and the receivers.
 */
package com.ralsaren.handle.listeners;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.event.ServerDisconnectEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class StaffListeners implements Listener {
    @EventHandler
    public void join(ServerConnectEvent e){
        // Only players with the staff permission are announced; others switch servers without any
        // message.
        if(e.getPlayer().hasPermission("handle.staff")){
            for(ProxiedPlayer player : BungeeCord.getInstance().getPlayers()){
                if(player.hasPermission("handle.staff")) {
                    // The name shown is the target server's name, upper-cased.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',"&9" + e.getPlayer().getName() + " &bjoined " + "&9Server: " + e.getTarget().getName().toUpperCase()));
                }
            }
        }
    }
    @EventHandler
    public void leave(ServerDisconnectEvent e){
        if(e.getPlayer().hasPermission("handle.staff")){
            for(ProxiedPlayer player : BungeeCord.getInstance().getPlayers()){
                if(player.hasPermission("handle.staff")) {
                    // On disconnect the target is the server being left, upper-cased as on join.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',"&9" + e.getPlayer().getName() + " &bLeft " + "&9Server: " + e.getTarget().getName().toUpperCase()));
                }
            }
        }
    }
}
