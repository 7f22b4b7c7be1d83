// Stand-in for Minecraft's MultiBufferSource: accepts geometry and draws nothing.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource {
        public void endBatch() {
        }
    }
}
