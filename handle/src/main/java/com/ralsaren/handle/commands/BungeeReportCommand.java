/*
 * Handles /report from players on the proxy: the first argument names the reported user and the
 * rest form the reason. The report goes as a framed block to every online player holding
 * handle.staff, then a confirmation goes back to the reporter. Senders that are not players, such
 * as the console, get no reply at all.
 */
package com.ralsaren.handle.commands;

import com.ralsaren.handle.Handle;
import com.ralsaren.handle.util.ChatUtil;

import java.util.HashMap;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class BungeeReportCommand extends Command {
    private static Handle handle;

    private static HashMap<String, Long> cooldown = new HashMap<String, Long>();

    public BungeeReportCommand(Handle plugin){
        super("report");
        handle = plugin;
    }

    @Override
    public void execute(CommandSender commandSender, String[] args) {
        if(commandSender instanceof ProxiedPlayer){
            ProxiedPlayer player = (ProxiedPlayer) commandSender;
            if(args.length >= 2){
                StringBuilder sb = new StringBuilder();
                // Starts at index 1 to skip the reported name; args [Steve, flying, fast] give
                // "flying fast" once the trailing space is trimmed.
                for(int i = 1; i < args.length; i++){
                    sb.append(args[i]).append(" ");
                }
                String reason = sb.toString().trim();
                // A reporter who holds handle.staff also receives the staff block.
                for(ProxiedPlayer pls : BungeeCord.getInstance().getPlayers()) {
                    if(pls.hasPermission("handle.staff")) {
                        pls.sendMessage(ChatUtil.format("&7&m--------------------------"));
                        pls.sendMessage(ChatUtil.format("&6Reporter: &A" + player.getName()));
                        // The name is shown exactly as typed and is not checked against online
                        // players.
                        pls.sendMessage(ChatUtil.format("&6Reported User: &A" + args[0]));
                        pls.sendMessage(ChatUtil.format("&6Reason: &A" + reason));
                        // This is the reporter's current server, upper-cased, so a report sent
                        // from hub shows HUB.
                        pls.sendMessage(ChatUtil.format("&6Server: &A" + player.getServer().getInfo().getName().toUpperCase()));
                        pls.sendMessage(ChatUtil.format("&7&m--------------------------"));
                    }
                }
                player.sendMessage(ChatUtil.format("&CYou have reported: &A" + args[0] + " &cfor &A" + reason));
            }else{
                player.sendMessage(ChatUtil.format("Wrong usage: /report <Player> <Reason>"));
            }
        }
    }
}
