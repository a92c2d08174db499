/*
 * Proxy-wide /broadcast command. A player holding either permission has their arguments joined,
 * colour-translated and sent to the whole proxy. Anyone else gets a usage, player-only or
 * no-permission message.
 */
package com.ralsaren.handle.commands;

import com.ralsaren.handle.Handle;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class BungeeBroadcastCommand extends Command {

	@SuppressWarnings("unused")
	public BungeeBroadcastCommand(Handle handle) {
		super("broadcast");
	}
	
	@Override
	public void execute(CommandSender sender, String[] args) {
		if(sender.hasPermission("*") | sender.hasPermission("handle.hstaff")) {
		
			if(sender instanceof ProxiedPlayer) {
				if(args.length > 0) {
					String message = "";
					// Each word is followed by a space, so the message keeps a trailing space;
					// ["hi","all"] becomes "hi all ".
					for(int i = 0; i < args.length; i++) {
						message = message + args[i] + " ";
					}
					
					// Turns & codes into section-sign colour codes, so "&aHi" is shown green.
					message = ChatColor.translateAlternateColorCodes('&', message);
					
					ProxyServer.getInstance().broadcast(message);
					
					return;
				}
				
				sender.sendMessages(new String[] { "§c/broadcast [Message]" });
			} else {
				sender.sendMessages(new String[] { "You must a player!" });
			}
		} else {
			sender.sendMessages(new String[] { "§cYou have no permissions!" });
		}
	}

}
