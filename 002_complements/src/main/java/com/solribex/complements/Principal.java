/*
 * Entry point of the plugin. On enable it prints a banner, makes sure config.yml exists, binds
 * four commands and six listeners, checks a remote endpoint for a newer release and writes the
 * config back. Each command and listener receives this instance and reads getConfig when it runs,
 * so a reload reaches all of them.
 */
package com.solribex.complements;

import com.solribex.complements.clearchat.ChatMute;
import com.solribex.complements.clearchat.ChatMuteListener;
import com.solribex.complements.clearchat.ClearChat;
import com.solribex.complements.clearchat.ClearPrivateChat;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Principal extends JavaPlugin {

	public String rutaConfig;
	/**
	 * Field initialisers read the plugin description when the instance is built, so nombre, autor
	 * and version stay fixed for its lifetime; nombre is the grey-bracketed blue name put in front
	 * of console lines.
	 */
	PluginDescriptionFile datafile = getDescription();
	public String version = datafile.getVersion();
	public String latestversion;
	public String nombre = ChatColor.GRAY + "[" + ChatColor.BLUE + datafile.getName() + ChatColor.GRAY + "]";
	public String autor = ChatColor.DARK_RED + "(" + ChatColor.BLUE + datafile.getAuthors()
			+ ChatColor.DARK_RED + ")";
	

	@Override
	public void onEnable() {

		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.RED + "-------------------------------------------------");
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.YELLOW + " The plugin has been enabled");
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.YELLOW + " Plugin by:" + autor);
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.YELLOW + " Version:" + ChatColor.WHITE + version);
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.RED + "-------------------------------------------------");

		// registerConfig writes the defaults when no file exists, so saveDefaultConfig, which
		// copies the bundled file only when none exists, then finds one already present.
		registerConfig();
		saveDefaultConfig();

		registerCmd();
		registerEvents();
		updateChecker();
		
		saveConfig();
		
	}

	@Override
	public void onDisable() {

		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.RED + "-------------------------------------------------");
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.YELLOW + " The plugin has been disabled ");
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.YELLOW + " Plugin by:" + autor);
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.YELLOW + " Version:" + ChatColor.WHITE + version);
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.RED + "-------------------------------------------------");

		// Writes the in-memory config back to disk on shutdown.
		saveConfig();
	}
	
	public void registerEvents() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new Kills(this), this);
		pm.registerEvents(new NoDrop(this), this);
		pm.registerEvents(new MOTD(this), this);
		pm.registerEvents(new TitlesJoin(this), this);
		pm.registerEvents(new PlayerJoin(this), this);
		pm.registerEvents(new ChatMuteListener(this), this);
	}

	public void registerCmd() {
		// getCommand returns null for a name that plugin.yml does not declare, so all four names
		// must be declared there.
		getCommand("esc").setExecutor(new Comando(this));
		getCommand("clearchat").setExecutor(new ClearChat(this));
		getCommand("chatmute").setExecutor(new ChatMute(this));
		getCommand("clearp").setExecutor(new ClearPrivateChat(this));
	}
	
	public void registerConfig() {
		File fichConfig = new File(getDataFolder(), "config.yml");
		rutaConfig = fichConfig.getPath();

		if (!fichConfig.exists()) {
			// copyDefaults makes saveConfig write the bundled default values; without it, the new
			// file would be saved with nothing in it.
			getConfig().options().copyDefaults(true);
			saveConfig();
		}
	}

	public void updateChecker() {
		try {
	        HttpURLConnection con = (HttpURLConnection)
	          new URL("https://spigotmc.org/api/general.php").openConnection();
	        con.setDoOutput(true);
	        con.setRequestMethod("POST");
	        // Sends the request as a form-encoded POST body; the first line of the response is
	        // taken as the latest version.
	        con.getOutputStream().write(("key=YOUR_API_KEY&resource=79508").getBytes("UTF-8"));
	      latestversion = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
	      // A new version is announced only when the reply has at most seven characters and
	      // differs from the local version. Any failure, including a missing reply line, ends in
	      // the catch and logs one error.
	      if ((latestversion.length() <= 7) && !version.equals(latestversion)) {
	          Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "There is a new version available. " + ChatColor.YELLOW + "(" + ChatColor.GRAY + latestversion + ChatColor.YELLOW + ")");
	          Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "You can download it at: " + ChatColor.WHITE + "https://www.spigotmc.org/resources/eslarkcomplements.79508/");
	          }
	      } catch(Exception ex) {
	        Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.RED + "Error while checking update.");
	      }
	    
	  }
	
}
