// Stand-in for the game's ResourceLocation: an id "namespace:path".
package net.minecraft.resources;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    public ResourceLocation(String id) {
        this.namespace = id.substring(0, id.indexOf(':'));
        this.path = id.substring(id.indexOf(':') + 1);
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }
}
