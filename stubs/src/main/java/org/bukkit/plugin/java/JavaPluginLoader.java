// Stand-in of the server's plugin loader: reads plugin.yml from a jar (or a class folder) and
// creates its main class in a class loader of its own.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
    private JavaPluginLoader() {
    }

    /** Loads the plugin with the data folder pluginsFolder/NAME, and registers its commands. */
    public static JavaPlugin loadPlugin(Server server, File file, File pluginsFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPluginLoader.class.getClassLoader());
        URL yml = loader.findResource("plugin.yml");
        if (yml == null) {
            throw new IOException(file + " holds no plugin.yml");
        }
        PluginDescriptionFile description;
        try (InputStream in = yml.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        // Commands are registered at load, before the plugin exists, whereas the server API
        // registers them on enable.
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            Map<String, Object> command = entry.getValue() == null ? Collections.<String, Object>emptyMap() : entry.getValue();
            List<String> aliases = new ArrayList<>();
            Object given = command.get("aliases");
            if (given instanceof List) {
                for (Object alias : (List<?>) given) {
                    aliases.add(String.valueOf(alias));
                }
            } else if (given != null) {
                aliases.add(String.valueOf(given));
            }
            Object usage = command.get("usage");
            server.registerCommand(new PluginCommand(entry.getKey(), usage == null ? null : String.valueOf(usage), aliases));
        }
        JavaPlugin.loadingServer = server;
        JavaPlugin.loadingDescription = description;
        JavaPlugin.loadingDataFolder = new File(pluginsFolder, description.getName());
        JavaPlugin.loadingClassLoader = loader;
        // A main class that is not a JavaPlugin fails with a ClassCastException, where the server
        // API reports an invalid plugin.
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        server.getPluginManager().addPlugin(plugin);
        return plugin;
    }
}
