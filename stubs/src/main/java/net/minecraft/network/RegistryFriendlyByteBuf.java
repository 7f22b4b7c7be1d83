// Stand-in for Minecraft's RegistryFriendlyByteBuf: the bytes a payload crosses the network as.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class RegistryFriendlyByteBuf {
    /**
     * Fixed at 65536 bytes, so writing past that throws BufferOverflowException; Minecraft's
     * Netty-backed buffer grows instead.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private int readerIndex;

    public void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            bytes.put((byte) (value & 0x7F | 0x80));
            value >>>= 7;
        }
        bytes.put((byte) value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = bytes.get(readerIndex++);
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    public void writeDouble(double value) {
        bytes.putDouble(value);
    }

    public double readDouble() {
        double value = bytes.getDouble(readerIndex);
        readerIndex += Double.BYTES;
        return value;
    }

    public void writeUtf(String value) {
        byte[] utf = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(utf.length);
        bytes.put(utf);
    }

    public String readUtf() {
        byte[] utf = new byte[readVarInt()];
        bytes.get(readerIndex, utf);
        readerIndex += utf.length;
        return new String(utf, StandardCharsets.UTF_8);
    }
}
