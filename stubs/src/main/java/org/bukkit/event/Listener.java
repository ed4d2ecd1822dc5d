// Stand-in of the server API's Listener.
package org.bukkit.event;

public interface Listener {
}
