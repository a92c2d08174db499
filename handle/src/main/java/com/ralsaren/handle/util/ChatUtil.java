/*
 * Converts &-prefixed colour codes into chat colours and wraps the result in a single sendable
 * text component.
 */
package com.ralsaren.handle.util;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.TextComponent;

public class ChatUtil {
    public static TextComponent format(String input){
        return new TextComponent(ChatColor.translateAlternateColorCodes('&',input));
    }
}
