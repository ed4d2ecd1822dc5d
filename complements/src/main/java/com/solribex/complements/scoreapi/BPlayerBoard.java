/*
 * Gives one player a private scoreboard with a single sidebar objective, and keeps a map from line
 * number to the text shown there. Scoreboard entries are keyed by their text and ordered by score,
 * so each line is one entry whose score is its line number. set and remove keep the map and the
 * entries in step. delete unregisters the objective and drops the player from Netherboard's map.
 */
package com.solribex.complements.scoreapi;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * One player's sidebar: one entry per line number, and the highest number shows on top.
 */
public class BPlayerBoard
  implements PlayerBoard<String, Integer, String>
{
  private final Player player;
  private final Scoreboard scoreboard;
  private final Objective objective;
  private final Map<Integer, String> lines = new HashMap<Integer, String>();
  private String name;

  public BPlayerBoard(Player player, String name)
  {
    this.player = player;
    this.name = name;
    this.scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
    // The dummy criterion means scores change only when this class sets them.
    this.objective = this.scoreboard.registerNewObjective("sidebar", "dummy");
    this.objective.setDisplaySlot(DisplaySlot.SIDEBAR);
    this.objective.setDisplayName(name);
    // Replaces whatever scoreboard the player had, so the board is visible from construction on.
    player.setScoreboard(this.scoreboard);
  }

  public String get(Integer line)
  {
    return this.lines.get(line);
  }

  /**
   * Replaces whatever the line showed before.
   */
  public void set(String value, Integer line)
  {
    remove(line);
    // Two lines given the same text share one entry, so the later set moves it to its own line
    // number.
    this.objective.getScore(value).setScore(line);
    this.lines.put(line, value);
  }

  public void remove(Integer line)
  {
    String old = this.lines.remove(line);
    if (old != null) {
      this.scoreboard.resetScores(old);
    }
  }

  /**
   * Takes the sidebar away from the player, who can then be given a new board.
   */
  public void delete()
  {
    this.objective.unregister();
    this.lines.clear();
    // Clears Netherboard's entry, so getBoard returns null for this player afterwards.
    Netherboard.instance().boards.remove(this.player);
  }

  public String getName()
  {
    return this.name;
  }

  public void setName(String name)
  {
    this.name = name;
    this.objective.setDisplayName(name);
  }

  public Map<Integer, String> getLines()
  {
    // Returns a copy, so callers cannot change the map behind set and remove.
    return new HashMap<Integer, String>(this.lines);
  }
}
