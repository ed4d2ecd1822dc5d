// Stand-in of the server API's World: a name and a time of day.
package org.bukkit;

public class World {
    private final String name;
    private long time;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    /** Ticks of the day cycle, 0 to 23999. */
    public void setTime(long time) {
        this.time = ((time % 24000) + 24000) % 24000;
    }
}
