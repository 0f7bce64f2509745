// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Message fixed; Bukkit's also offers setMessage.
 */
public class PlayerChatEvent extends PlayerEvent {
    private final String message;
    private String format = "<%s> %s";

    public PlayerChatEvent(Player player, String message) {
        super(player);
        this.message = message;
    }

    public String getMessage() { return message; }

    public String getFormat() { return format; }

    public void setFormat(String format) { this.format = format; }
}
