package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

/** Stand-in for the game's GUI drawing: it draws nothing and keeps the fill and blit calls it was given. */
public class GuiGraphicsExtractor {
    private final List<Object> calls = new ArrayList<>();

    public void fill(int x0, int y0, int x1, int y1, int color) {
        calls.add(new Fill(x0, y0, x1, y1, color));
    }

    public void blit(RenderPipelines.Pipeline pipeline, Identifier texture, int x, int y, float u, float v,
                     int width, int height, int textureWidth, int textureHeight) {
        calls.add(new Blit(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight));
    }

    /** Host-side: the calls, in order. */
    public List<Object> calls() {
        return calls;
    }

    public record Fill(int x0, int y0, int x1, int y1, int color) {
    }

    public record Blit(RenderPipelines.Pipeline pipeline, Identifier texture, int x, int y, float u, float v,
                       int width, int height, int textureWidth, int textureHeight) {
    }
}
