// Stand-in for Minecraft's TextureManager: dynamic textures by id.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, DynamicTexture> textures = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();

    /**
     * Nothing reaches the GPU here, unlike Minecraft, which uploads the texture.
     */
    public ResourceLocation register(String name, DynamicTexture texture) {
        int n = counters.merge(name, 1, Integer::sum);
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("minecraft", "dynamic/" + name + "_" + n);
        textures.put(id, texture);
        return id;
    }

    public void release(ResourceLocation id) {
        textures.remove(id);
    }
}
