// Stand-in for the Bukkit API.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.entity.Player;

/**
 * Only a player set; no name, prefix or options.
 */
public class Team {
    private final Set<Player> players = new HashSet<>();

    public boolean hasPlayer(Player player) { return players.contains(player); }

    public void addPlayer(Player player) { players.add(player); }

    public void removePlayer(Player player) { players.remove(player); }
}
