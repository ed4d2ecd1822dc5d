package com.solribex.complements.scoreapi;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Keeps one sidebar board per player.
 */
public class Netherboard {

  private static final Netherboard instance = new Netherboard();

  final Map<Player, BPlayerBoard> boards = new HashMap<Player, BPlayerBoard>();

  public static Netherboard instance()
  {
    return instance;
  }

  /**
   * Null while the player has no board.
   */
  public BPlayerBoard getBoard(Player player)
  {
    return this.boards.get(player);
  }

  /**
   * Shows a new sidebar with this title to the player, in place of any board they had.
   */
  public BPlayerBoard createBoard(Player player, String title)
  {
    BPlayerBoard board = new BPlayerBoard(player, title);
    this.boards.put(player, board);
    return board;
  }
}
