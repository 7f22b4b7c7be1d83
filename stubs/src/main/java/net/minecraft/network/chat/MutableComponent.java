// Stand-in for Minecraft's MutableComponent: text from assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static Map<String, String> language;
    private final String text;
    private final Object[] args;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting style) {
        // The style is ignored and the same component returned; Minecraft's withStyle sets the
        // formatting on this component.
        return this;
    }

    @Override
    public String getString() {
        if (args == null) {
            return text;
        }
        // Only en_us files on the classpath are read, whatever language the game would use.
        String format = language().get(text);
        if (format == null) {
            return text;
        }
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component component ? component.getString() : args[i];
        }
        return String.format(Locale.ROOT, format, shown);
    }

    @Override
    public String toString() {
        return getString();
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                var files = MutableComponent.class.getClassLoader().getResources("assets");
                while (files.hasMoreElements()) {
                    var assets = new java.io.File(files.nextElement().toURI());
                    for (String namespace : assets.list()) {
                        try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
                            if (in != null) {
                                language.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
                            }
                        }
                    }
                }
            } catch (IOException | java.net.URISyntaxException | IllegalArgumentException e) {
                throw new IllegalStateException("Cannot read the language files", e);
            }
        }
        return language;
    }
}
