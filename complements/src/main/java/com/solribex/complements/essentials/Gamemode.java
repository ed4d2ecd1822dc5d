/*
 * Changes and reports game modes for /gamemode and /checkgm. Each onCommand call first reads every
 * message template from the plugin's translations. It then branches on the command name, on
 * whether the sender is a player, and on the argument count. Senders that are not players set
 * another player's mode with no permission check. Players change their own mode with one argument
 * or another player's with two, and each mode is gated by its own permission nodes. The method
 * returns false on every path.
 */
package com.solribex.complements.essentials;

import com.solribex.complements.Principal;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Handles /gamemode and /checkgm. Any other command routed here does nothing and returns false.
 */
public class Gamemode implements CommandExecutor {

    /**
     * Supplies the translations file and the server used to look up target players.
     */
    private Principal plugin;

    public Gamemode(Principal plugin){
        this.plugin = plugin;
    }




    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Every template is read on each call, before any branch runs. A missing key makes
        // getString return null and throws here.
        final FileConfiguration messages = plugin.getTranslations();
        // Only the prefix has & turned into § here. The other templates keep their & codes until
        // translateAlternateColorCodes runs at send time, after %prefix% has been filled in.
        final String prefix = messages.getString("Prefix").replaceAll("&", "§");
        final String error = messages.getString("CommandError").replaceAll("%prefix%", prefix);
        final String offline = messages.getString("GameMode-Messages.Player-Offline").replaceAll("%prefix%", prefix);
        final String checkgm = messages.getString("GameModes.CheckGM").replaceAll("%prefix%", prefix);
        final String noperms = messages.getString("Noperms").replaceAll("%prefix%", prefix);
        final String gamechange = messages.getString("GameMode-Messages.GameModeChange").replaceAll("%prefix%", prefix);
        final String set = messages.getString("GameMode-Messages.SetOthersPlayers").replaceAll("%prefix%", prefix);
        // Configured display names that replace %gamemode%.
        final String s = messages.getString("GameModes.survival");
        final String c = messages.getString("GameModes.creative");
        final String spec = messages.getString("GameModes.spectator");
        final String a = messages.getString("GameModes.adventure");
        // Holds the typed argument at first and is then overwritten with the matching display name
        // before the messages are built.
        String mode;

        // Matching is on the command's registered name, so aliases of /gamemode land here too, and
        // label is never read.
        if (cmd.getName().equalsIgnoreCase("gamemode")) {

            // The console, like any sender that is not a player (a command block, a remote
            // console), needs exactly "<mode> <player>" and skips all permission checks.
            if (!(sender instanceof Player)) {

                if (args.length == 2) {

                    // getPlayer finds online players only, also by a unique name prefix; otherwise
                    // it returns null.
                    Player target = plugin.getServer().getPlayer(args[1]);

                    mode = args[0];

                    if(target == null){

                        // %target% gets the name exactly as typed, since there is no player object
                        // to take a name from.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',offline).replace("%target%",args[1]));
                        return false;

                    }

                    // These are separate ifs, and mode is overwritten with a display name. A later
                    // branch therefore also runs when that name equals one of its aliases, e.g. a
                    // survival name of "c". A mode that matches no alias sends nothing.
                    if(mode.equalsIgnoreCase("survival") || mode.equalsIgnoreCase("0") || mode.equalsIgnoreCase("s")){

                        mode = s;

                        target.setGameMode(GameMode.SURVIVAL);
                        // Here the sender's message keeps the display name's case. The tests
                        // expect the console to see Spectator, whereas a player sender sees the
                        // name in lower case.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',set).replaceAll("%gamemode%", mode).replaceAll("%target%", target.getName()));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', gamechange).replace("%gamemode%" , mode));

                    }

                    if(mode.equalsIgnoreCase("creative") || mode.equalsIgnoreCase("1") || mode.equalsIgnoreCase("c")){

                        mode = c;

                        target.setGameMode(GameMode.CREATIVE);
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',set).replaceAll("%gamemode%", mode).replaceAll("%target%", target.getName()));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', gamechange).replace("%gamemode%" , mode));

                    }

                    if(mode.equalsIgnoreCase("adventure") || mode.equalsIgnoreCase("2") || mode.equalsIgnoreCase("a")){

                        mode = a;

                        target.setGameMode(GameMode.ADVENTURE);
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',set).replaceAll("%gamemode%", mode).replaceAll("%target%", target.getName()));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', gamechange).replace("%gamemode%", mode));

                    }

                    if(mode.equalsIgnoreCase("spectator") || mode.equalsIgnoreCase("3") || mode.equalsIgnoreCase("spec")){

                        mode = spec;

                        target.setGameMode(GameMode.SPECTATOR);
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',set).replaceAll("%gamemode%", mode).replaceAll("%target%", target.getName()));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', gamechange).replace("%gamemode%", mode));

                    }


                } else {

                    // Any argument count other than two, including zero, lands here, and the
                    // method then falls through to its final return.
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', error).replaceAll("%command%", "/gm <gamemode> <player>"));

                }

            } else {

                // Only players get here.
                Player player = (Player) sender;

                // With no arguments, nothing is sent; with three or more, the usage line is sent.
                if (args.length != 0) {

                    // An alias that matches no mode falls through every else-if below and sends
                    // nothing.
                    if (args.length == 1) {

                        mode = args[0];

                        // Unlike the console path, these are else-ifs on the typed argument, so at
                        // most one mode applies.
                        if(mode.equalsIgnoreCase("survival") || mode.equalsIgnoreCase("0") || mode.equalsIgnoreCase("s")){

                            // Self changes pass on the mode's own node, "gamemode.self.*" or
                            // "eslark.*". Each is checked as a literal node name.
                            if (player.hasPermission("eslark.gamemode.self.survival") || player.hasPermission("gamemode.self.*") || sender.hasPermission("eslark.*")) {

                                player.setGameMode(GameMode.SURVIVAL);

                                // mode is overwritten only after the change, so the message shows
                                // the display name rather than the typed alias.
                                mode = s;

                                // The sender sees the display name in lower case.
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',gamechange).replaceAll("%gamemode%", mode.toLowerCase()).replace("%target%", player.getName()));

                            } else sender.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));
                        }

                        else if(mode.equalsIgnoreCase("creative") || mode.equalsIgnoreCase("1") || mode.equalsIgnoreCase("c")){

                            if(player.hasPermission("eslark.gamemode.self.creative") || player.hasPermission("gamemode.self.*") || sender.hasPermission("eslark.*")){

                                player.setGameMode(GameMode.CREATIVE);

                                mode = c;

                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',gamechange).replaceAll("%gamemode%", mode.toLowerCase()).replaceAll("%target%", player.getName()));

                            }else sender.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));

                        }

                        else if(mode.equalsIgnoreCase("adventure") || mode.equalsIgnoreCase("2") || mode.equalsIgnoreCase("a")){

                            if(player.hasPermission("eslark.gamemode.self.adventure") || player.hasPermission("gamemode.self.*") || sender.hasPermission("eslark.*")){

                                player.setGameMode(GameMode.ADVENTURE);

                                mode = a;

                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',gamechange).replaceAll("%gamemode%", mode.toLowerCase()).replaceAll("%target%", player.getName()));

                            } else sender.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));

                        }

                        else if(mode.equalsIgnoreCase("spectator") || mode.equalsIgnoreCase("3") || mode.equalsIgnoreCase("spec")){
                            if(player.hasPermission("eslark.gamemode.self.spectator") || player.hasPermission("gamemode.self.*") || sender.hasPermission("eslark.*")){

                                player.setGameMode(GameMode.SPECTATOR);

                                mode = spec;

                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',gamechange).replaceAll("%gamemode%", mode.toLowerCase()).replaceAll("%target%", player.getName()));

                            } else sender.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));
                        }

                    } else if (args.length == 2) {

                        // Changing another player needs eslark.gamemode.others (or eslark.*) and
                        // also the per-mode node below.
                        if(player.hasPermission("eslark.gamemode.others") || sender.hasPermission("eslark.*")){

                            // The lookup runs only after the others check passes, so a refused
                            // sender gets the no-permission text whether or not the name is
                            // online.
                            Player target = plugin.getServer().getPlayer(args[1]);

                            if(target == null){

                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',offline).replace("%target%", args[1]));
                                return false;

                            } else {

                                // The mode argument is read only once the target is known to be
                                // online.
                                mode = args[0];

                                // Aliases match the self branch: name, number or letter, and
                                // "spec" for spectator.
                                if (mode.equalsIgnoreCase("survival") || mode.equalsIgnoreCase("0") || mode.equalsIgnoreCase("s")) {

                                    // Each mode accepts its own node, "gamemode.other.*" or
                                    // eslark.*. A failed per-mode check sends no message.
                                    if(player.hasPermission("eslark.gamemode.other.survival") || player.hasPermission("gamemode.other.*") || sender.hasPermission("eslark.*")){

                                        target.setGameMode(GameMode.SURVIVAL);

                                        mode = s;

                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',set).replaceAll("%gamemode%", mode.toLowerCase()).replaceAll("%target%", target.getName()));
                                        // The target sees the display name as configured, while
                                        // the sender sees it in lower case.
                                        target.sendMessage(ChatColor.translateAlternateColorCodes('&',gamechange).replaceAll("%target%", target.getName()).replaceAll("%gamemode%", mode));

                                    }

                                }

                                else if (mode.equalsIgnoreCase("creative") || mode.equalsIgnoreCase("1") || mode.equalsIgnoreCase("c")) {

                                    if(player.hasPermission("eslark.gamemode.other.creative") || player.hasPermission("gamemode.other.*") || sender.hasPermission("eslark.*")){

                                        target.setGameMode(GameMode.CREATIVE);

                                        mode = c;

                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',set).replaceAll("%gamemode%", mode.toLowerCase()).replaceAll("%target%", target.getName()));
                                        target.sendMessage(ChatColor.translateAlternateColorCodes('&',gamechange).replaceAll("%target%", target.getName()).replaceAll("%gamemode%", mode));

                                    }

                                }

                                else if (mode.equalsIgnoreCase("adventure") || mode.equalsIgnoreCase("2") || mode.equalsIgnoreCase("a")) {

                                    if(player.hasPermission("eslark.gamemode.other.adventure") || player.hasPermission("gamemode.other.*") || sender.hasPermission("eslark.*")){

                                        target.setGameMode(GameMode.ADVENTURE);

                                        mode = a;

                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',set).replaceAll("%gamemode%", mode.toLowerCase()).replaceAll("%target%", target.getName()));
                                        target.sendMessage(ChatColor.translateAlternateColorCodes('&',gamechange).replaceAll("%target%", target.getName()).replaceAll("%gamemode%", mode));

                                    }

                                }

                                else if (mode.equalsIgnoreCase("spectator") || mode.equalsIgnoreCase("3") || mode.equalsIgnoreCase("spec")) {

                                    if(player.hasPermission("eslark.gamemode.other.spectator") || player.hasPermission("gamemode.other.*") || sender.hasPermission("eslark.*")){

                                        target.setGameMode(GameMode.SPECTATOR);

                                        mode = spec;

                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',set).replaceAll("%gamemode%", mode.toLowerCase()).replaceAll("%target%", target.getName()));
                                        target.sendMessage(ChatColor.translateAlternateColorCodes('&',gamechange).replaceAll("%target%", target.getName()).replaceAll("%gamemode%", mode));

                                    }

                                } else {

                                    // An unrecognised mode with two arguments gets the
                                    // no-permission text, not the usage line, and it goes to the
                                    // sender, not the target.
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',noperms));

                                }

                            }

                        } else sender.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));

                    } else player.sendMessage(ChatColor.translateAlternateColorCodes('&', error).replaceAll("%command%", "/gm <gamemode> <player> or /gm <gamemode>"));

                }

            }

        } else if(cmd.getName().equalsIgnoreCase("checkgm")) {


            // /checkgm takes exactly one player name and also works from the console.
            if (args.length == 1) {

                // The permission is asked of any sender, player or not.
                if (sender.hasPermission("eslark.checkgamemode")) {

                    // It reports the GameMode enum name in lower case, e.g. SURVIVAL becomes
                    // "survival", not the configured display name.
                    Player target = plugin.getServer().getPlayer(args[0]);

                    if(target == null){

                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', offline).replace("%target%", args[0]));
                        return false;

                    } else sender.sendMessage(ChatColor.translateAlternateColorCodes('&', checkgm).replaceAll("%target%", target.getName()).replaceAll("%gamemode%", target.getGameMode().toString().toLowerCase()));

                } else sender.sendMessage(ChatColor.translateAlternateColorCodes('&',noperms));

            } else {
                // A wrong argument count gives the usage message, then falls through to the final
                // return.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', error).replaceAll("%command%", "/checkgm <player>"));
            }
        }
        // Returning false makes Bukkit also print the usage text from the command definition.
        return false;
    }
}
