// Stand-in of the server API's Material, with the numeric ids of the 1.12 era.
package org.bukkit;

public enum Material {
    STONE(1), DIAMOND(264), GOLDEN_APPLE(322);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    /** The material with this id, or null when the stand-in does not list it. */
    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }
}
