/*
 * Main plugin class. onEnable prints a banner, writes a default config.yml if none exists, loads
 * english.yml and spanish.yml, binds the commands and listeners, starts the scoreboard task and
 * checks for a newer version. Besides config.yml it keeps three YAML configurations: the two
 * language files, each with the jar's copy as defaults, and a translations file chosen by the
 * Language key, which command classes read through getTranslations. The static instance, the tag
 * in nombre and version are shared with the other classes. Two sound helpers play a named Sound
 * and report unknown names to the console and to online players.
 */
package com.solribex.complements;

import com.solribex.complements.KillEntity.KillEntity;
import com.solribex.complements.KillEntity.NoDropItems;
import com.solribex.complements.PlayerJoin.MOTD;
import com.solribex.complements.PlayerJoin.PJoin;
import com.solribex.complements.PlayerJoin.TitlesJoin;
import com.solribex.complements.chat.ChatMute;
import com.solribex.complements.chat.ChatMuteListener;
import com.solribex.complements.chat.ClearChat;
import com.solribex.complements.chat.ClearPrivateChat;
import com.solribex.complements.chat.YtA;
import com.solribex.complements.essentials.Broadcast;
import com.solribex.complements.essentials.Day;
import com.solribex.complements.essentials.Fly;
import com.solribex.complements.essentials.Gamemode;
import com.solribex.complements.essentials.God;
import com.solribex.complements.essentials.Heal;
import com.solribex.complements.essentials.SetSpawn;
import com.solribex.complements.essentials.Spawn;
import com.solribex.complements.essentials.night;
import com.solribex.complements.essentials.suicide;
import com.solribex.complements.essentials.tp;
import com.solribex.complements.essentials.tphere;
import com.solribex.complements.servermotd.ServerMOTD;
import com.solribex.complements.voidspawn.VoidSpawn;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Principal extends JavaPlugin {
	
	/**
	 * Loaded lazily by getTranslations and stays null until then; onEnable does not load it.
	 */
	private FileConfiguration translations = null;
	private File translationsFile = null;
	/**
	 * Set in onEnable, so getInstance returns null before the plugin is enabled.
	 */
	private static Principal instance;
	
	
	
	/**
	 * Path of config.yml, filled in by registerConfig.
	 */
	public String rutaConfig; 
	public void onEnable() {
 
		
		Bukkit.getConsoleSender().sendMessage(this.nombre + ChatColor.RED + "-------------------------------------------------"); 
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.YELLOW + " The plugin has been enabled");
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.translateAlternateColorCodes('&', " &5Discord: &7ExampleDev#0000"));
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.translateAlternateColorCodes('&', " &cYoutube Channel:"));
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.translateAlternateColorCodes('&', " &fhttps://channel.example/"));
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.YELLOW + " Plugin by:" + this.autor );
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.YELLOW + " Version:" + ChatColor.WHITE + this.version);
		Bukkit.getConsoleSender().sendMessage(this.nombre + ChatColor.RED + "-------------------------------------------------");
		
		// registerConfig runs before reloadConfig, so on a first start the jar's defaults are
		// written to disk before they are read.
		registerConfig();
		reloadConfig();
		reloadEnglish();
		reloadSpanish();
		registerCmd();
		registerEvents();
		// instance is set only after the commands and listeners are built, so any of their
		// constructors that call getInstance would get null.
		instance = this;
		// The Scoreboard object is kept so that recargarScoreboard can cancel its task by ID.
		scoreboardTask = new Scoreboard(this);
		scoreboardTask.crearScoreboard();
		// This runs on the server thread during enable, so a slow reply can hold up startup for as
		// long as the connect and read timeouts allow.
		updateChecker();
		// With copyDefaults on, the saves below write any keys found only in the jar copies into
		// english.yml and spanish.yml.
		getSpanish().options().copyDefaults(true);
		getEnglish().options().copyDefaults(true);
		saveEnglish();
		saveSpanish();
		
		
	}
	
	
	public void onDisable() {
		
		Bukkit.getConsoleSender().sendMessage(this.nombre + ChatColor.RED + "-------------------------------------------------"); 
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.YELLOW + " The plugin has been disabled ");
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.translateAlternateColorCodes('&', " &5Discord: &7ExampleDev#0000"));
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.translateAlternateColorCodes('&', " &cYoutube Channel:"));
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.translateAlternateColorCodes('&', " &fhttps://channel.example/:"));
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.YELLOW + " Plugin by:" + this.autor );
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.YELLOW + " Version:" + ChatColor.WHITE + this.version);
		Bukkit.getConsoleSender().sendMessage(this.nombre + ChatColor.RED + "-------------------------------------------------");
		// Each file is reread from disk before it is saved. In-memory changes are therefore
		// dropped, and each file is written back with what was just read.
		reloadConfig();
		reloadEnglish();
		reloadSpanish();
		saveConfig();
		saveSpanish();
		saveEnglish();
		
	}
	
	public void registerEvents() {
		
		PluginManager pm = getServer().getPluginManager();

		// Each listener is registered as one instance. VoidSpawn also serves as the void command
		// executor, through a separate instance made in registerCmd.
		pm.registerEvents(new Entro(this), this);
		pm.registerEvents(new VoidSpawn(this), this);
		pm.registerEvents(new KillEntity(this),this);
		pm.registerEvents(new NoDropItems(this),this);
		pm.registerEvents(new MOTD(this),this);
		pm.registerEvents(new TitlesJoin(this),this);
		pm.registerEvents(new PJoin(this),this);
		pm.registerEvents(new ChatMuteListener(this),this);
		pm.registerEvents(new Actualizacion(this),this);
		pm.registerEvents(new ServerMOTD(this),this);
		
	}
	

	public void registerCmd() { 
		// Each executor gets the plugin object. Gamemode serves both checkgm and gamemode, and Fly
		// serves fly and checkfly, each through its own object.
		getCommand("eslarkcomplement").setExecutor(new Comandos(this));
		getCommand("clearchat").setExecutor(new ClearChat(this));
		getCommand("chatmute").setExecutor(new ChatMute(this));
		getCommand("clearprivate").setExecutor(new ClearPrivateChat(this));
		getCommand("checkgm").setExecutor(new Gamemode(this));
		getCommand("gamemode").setExecutor(new Gamemode(this));
		getCommand("void").setExecutor(new VoidSpawn(this));
		getCommand("yt").setExecutor(new YtA(this));
		getCommand("broadcast").setExecutor(new Broadcast(this));
		getCommand("fly").setExecutor(new Fly(this));
		getCommand("checkfly").setExecutor(new Fly(this));
		getCommand("setspawn").setExecutor(new SetSpawn(this));
		getCommand("spawn").setExecutor(new Spawn(this));
		getCommand("heal").setExecutor(new Heal(this));
		getCommand("god").setExecutor(new God(this));
		getCommand("tphere").setExecutor(new tphere(this));
		getCommand("tp").setExecutor(new tp(this));
		getCommand("suicide").setExecutor(new suicide(this));
		getCommand("night").setExecutor(new night(this));
		getCommand("fly").setExecutor(new Fly(this));
		getCommand("checkfly").setExecutor(new Fly(this));
		getCommand("day").setExecutor(new Day(this));
		
	}
	

	/**
	 * Field initializers run in textual order, so datafile must stay above version, nombre and
	 * autor, which read from it; if it moved below them, it would still be null when they are set.
	 */
	PluginDescriptionFile datafile = this.getDescription(); 
	public String version = datafile.getVersion();
	private Scoreboard scoreboardTask;
	/**
	 * Cancels the running task by its ID before starting a new one, so two repeating tasks never
	 * update boards together. onEnable starts the first task.
	 */
	public void recargarScoreboard() {
		int taskID = scoreboardTask.getTaskID();
		Bukkit.getScheduler().cancelTask(taskID);

		scoreboardTask = new Scoreboard(this);
		scoreboardTask.crearScoreboard();
	}
	
	public void registerConfig() {
		File config = new File(this.getDataFolder(),"config.yml");
		
		rutaConfig = config.getPath();
		
		// Only a missing file gets defaults copied and saved. An existing config.yml is left as it
		// is, so keys later added to the jar's copy are not written into it.
		if(!config.exists()) {
			
			this.getConfig().options().copyDefaults(true);
			saveConfig();
			
		} 
	}
	
	
	public static Principal getInstance() {
		return instance;
	}
	
	
	
	/**
	 * Null until updateChecker gets a reply; it then holds the first line of that reply.
	 */
	public String latestversion;
	public void updateChecker() { 
		try {
		      HttpURLConnection con = (HttpURLConnection)(new URL("https://api.spigotmc.org/legacy/update.php?resource=79508")).openConnection();
		      // Used for both the connect and read timeouts, in milliseconds.
		      int timed_out = 1250;
		      con.setConnectTimeout(timed_out);
		      con.setReadTimeout(timed_out);
		      // readLine gives null on an empty reply; the length call below then throws, and the
		      // catch reports it.
		      this.latestversion = (new BufferedReader(new InputStreamReader(con.getInputStream()))).readLine();
		      // A reply longer than seven characters is not treated as a version and never
		      // triggers the notice. The check is plain inequality: installed 1.4 with reply 1.5
		      // prints the notice, a reply of 1.3 prints it too, and a reply of 1.4 prints
		      // nothing.
		      if (this.latestversion.length() <= 7) {
		        if (!this.version.equals(this.latestversion)) {
		        	avisoActualizacion(Bukkit.getConsoleSender());
		         } 
		        }
		    } catch (Exception ex) {
		    	// Any failure, including a timeout or no network, ends here with one console line.
		    	Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.RED + " Error while checking update.");
		    }
		  }

	/**
	 * The two lines that tell of the version updateChecker found: to the console, and to ops
	 * who join (Actualizacion).
	 */
	public void avisoActualizacion(CommandSender sender) {
		sender.sendMessage(nombre + ChatColor.RED +  " There is a new version available. " + ChatColor.YELLOW + "(" + ChatColor.GRAY + "update: " + this.latestversion + ChatColor.YELLOW + ")");
		sender.sendMessage(nombre + ChatColor.RED + " You can download it at: " + ChatColor.GREEN + "https://www.spigotmc.org/resources/79508/");
	}

	
	
	
	public String rutaMessages;
	/**
	 * Gray-bracketed blue plugin name, put in front of console and chat lines across the plugin.
	 */
	public String nombre = ChatColor.GRAY + "[" + ChatColor.BLUE + datafile.getName() + ChatColor.GRAY + "]";
	public List<String> autor = datafile.getAuthors();
	/**
	 * Example: Language "english" gives english.yml, the same file reloadEnglish uses. The file
	 * path and the jar defaults both follow the current Language value; a language the jar has
	 * no file for gets no defaults.
	 */
	public void reloadTranslations() {
	    // If Language has no value, even in the config's defaults, the string concatenation gives
	    // null.yml.
	    String languageFile = this.getConfig().getString("Language") + ".yml";
	    translationsFile = new File(getDataFolder(), languageFile);
	    translations = YamlConfiguration.loadConfiguration(translationsFile);
	 
	    // Look for defaults in the jar
	    Reader defConfigStream = null;
	    InputStream defResource = this.getResource(languageFile);
		try {
			if (defResource != null) {
				defConfigStream = new InputStreamReader(defResource, "UTF8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    if (defConfigStream != null) {
	        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        translations.setDefaults(defConfig);
	    }
	}
	 
	/**
	 * Loads on first use; later calls return the same object until reloadTranslations replaces it.
	 */
	public FileConfiguration getTranslations() {
	    if (translations == null) {
	        this.reloadTranslations();
	    }
	    return translations;
	}
	
	
	
	
	
	//archivo ingles
	

	
	private FileConfiguration english = null;
	private File englishFile = null;
		public void reloadEnglish() {
		    // The path is fixed on the first call, and later calls only reread that file.
		    if (englishFile == null) {
		    englishFile = new File(getDataFolder(), "english.yml");
		    }
		    // A missing file loads as an empty configuration, so reads fall back to the jar
		    // defaults set below.
		    english = YamlConfiguration.loadConfiguration(englishFile);
		 
		    // Look for defaults in the jar
		    Reader defConfigStream = null;
			try {
				defConfigStream = new InputStreamReader(this.getResource("english.yml"), "UTF8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		    if (defConfigStream != null) {
		        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
		        english.setDefaults(defConfig);
		    }
		}
		 
		public FileConfiguration getEnglish() {
		    if (english == null) {
		        this.reloadEnglish();
		    }
		    return english;
		}
		 
		public void saveEnglish() {
		    // Skips the save until reloadEnglish has run at least once.
		    if (english == null || englishFile == null) {
		    return;
		    } else {
		        try {
		            getEnglish().save(englishFile);
		        } catch (IOException ex) {
		            getLogger().log(Level.SEVERE, "Could not save config to " + englishFile, ex);
		        }
		    }
		}
		
		
		
		
		//archivo español  
		
		private FileConfiguration spanish = null;
		private File spanishFile = null;
			/**
			 * Same steps as reloadEnglish, using spanish.yml.
			 */
			public void reloadSpanish() {
			    if (spanishFile == null) {
			    spanishFile = new File(getDataFolder(), "spanish.yml");
			    }
			    spanish = YamlConfiguration.loadConfiguration(spanishFile);
			 
			    // Look for defaults in the jar
			    Reader defConfigStream = null;
				try {
					defConfigStream = new InputStreamReader(this.getResource("spanish.yml"), "UTF8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			    if (defConfigStream != null) {
			        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			        spanish.setDefaults(defConfig);
			    }
			}
			 
			public FileConfiguration getSpanish() {
			    if (spanish == null) {
			        this.reloadSpanish();
			    }
			    return spanish;
			}
			 
			public void saveSpanish() {
			    // Skips the save until reloadSpanish has run at least once.
			    if (spanish == null || spanishFile == null) {
			    return;
			    } else {
			        try {
			            getSpanish().save(spanishFile);
			        } catch (IOException ex) {
			            getLogger().log(Level.SEVERE, "Could not save config to " + spanishFile, ex);
			        }
			    }
			}
	
	
			
		 
		/**
		 * When enabled is true, plays the named Sound at each online player's own location with
		 * volume 1 and pitch 1. Sound.valueOf needs the exact enum name. An unknown name throws on
		 * the first player, which stops the loop; Sounds.SoundNotExist is then sent, with %sound%
		 * filled in, to the console and to each online player. With nobody online, the name is
		 * never checked.
		 */
		public void broadcastSound(String sound, boolean enabled) {
			FileConfiguration config = getConfig();
			if(enabled) {
				try {
					for (Player p : Bukkit.getOnlinePlayers()){
						p.playSound(p.getLocation(), Sound.valueOf(sound), 1, 1);
					}
				} catch (IllegalArgumentException e) {
					String error = config.getString("Sounds.SoundNotExist");
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', error).replace("%sound%", sound));
					for (Player p : Bukkit.getOnlinePlayers()) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',error).replaceAll("%sound%", sound));
					}
				}
			}
		}
		
		/**
		 * Same as broadcastSound, but plays only for jugador; an unknown name is still reported to
		 * the console and to every online player.
		 */
		public void Sound(String sound, boolean enabled, Player jugador) {
			FileConfiguration config = getConfig();
			if(enabled) {
				try {
					jugador.playSound(jugador.getLocation(), Sound.valueOf(sound), 1, 1);
				} catch (IllegalArgumentException e) {
					String error = config.getString("Sounds.SoundNotExist");
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', error).replace("%sound%", sound));
					for (Player p : Bukkit.getOnlinePlayers()) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',error).replaceAll("%sound%", sound));
					}
				}
			}
		}
	
}
