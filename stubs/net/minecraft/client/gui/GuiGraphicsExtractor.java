// Stand-in for Minecraft.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public final class GuiGraphicsExtractor {
    public final List<String> texts = new ArrayList<>();

    public int guiWidth() {
        return 427;
    }

    public int guiHeight() {
        return 240;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void text(Object font, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
    }
}
